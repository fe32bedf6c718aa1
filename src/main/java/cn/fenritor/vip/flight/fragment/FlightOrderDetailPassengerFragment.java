/*
 * Shows one card per passenger of an order in a single container. onViewCreated copies the masking
 * switch from DataCache, and refreshPassengerFragmentData clears the container and adds a card for
 * each passenger of the outbound response. initPassengerViewShow fills each card with its index,
 * name, ID-type label, ID number (masked when the switch is "1") and the ticket number when
 * present. getBootomHeight reports the view's vertical position in its window.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightOrderDetailPassengerInfo;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 订单详情 乘机人显示页面 fragment
 *
 */
public class FlightOrderDetailPassengerFragment extends BaseFragment {
	private View allview;
	/**
	 * Copy of DataCache.isjiamshwoIDandPhone; "1" makes ID numbers display through
	 * CommonlyLogic.formatIDjiamiShow.
	 */
	private String isjiamshwoIDandPhone;
	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		allview = (LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
		ViewUtils.inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view,
			Bundle savedInstanceState) {
		// Read once per view creation, so a later change in DataCache is not seen until the view
		// is created again.
		isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone;
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 刷新乘机人显示数据
	 * @param goresponse
	 * @param backresponse
	 */
	public void refreshPassengerFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse){
		// Clearing first makes a repeated refresh replace the cards instead of appending.
		if(linealview.getChildCount()>0){
			linealview.removeAllViews();
		}
		
		List<FlightOrderDetailPassengerInfo> pif = goresponse.getPif();
		if(pif!=null && pif.size()>0){
			// The loop counts from 1 so the shown index is 1-based while pif.get(i-1) reads the
			// 0-based item: three passengers show 1, 2 and 3.
			for(int i = 1; i<= pif.size();i ++){
				FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = pif.get(i-1);
				View passengerview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout, null);
				initPassengerViewShow(passengerview,flightOrderDetailPassengerInfo,i);
				linealview.addView(passengerview);
			}
		}
	}

	/**
	 * 刷新乘机人显示数据
	 * @param passengerview
	 * @param flightOrderDetailPassengerInfo
	 * @param position 
	 */
	private void initPassengerViewShow(View passengerview,
			FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo, int position) {
		TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
		TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
		TextView passengers_idcardtype = (TextView) passengerview.findViewById(R.id.passengers_idcardtype);
		TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);
		LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);
		TextView ticket_number = (TextView) passengerview.findViewById(R.id.passengers_ticket_number);
		SetViewUtils.setView(passengers_count, position+"");
		SetViewUtils.setView(passengers_name, flightOrderDetailPassengerInfo.getPnm());
		String itp = flightOrderDetailPassengerInfo.getItp();
		// The ID-type code is matched against the first three entries of
		// CacheFlightData.idcardtype and labelled from the same index of idcardtypename; an
		// unmatched or null code leaves the type text as inflated.
		if(CacheFlightData.idcardtype[0].equals(itp)){
			SetViewUtils.setView(passengers_idcardtype, CacheFlightData.idcardtypename[0]);
		}else if(CacheFlightData.idcardtype[1].equals(itp)){
			SetViewUtils.setView(passengers_idcardtype, CacheFlightData.idcardtypename[1]);
		}else if(CacheFlightData.idcardtype[2].equals(itp)){
			SetViewUtils.setView(passengers_idcardtype, CacheFlightData.idcardtypename[2]);
		}
		if("1".equals(isjiamshwoIDandPhone)){
			SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(flightOrderDetailPassengerInfo.getIno()));
		}else{
			SetViewUtils.setView(idcardnumber, flightOrderDetailPassengerInfo.getIno());
		}
		String tkn = flightOrderDetailPassengerInfo.getTkn();
		// The ticket row is made visible only for a non-empty ticket number; otherwise its
		// visibility stays as the layout defines it.
		if(!TextUtils.isEmpty(tkn)){
			ticket_number_lineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(ticket_number, tkn);
		}
	}

	/** 返回页面视图在窗口中的纵坐标 */
	public int getBootomHeight(){
		int[] location  = new int[2];
		// getLocationInWindow fills x into location[0] and y into location[1]; only the y value is
		// returned.
		allview.getLocationInWindow(location);
		
		int height2 = location[1];
		LogUtils.e("beginheight:  " + height + "lastheight:  " + height2);

		return height2;
	}
	
}
