/*
 * Shows a two-tab one-way / round-trip selector and records the choice in
 * CacheFlightData.flighttravle_type, where the search button fragment reads it. Each click writes
 * the type first and then asks the host FlightTicketSearchActivity's date and search-button
 * fragments to refresh, so the host must be that activity.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.ui.FlightTicketSearchActivity;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 旅行类型
 * 
 */
@SuppressLint("NewApi")
public class FightTravelTypeFragment extends BaseFragment {

	private ToolButton toolbutton;
	

	/** 创建View */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout's root is itself the ToolButton, so the inflated view is cast and returned
		// directly.
		toolbutton = (ToolButton) inflater.inflate(
				R.layout.flighttraveltypefragment, container, false);
		return toolbutton;
	}

	/** 页面控件初始化 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		toolbutton.addTextTabImageIndi(getResources().getString(R.string.flight_search_one_way), R.drawable.ic_current);
		toolbutton.addTextTabImageIndi(getResources().getString(R.string.flight_search_go_back), R.drawable.ic_current);
		
		// performClick is called before the listener below is attached.
		toolbutton.performClick();
		toolbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A view id of 0 selects one-way (type 1); any other id selects round trip (type
				// 2).
				if (v.getId() == 0) {
					CacheFlightData.flighttravle_type = 1;
					((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshControldayshow();
					((FlightTicketSearchActivity)getActivity()).btnsearchfragment.refreshViewShow();
				} else {
					// Only the round-trip path also calls upFromAndToDate(false), after both
					// refreshes.
					CacheFlightData.flighttravle_type = 2;
					((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshControldayshow();
					((FlightTicketSearchActivity)getActivity()).btnsearchfragment.refreshViewShow();
					((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.upFromAndToDate(false);
				}
			}
		});
		
		super.onViewCreated(view, savedInstanceState);
	}

}
