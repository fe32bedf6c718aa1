/*
 * Provides a LinearLayout container that the host fills with the flight information for one ticket
 * listing. Each refresh clears the old content, inflates a flight detail view and binds it through
 * FlightCommonLogic.flight_info_view, so the container holds one view or none.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.bjylwy.R;

public class FlightCabinListHbDetailFragment extends BaseFragment {

	private LinearLayout lineralview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		lineralview = (LinearLayout) inflater.inflate(
				R.layout.flightcabinlisthbdetailfragment_layout, container,false);
		return lineralview;
	}
	/**
	 * 舱位列表详情，视图展示，航班详情
	 */
	public void refreshHbDetailViewShow(FilghtTicketListingInfo listinginfo) {
		// Clearing first makes repeated refreshes replace the shown flight instead of stacking
		// views, and a null listing leaves the container empty. lineralview is set in
		// onCreateView, so refreshing before that throws NullPointerException.
		if (lineralview.getChildCount() > 0) {
			lineralview.removeAllViews();
		}
		if (listinginfo != null) {
			// 填充航班信息视图
			View flightviewlist = LayoutInflater.from(getActivity()).inflate(
					R.layout.flight_detailinfo_sharing, null);
			FlightCommonLogic.flight_info_view(flightviewlist, listinginfo,
					null, getActivity(), false);
			lineralview.addView(flightviewlist);
		}
	}
	 

}
