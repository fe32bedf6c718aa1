/*
 * Fills the top of the order-change detail screen: one row with the order number and status, then
 * flight cards built from the response's fgs list. refreshFragmentData clears both containers,
 * inflates each row and passes it to initOrderNumberView or initOldOrNewHbViewShow.
 * initOldOrNewHbViewShow reads the old-flight getters when isold is true and the new-flight
 * getters otherwise. Old cards are added first and get a gray overlay from
 * addBackGroundContentDark; new cards follow without it. Both containers are injected in
 * onCreateView, so refreshFragmentData can only run once the view exists.
 */
package cn.fenritor.vip.flight.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 改签详情页中订单跟航班
 */
public class FlightOrderEndorseDetailOrderAndHbFragment extends BaseFragment {
    /**
     * Container for the single order-number row; it is emptied and refilled on each refresh.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;//订单号
    /**
     * Container for the flight cards, in order: all old-flight cards first, then all new-flight
     * cards.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;//航班详情

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        // Binds the @ViewInject fields to views in the inflated layout; until this runs both
        // containers are null.
        ViewUtils.inject(this, view);
        return view;
    }
    public void refreshFragmentData(FlightGetChangeOrderByNumRes parseendorseorderJson) {
    	// Clearing first keeps a repeated refresh from stacking a second copy of the rows.
    	if(ordernumberlineral.getChildCount()>0){
    		ordernumberlineral.removeAllViews();
		}
    	if(hbdetaillineral.getChildCount()>0){
    		hbdetaillineral.removeAllViews();
		}
    	
    	//订单号
    	View goviewnumber = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
    	// The order row is built even when fgs is null or empty, so the order number still shows
    	// with no flight cards under it.
    	initOrderNumberView(parseendorseorderJson,goviewnumber);
    	ordernumberlineral.addView(goviewnumber);
    	
    	//航班的
    	List<FlightRefundNewAndOldHbInfo> fgs = parseendorseorderJson.getFgs();
    	if(fgs!=null&&fgs.size()>0){
    		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
    		final FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo = fgs.get(0);
    		initOldOrNewHbViewShow(view,flightRefundNewAndOldHbInfo,true);
    		// Only the old-flight cards get the dimming overlay; the new-flight cards below are
    		// added without it.
    		addBackGroundContentDark(view);
        	hbdetaillineral.addView(view);
        	if(fgs.size()==2){
        		View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
        		final FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo1 = fgs.get(1);
        		initOldOrNewHbViewShow(view1,flightRefundNewAndOldHbInfo1,true);
        		addBackGroundContentDark(view1);
            	hbdetaillineral.addView(view1);
        	}
        	// The new-flight card reuses the first entry with isold false, so the old and new
        	// details of one leg come from the same object.
        	View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
        	initOldOrNewHbViewShow(view2,flightRefundNewAndOldHbInfo,false);
        	hbdetaillineral.addView(view2);
        	if(fgs.size()==2){
        		View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
        		FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo11 = fgs.get(1);
        		initOldOrNewHbViewShow(view3,flightRefundNewAndOldHbInfo11,false);
            	hbdetaillineral.addView(view3);
        	}
    	}
	}

	/**
	 * 初始化订单号数据的view
	 * @param parseendorseorderJson
	 * @param goviewnumber
	 */
	private void initOrderNumberView(FlightGetChangeOrderByNumRes parseendorseorderJson, View goviewnumber) {
		TextView ordernumber = (TextView)goviewnumber.findViewById(R.id.flightorderdetail_ordernumber);
		TextView orderstatus = (TextView)goviewnumber.findViewById(R.id.flightorderdetail_orderstatus);
		// The status text is shown exactly as the response gives it in getCsn, with no mapping.
		SetViewUtils.setView(ordernumber,parseendorseorderJson.getCno());
		String ost = parseendorseorderJson.getCsn();
		SetViewUtils.setView(orderstatus,ost);
	}

	/**
     * 初始化老航班或新航班信息
     */
    private void initOldOrNewHbViewShow(View view, final FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo,
			boolean isold) {
        ImageView flight_voyage_sharing_airlogo=(ImageView)view.findViewById(R.id.flight_info_sharing_airlogo);
        TextView flight_voyage_sharing_aircompany=(TextView)view.findViewById(R.id.flight_info_sharing_aircompany);
        TextView flight_voyage_sharing_hbh=(TextView)view.findViewById(R.id.flight_info_sharing_hbh);
        TextView flight_voyage_sharing_airtype=(TextView)view.findViewById(R.id.flight_info_sharing_airtype);
        TextView flight_voyage_sharing_date=(TextView)view.findViewById(R.id.flight_info_sharing_date);
        RelativeLayout sharing_build_layout = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_build_layout);
        TextView flight_info_sharing_stoping_info = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
        //出发详情
        TextView flight_voyage_sharing_depart_airport=(TextView)view.findViewById(R.id.flight_info_sharing_depart_airport);
        TextView flight_voyage_sharing_depart_time=(TextView)view.findViewById(R.id.flight_info_sharing_depart_time);
        TextView flight_voyage_sharing_depart_date=(TextView)view.findViewById(R.id.flight_info_sharing_depart_date);
        //到达详情
        TextView flight_voyage_sharing_arrive_airport=(TextView)view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
        TextView flight_voyage_sharing_arrive_time=(TextView)view.findViewById(R.id.flight_info_sharing_arrive_time);
        TextView flight_voyage_sharing_arrive_date=(TextView)view.findViewById(R.id.flight_info_sharing_arrive_date);
        //改签title
        RelativeLayout layout=(RelativeLayout)view.findViewById(R.id.flight_info_sharing_endorse_title_layout);
		
        //退改签
        LinearLayout tgqLayout =(LinearLayout)view.findViewById(R.id.flight_info_sharing_tgq_layout);
        // Stop-over info and the building row are hidden on every card this method fills.
        flight_info_sharing_stoping_info.setVisibility(View.GONE);
        sharing_build_layout.setVisibility(View.GONE);
        // The change-rules popup uses the leg's getOrgas data, whether the card shows the old or
        // the new flight.
        tgqLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlightCommonLogic.createFlightTgqPopwindow(flightRefundNewAndOldHbInfo.getOrgas(), null, getActivity());
			}
		});
		
        //航空公司的logo
        String fno=null;
        // The carrier code is the first two characters of the flight number after every * is
        // removed. For example, *XY1234 becomes XY1234, then XY, which gives the icon name
        // air_line_xy.
        if(isold){
        	fno = flightRefundNewAndOldHbInfo.getOfn().replace("*","").substring(0, 2);
        }else{
        	fno = flightRefundNewAndOldHbInfo.getNfn().replace("*","").substring(0, 2);
        }
        String xiaoxie = fno.toLowerCase();
        String flighticonname="air_line_"+xiaoxie;
        SetViewUtils.set_img_icon(getActivity(),flight_voyage_sharing_airlogo, flighticonname);
        //航空公司简称
        String twosimplename = CacheFlightCityCompose.getInstance().getAirComp(fno);
        SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
        //航班号
        SetViewUtils.setView(flight_voyage_sharing_hbh,isold?flightRefundNewAndOldHbInfo.getOfn():flightRefundNewAndOldHbInfo.getNfn());
        //舱位
        SetViewUtils.setView(flight_voyage_sharing_airtype, isold?flightRefundNewAndOldHbInfo.getOsc()+"舱":flightRefundNewAndOldHbInfo.getNsc()+"舱");
        // Old cards read getOpt and new cards read getDpt. The value is expected as a date part
        // and a time part separated by a space. Its first four characters are shown as the year
        // with 年 appended.
        String dpt ="";
        if(isold){
        	dpt = flightRefundNewAndOldHbInfo.getOpt();
        }else{
        	dpt = flightRefundNewAndOldHbInfo.getDpt();
        }
        //出发时间
        if(StringUtils.isNotBlank(dpt)){
        	//显示年份
        	SetViewUtils.setView(flight_voyage_sharing_date, dpt.substring(0, 4)+"年");
        	// The text after the first space is the time; anything longer than five characters is
        	// cut, so 08:30:00 shows as 08:30. The date part before the space is formatted
        	// separately with CacheFlightData.formattime.
        	String dpttime=dpt.split(" ")[1];
    		if(!TextUtils.isEmpty(dpttime)){
    			if(dpttime.length()>5){
    				SetViewUtils.setView(flight_voyage_sharing_depart_time, dpttime.substring(0, 5));
    			}else{
    				 SetViewUtils.setView(flight_voyage_sharing_depart_time, dpttime);
    			}
    		} 
    		//出发的月份和日期
    		SetViewUtils.setView(flight_voyage_sharing_depart_date, FlightUtils.getInstance().formatDateShwo(dpt.split(" ")[0], CacheFlightData.formattime,false,true,false,false));
        }
        // The departure airport code comes from getOea for old cards and getDea for new ones. The
        // FlightCity returned by the cache supplies the airport name that is displayed.
        String oea="";
        if(isold){
        	oea = flightRefundNewAndOldHbInfo.getOea();
        }else{
        	oea = flightRefundNewAndOldHbInfo.getDea();
        }
		//出发机场
		FlightCity	startcity = CacheFlightCityCompose.getInstance().getFlightCity(oea);
		 SetViewUtils.setView(flight_voyage_sharing_depart_airport, startcity.getAirportName());
		 // The arrival airport code comes from getOra or getAra in the same way.
		 String ora="";
		if(isold){
			ora = flightRefundNewAndOldHbInfo.getOra();
		}else{
			ora = flightRefundNewAndOldHbInfo.getAra();
		}
		//到达机场
		FlightCity arrivecity = CacheFlightCityCompose.getInstance().getFlightCity(ora);
	     SetViewUtils.setView(flight_voyage_sharing_arrive_airport, arrivecity.getAirportName());
	     // Old cards read the arrival value from getOda and new cards from getAda. It has the same
	     // date-space-time form, with an optional +1 after the time for a next-day arrival.
	     String tdt = "";
	     if(isold){
	    	 tdt = flightRefundNewAndOldHbInfo.getOda();
	     }else{
	    	 tdt = flightRefundNewAndOldHbInfo.getAda();
	     }
	        //到达时间
	        if(StringUtils.isNotBlank(tdt)){
	        	if(StringUtils.isNotBlank(tdt.split(" ")[1])){
	        		// Splitting the time on + separates a day offset: 21:40+1 gives [21:40, 1] and
	        		// shows 21:40次日. Only an offset of exactly 1 sets the text, and any other
	        		// offset leaves the arrival time as the layout had it. With no + the time is
	        		// cut to five characters.
	        		String[] tempstr = tdt.split(" ")[1].split("\\+");
	        		if(tempstr!=null&&tempstr.length>1){
	        			if(tempstr[1]!=null&&"1".equals(tempstr[1])){
	        				SetViewUtils.setView(flight_voyage_sharing_arrive_time, tempstr[0].substring(0,5)+"次日");
	        			}
	        		}else{
	        			SetViewUtils.setView(flight_voyage_sharing_arrive_time, tdt.split(" ")[1].substring(0,5));
	        		}
	        	}
	        	// The arrival date is set whenever tdt is non-blank, even if the time branch above
	        	// set nothing.
	        	SetViewUtils.setView(flight_voyage_sharing_arrive_date, FlightUtils.getInstance().formatDateShwo(tdt.split(" ")[0], CacheFlightData.formattime,false,true,false,false));
	        }
	}
    
    /**
     * 设置背景颜色蒙板
     * @param view 
     */
    private void addBackGroundContentDark(View view) {
    	// Shows the cover image over the card and sizes it to the bordered layout. That size is
    	// only known after layout, so the work runs in a global-layout listener. The listener
    	// removes itself on its first call, so it runs once per card.
    	final ImageView flight_voyage_sharing_cover=(ImageView)view.findViewById(R.id.flight_voyage_sharing_cover);
  	  final LinearLayout flight_voyage_sharing_brder_layout=(LinearLayout)view.findViewById(R.id.flight_voyage_sharing_brder_layout); 
  	flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
      ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver();
      vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
 			
 			@Override
 			public void onGlobalLayout() {
 				flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // These are built as RelativeLayout params, so the cover's parent in the card
                // layout must be a RelativeLayout for them to apply.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        flight_voyage_sharing_brder_layout.getWidth(), 
                        flight_voyage_sharing_brder_layout.getHeight());
                Log.e("1", view.getWidth()+"----------------"+view.getHeight());
                flight_voyage_sharing_cover.setLayoutParams(params);
                // Multiplying by gray darkens the cover image, and the test_tm_bg drawable becomes
                // its background.
                flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                flight_voyage_sharing_cover.setBackgroundResource(R.drawable.test_tm_bg);
 			}
        });
    	
	}
}
