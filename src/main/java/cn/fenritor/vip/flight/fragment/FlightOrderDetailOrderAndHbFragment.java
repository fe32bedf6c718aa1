/*
 * Builds the order-detail section that lists order numbers and flight segments for an outbound
 * order and an optional return order. After the view is inflated and its two containers are
 * injected, refreshHbFragmentData clears both containers. It then adds one order-number row per
 * response and one segment card per flight entry, each filled by FlightCommonLogic and then by
 * initCheckinAndHbLineral. That helper shows or hides the check-in and follow-flight entries from
 * per-segment flags. Check-in opens a bottom dialog to pick a passenger and starts the check-in
 * screen with a request built from the segment and that passenger, while follow-flight opens the
 * flight-dynamics screen.
 */
package cn.fenritor.vip.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.vip.checkin.ui.FlightCheckInNoCanChooseHbActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.adapter.FlightOrderDetailDialogChoosePassengerAdapter;
import cn.fenritor.vip.flight.entity.FlightOrderDetailHbInfo;
import cn.fenritor.vip.flight.entity.FlightOrderDetailPassengerInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.ui.FlightdynamicsInfoActiviy;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 订单详情--订单号航班和其他信息页面fragment
 *
 */
public class FlightOrderDetailOrderAndHbFragment extends BaseFragment {
	private View allview;
	
	/**
	 * Receives one order-number row per response, outbound first and return second.
	 */
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout ordernumberlineral;
	/**
	 * Receives the segment cards; return segments come after a separator view that follows the
	 * outbound ones.
	 */
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container,
				false);
		// Binds the @ViewInject fields from the inflated view; refreshHbFragmentData uses them, so
		// it may only be called after this has run.
		ViewUtils.inject(this,allview);
		
		
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 刷新订单号航班和其他信息页面显示
	 * @param goresponse 
	 * @param backresponse
	 */
	public void refreshHbFragmentData(
			FlightGetOrderInfoByNoResponse goresponse,
			FlightGetOrderInfoByNoResponse backresponse) {
		// Clearing both containers first makes a repeated refresh replace the rows instead of
		// appending, so calling it twice still shows one row per order.
		if(ordernumberlineral.getChildCount()>0){
			ordernumberlineral.removeAllViews();
		}
		
		if(hbdetaillineral.getChildCount()>0){
			hbdetaillineral.removeAllViews();
		}
		// goresponse is used without a null check, so the outbound response must always be
		// supplied; its order number is shown even when it has no segments.
		View goviewnumber = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
		initOrderNumberView(goresponse, goviewnumber);
		ordernumberlineral.addView(goviewnumber);
		//去程航班布局
		List<FlightOrderDetailHbInfo> fif = goresponse.getFif();
		// A null or empty segment list adds no cards but leaves the order-number row in place.
		if(fif!=null&&fif.size()>0){
			for(int i =0;i<fif.size();i++){
				//去程布局详细显示
				View gohblayout =LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
				FlightOrderDetailHbInfo flightOrderDetailHbInfo = fif.get(i);
				FlightCommonLogic.flight_info_view(gohblayout, flightOrderDetailHbInfo, getActivity());
				initCheckinAndHbLineral(gohblayout, flightOrderDetailHbInfo,goresponse);
				hbdetaillineral.addView(gohblayout);
			}}
		//返程航班布局
		if(backresponse!=null){
			//刷新订单号布局显示
			View backviewnumber = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
			initOrderNumberView(backresponse, backviewnumber);
			ordernumberlineral.addView(backviewnumber);
			//返程布局显示
			List<FlightOrderDetailHbInfo> backfif = backresponse.getFif();
			if(backfif!=null&&backfif.size()>0){
				//先添加返程的间隔布局
				View get_v = FlightCommonLogic.get_v("", 1, getActivity());
				hbdetaillineral.addView(get_v);
				
				for(int i =0;i<backfif.size();i++){
				//返程布局详细显示
				View backhblayout =LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
				FlightOrderDetailHbInfo backflightOrderDetailHbInfo = backfif.get(i);
				FlightCommonLogic.flight_info_view(backhblayout, backflightOrderDetailHbInfo, getActivity());
				initCheckinAndHbLineral(backhblayout, backflightOrderDetailHbInfo, backresponse);
				hbdetaillineral.addView(backhblayout);
			}}
		}
		
	}

	/**
	 * 刷新是否在线选值机是否关注航班
	 * @param hblayout
	 * @param flightOrderDetailHbInfo
	 * @param response 
	 */
	private void initCheckinAndHbLineral(View hblayout,
			final FlightOrderDetailHbInfo flightOrderDetailHbInfo, final FlightGetOrderInfoByNoResponse response) {
		//控制机场大巴是否显示
		RelativeLayout relativeLayout = (RelativeLayout) hblayout.findViewById(R.id.flight_info_sharing_build_layout);
		// The airport-bus entry of the shared segment layout is always hidden on this screen.
		relativeLayout.setVisibility(View.GONE);
		//控制值机是否显示
		LinearLayout checkin_lineral = (LinearLayout) hblayout.findViewById(R.id.flight_info_sharing_cabin_checkin_lineral);
		//控制关注航班是否显示
		LinearLayout attentionhb_lineral = (LinearLayout) hblayout.findViewById(R.id.flight_info_sharing_cabin_attentionhb_lineral);
		String cci = flightOrderDetailHbInfo.getCci();
		String cat = flightOrderDetailHbInfo.getCat();
		
		// A cci of "0" shows the check-in entry; any other value, including null, hides it,
		// because "0".equals tolerates null.
		if("0".equals(cci)){
			checkin_lineral.setVisibility(View.VISIBLE);
			checkin_lineral.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 final CustomDialog customDialog = new CustomDialog(getActivity());
					 View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
					 TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
					 TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
					 TextView titlename = (TextView) view.findViewById(R.id.dialog_titlename);
					 ListView passengerlist = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
					 // The passengers come from the response that owns this segment, so an
					 // outbound segment offers outbound passengers and a return segment offers
					 // return passengers; the checked flags live on these list items.
					 final List<FlightOrderDetailPassengerInfo> pif = response.getPif();
					 final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(getActivity(), pif);
					 passengerlist.setAdapter(passengeradapter);
					 passengerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Clears every checked flag and then checks the tapped row, using the
							// tapped position arg2 as the index into pif, so after each tap only
							// that row is checked.
							if(pif!=null&& pif.size()>0){
								for(int i =0;i<pif.size();i++){
									FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = pif.get(i);
									if(flightOrderDetailPassengerInfo.isCheckInChecked()){
										flightOrderDetailPassengerInfo.setCheckInChecked(false);
									}
								}
								pif.get(arg2).setCheckInChecked(true);
								passengeradapter.notifyDataSetChanged();
							}
						}
					 });
					 SetViewUtils.setView(titlename,"请选择要值机的乘机人");
					 canclebutton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
						}
					});
					 
					verifybutton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (pif != null && pif.size() > 0) {
								// When nobody is checked, checkChooseCheckInPassengerData shows a
								// toast and returns false; the dialog is still dismissed below.
								if(checkChooseCheckInPassengerData(pif)){
									//如果检测到选择了乘机人
									for (int i = 0; i < pif.size(); i++) {
										FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = pif.get(i);
										if (flightOrderDetailPassengerInfo
												.isCheckInChecked()) {
											//组装值机对象
											FlightGetFlightFromAirwaysRequest airwaysRequest = new FlightGetFlightFromAirwaysRequest();
											String fln = flightOrderDetailHbInfo.getFln();
											// The airline code is the first two characters of the
											// flight number after asterisks are removed, e.g.
											// "*MU5101" becomes "MU5101" and then "MU".
											String replace = fln.replace("*", "");
											if(!TextUtils.isEmpty(fln)){
												replace = replace.substring(0, 2);
											}
											airwaysRequest.setAirways(replace);
											airwaysRequest.setPassenger(flightOrderDetailPassengerInfo.getPnm());
											airwaysRequest.setCardType(flightOrderDetailPassengerInfo.getItp());
											airwaysRequest.setCardId(flightOrderDetailPassengerInfo.getIno());
											airwaysRequest.setFromCity(flightOrderDetailHbInfo.getDpc());
											// The check-in phone number comes from the order-level
											// response, not from the passenger.
											airwaysRequest.setCheckinMobile(response.getLkt());
											Intent intent = new Intent(getActivity(),FlightCheckInNoCanChooseHbActivity.class);
											// The check-in screen receives the flag "0" and the
											// assembled request under the key "airwaysRequest".
											intent.putExtra("flag", "0");
											intent.putExtra("airwaysRequest", airwaysRequest);
											startActivity(intent);
										}
									}
								}
							}
							customDialog.dismiss();
						}
					});
					 // The dialog needs its content view and type set before showDialogBottom
					 // presents it.
					 customDialog.setContentView(view);
					 customDialog.setType(1);
					 customDialog.showDialogBottom();
				}
			});
		}else{
			checkin_lineral.setVisibility(View.GONE);
		}
		// A cat of "0" shows the follow-flight entry; any other value hides it.
		if("0".equals(cat)){
			attentionhb_lineral.setVisibility(View.VISIBLE);
			attentionhb_lineral.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),FlightdynamicsInfoActiviy.class);
					intent.putExtra("type", 0);
					FlightData data = new FlightData();
					// The departure value is split on spaces and its first token becomes the
					// flight date, e.g. "A B" gives "A"; the flight number is passed on unchanged.
					String[] split = flightOrderDetailHbInfo.getDpt().split(" ");
					if(split!=null&&split.length>0){
						data.setFdt(split[0]);
					}
					data.setFno(flightOrderDetailHbInfo.getFln());
					intent.putExtra("flightData", data);
					startActivity(intent);
				}
			});
		}else{
			attentionhb_lineral.setVisibility(View.GONE);
		}
	}

	/**
	 * 检测是否有选择值机乘机人
	 * @param pif
	 * @return
	 */
	private boolean checkChooseCheckInPassengerData(
			List<FlightOrderDetailPassengerInfo> pif) {
		// Returns true at the first checked passenger; a null or empty list, or one with no
		// checked passenger, falls through to the toast and returns false.
		if (pif != null && pif.size() > 0) {
			for (int i = 0; i < pif.size(); i++) {
				FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = pif.get(i);
				if(flightOrderDetailPassengerInfo.isCheckInChecked()){
					return true;
				}
			}
		}
		ToastUtils.Toast_default("请选择需要值机的乘机人");
		return false;
	}

	/** 刷新订单号布局显示 */
	private void initOrderNumberView(
			FlightGetOrderInfoByNoResponse goresponse, View viewnumber) {
		// Fills the order number from orn and the order status text from osn of the given
		// response.
		TextView ordernumber = (TextView) viewnumber.findViewById(R.id.flightorderdetail_ordernumber);
		TextView orderstatus = (TextView) viewnumber.findViewById(R.id.flightorderdetail_orderstatus);
		SetViewUtils.setView(ordernumber, goresponse.getOrn());
		String osn = goresponse.getOsn();
		SetViewUtils.setView(orderstatus, osn);
	}

}
