/*
 * Android screen that loads the flights of one order and lets the user pick a flight segment to
 * check in. The order number comes from the launching intent. A flight search runs every time the
 * screen resumes. A successful result fills the list adapter and binds a click handler. A failed
 * result hides the list and shows a notice area, with an optional button that opens a link from
 * the response. Tapping a flight that can be checked in asks whether that segment supports an
 * electronic boarding pass, then opens the seat picking screen.
 */
package cn.fenritor.vip.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.checkin.adapter.FlightGetFlightFromAirwaysAdapter;
import cn.fenritor.vip.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.vip.checkin.request.FilghtCheckInSearchFlightRequest;
import cn.fenritor.vip.checkin.request.FlightCheckInCheckSupportBoardRequest;
import cn.fenritor.vip.checkin.request.FlightToCheckInRequest;
import cn.fenritor.vip.checkin.response.FlightCheckInSupportBoardResponse;
import cn.fenritor.vip.checkin.response.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.flightcheckincanchoosehbactivity_layout)
public class FlightCheckInYesCanChooseHbActivity extends BaseActivity{
	@ViewInject(R.id.flightcheckincanchoosehbactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_cabinlistlineral)
	LinearLayout cabinlistlineral;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_lv)
	ListView hbactivity_lv;
	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;
	
	
	/**
	 * Read from the "ordernumber" intent extra in initView. It is sent with the flight search and
	 * copied into every check-in request.
	 */
	private String ordernumber;
	private FlightGetFlightFromAirwaysAdapter airwaysAdapter;
	/**
	 * Holds the latest parsed search result and is replaced on each search. refreshData reads both
	 * the adapter data and the flight list from it.
	 */
	private FlightGetFlightFromAirwaysResponse airwaysresponse ;
	private String errcup;
	private boolean isfirst=true;


	@Override
	public void initWidget() {
		// Sets the order number that doSheckInSearchFlight later puts into its request.
		initView();
		airwaysAdapter=new FlightGetFlightFromAirwaysAdapter(this);
		hbactivity_lv.setAdapter(airwaysAdapter);
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so coming back from the seat picking screen
		// reloads the list.
		doCheckInSearchFlight();
		super.onResume();
	}
	

	/**
	 * 查询订单航班信息
	 * 
	 */
	private void doCheckInSearchFlight() {
		FilghtCheckInSearchFlightRequest request=new FilghtCheckInSearchFlightRequest();
		request.setOrderNo(ordernumber);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().searchFlight(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				airwaysresponse = PraseUtils.parseJson(json, FlightGetFlightFromAirwaysResponse.class);
				if(!airwaysresponse.isSuccess()){
					// The response's rtp field becomes the shown message, and cup becomes the link
					// behind the notice button.
					contralFailViewShow(airwaysresponse.getRtp(), airwaysresponse.getCup(),0);
				}else{
					contralSuccessViewShow();
					refreshData();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}

		});
	
	}
	
	/**
	 * 
	 * @param errorMessage 错误信息
	 * @param cup 错误cup
	 * @param errorType 错误类型
	 */
	protected void contralFailViewShow(String errorMessage , final String cup , int errorType){
		// The list and the notice area are shown one at a time. contralSuccessViewShow switches
		// them back.
		cabinlistlineral.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, errorMessage);
		// INVISIBLE rather than GONE, so the button still keeps its space in the notice layout.
		if(TextUtils.isEmpty(cup)){
			notice_button.setVisibility(View.INVISIBLE);
		}else{
			notice_button.setVisibility(View.VISIBLE);
			notice_button.setText("前往官网");
			notice_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent= new Intent();
					intent.setAction("android.intent.action.VIEW");
					// The cup string is parsed as a URI and sent with a VIEW intent to whichever
					// app handles it.
					Uri content_url = Uri.parse(cup);
					intent.setData(content_url);
					startActivity(intent);        
				}
			});
		}
	}
	
	
	protected void contralSuccessViewShow(){
		cabinlistlineral.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}

	protected void refreshData() {
		// The adapter is updated even for an empty list, but the click handler is only set when
		// flist has entries. On each refresh it is replaced and captures the newest flist.
		airwaysAdapter.updateData(airwaysresponse);
		final List<FlightCheckInFlightFromAirwaysInfo> flist = airwaysresponse.getFlist();
		if(flist!=null && flist.size()>0){
			hbactivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The clicked position is used directly as an index into flist, so list rows
					// must keep flist's order.
					final FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist.get(position);
					
					String ick = flightCheckInFlightFromAirwaysInfo.getIck();
					//判断是否可以值机
					if("1".equals(ick)){
						// Built before the network call so the callback can pass it on as an
						// intent extra.
						final FlightToCheckInRequest toCheckInRequest = getToCheckInRequest(flightCheckInFlightFromAirwaysInfo);
						//判断该航段是否支持电子登机牌
						FlightCheckInCheckSupportBoardRequest supportboardrequest=new FlightCheckInCheckSupportBoardRequest();
						String fno = flightCheckInFlightFromAirwaysInfo.getFno();
						if(!TextUtils.isEmpty(fno) && fno.length()>0){
							// The first two characters are taken as the airline code, for example
							// "CA1234" gives "CA". An empty flight number leaves the code unset.
							String airways = fno.substring(0, 2);
							supportboardrequest.setAirways(airways);
						}
						supportboardrequest.setFromCity(flightCheckInFlightFromAirwaysInfo.getFct());
						new ProgressDialog(FlightCheckInYesCanChooseHbActivity.this, true).startNetWork(new RequestForJson().checkSupportBoard(supportboardrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								FlightCheckInSupportBoardResponse parseJson = PraseUtils.parseJson(json, FlightCheckInSupportBoardResponse.class);
								// Navigation only happens when the response is successful.
								// Otherwise the tap ends with no further screen change.
								if(parseJson.isSuccess()){
									String bdF = parseJson.getBdF();
									Intent intent =new Intent(FlightCheckInYesCanChooseHbActivity.this,FlightCheckInSeatPickingActivity.class);
									intent.putExtra("airwaysinfo", flightCheckInFlightFromAirwaysInfo);
									// The seat picking screen receives the flight entry, flag "0",
									// the boarding-pass value bdF and the prepared check-in
									// request.
									intent.putExtra("flag", "0");
									intent.putExtra("BDF", bdF);
									intent.putExtra("toCheckInRequest", toCheckInRequest);
									startActivity(intent);
								}
								return null;
							}
							
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							}
						});
					}
				}
			});
		}
	}
	
	/**
	 * Copies the flight number, ticket number, passenger id and check-in mobile from the chosen
	 * entry, and adds the current order number.
	 */
	protected FlightToCheckInRequest getToCheckInRequest(FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo) {
		FlightToCheckInRequest tocheck=new FlightToCheckInRequest();
		tocheck.setFlightNo(flightCheckInFlightFromAirwaysInfo.getFno());
		tocheck.setOrderNo(ordernumber);
		tocheck.setTicketNo(flightCheckInFlightFromAirwaysInfo.getTno());
		tocheck.setPassengerId(flightCheckInFlightFromAirwaysInfo.getPsgid());
		tocheck.setCheckinMobile(flightCheckInFlightFromAirwaysInfo.getCmb());
		return tocheck;
	}

	private void initView() {
		topview.setTitle("选择行程");
		ordernumber = getIntent().getStringExtra("ordernumber");
	}
	
	

}
