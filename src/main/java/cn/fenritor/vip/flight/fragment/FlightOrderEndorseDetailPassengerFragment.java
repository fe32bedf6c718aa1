/*
 * Lists the passengers of an order change, one inflated row per entry of the response's tks list,
 * numbered from 1. onViewCreated copies the masking flag from DataCache. refreshFragmentData,
 * which must run after the view exists, clears the container and builds each row through
 * initPassengerViewShow. The ID number is masked only when that flag is "1". The old and new
 * ticket-number rows are made visible only when the matching ticket number is non-empty.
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
import cn.fenritor.vip.flight.entity.FlightChangeOrderPassengerInfo;
import cn.fenritor.vip.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 改签详情页的乘客数据
 *
 */
public class FlightOrderEndorseDetailPassengerFragment extends BaseFragment {
	@ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;//乘客
    /**
     * Copied from DataCache each time the view is created, so a later change there is not seen
     * until the view is recreated. While it is null, ID numbers show unmasked.
     */
    private String isjiamshwoIDandPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
        ViewUtils.inject(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone;
        super.onViewCreated(view, savedInstanceState);
    }
    public void refreshFragmentData(FlightGetChangeOrderByNumRes parseendorseorderJson) {
    	// Clearing first makes each refresh replace the list rather than add to it; a null or
    	// empty tks leaves the container empty.
    	if(linealview.getChildCount()>0){
    		linealview.removeAllViews();
		}
    	//乘机人信息
    	List<FlightChangeOrderPassengerInfo> tks = parseendorseorderJson.getTks();
    	if(tks!=null&&tks.size()>0){
			for(int i=0;i<tks.size();i++){
				FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo = tks.get(i);
				View passengerview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_endorsepassenger_layout, null);
				// i+1 is the visible position, so the first passenger shows 1.
				initPassengerViewShow(passengerview,flightChangeOrderPassengerInfo,i+1);
				linealview.addView(passengerview);
			}
		}
	}
    /**
     * 初始化乘客信息
     */
    private void initPassengerViewShow(View passengerview,FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo, int posion) {
        TextView passengers_count=(TextView)passengerview.findViewById(R.id.passengers_count);
        TextView passengers_name=(TextView)passengerview.findViewById(R.id.passengers_name);
        TextView passengers_idcardtype=(TextView)passengerview.findViewById(R.id.passengers_idcardtype);
        TextView idcardnumber=(TextView)passengerview.findViewById(R.id.passengers_idcardnumber);
        SetViewUtils.setView(passengers_count, posion+""); 
        //乘机姓名
        SetViewUtils.setView(passengers_name, flightChangeOrderPassengerInfo.getPnm());
        //证件类型
        SetViewUtils.setView(passengers_idcardtype, "证件号码");
        
        /**
         * 主要是追加加密的逻辑
         */
        if ("1".equals(isjiamshwoIDandPhone)) {
            SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow( flightChangeOrderPassengerInfo.getIdn()));
        } else {
            SetViewUtils.setView(idcardnumber,  flightChangeOrderPassengerInfo.getIdn());
        }
        LinearLayout ticket_number_lineral=(LinearLayout)  passengerview.findViewById(R.id.passengers_ticket_number_lineral);
    	TextView ticket_number= (TextView)  passengerview.findViewById(R.id.passengers_ticket_number);
    	LinearLayout number_newlineral=(LinearLayout)passengerview.findViewById(R.id.passengers_ticket_number_newlineral);
    	TextView ticket_newnumber= (TextView)passengerview.findViewById(R.id.passengers_ticket_newnumber);
    	//旧票号
    	String tkn = flightChangeOrderPassengerInfo.getTkn();
    	// The ticket rows are only ever made visible here. With an empty or null number they keep
    	// whatever visibility the inflated layout gives them.
    	if(!TextUtils.isEmpty(tkn)){
    		ticket_number_lineral.setVisibility(View.VISIBLE);
    		SetViewUtils.setView(ticket_number,tkn);
    	}
    	//新票号
    	String ntk = flightChangeOrderPassengerInfo.getNtk();
    	if(!TextUtils.isEmpty(ntk)){
    		number_newlineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(ticket_newnumber,ntk);
		}
    }
}
