/*
 * Lets the user pick which flight legs and passengers of an order to endorse, then hands that
 * choice on to FlightOrderEndorseSearchActivity. initWidget puts three fragments into their
 * containers, and the first onResume requests the order's endorsable legs using the order number
 * taken from the intent. The reply is grouped into one FlightEndorseChoose per distinct leg, each
 * holding its eligible passengers, and is given to the leg fragment; chooseInterface relays
 * passenger lists from there to the passenger fragment. On submit, the selections read from both
 * fragments are stored in static CacheFlightData fields for the next screen, and going back clears
 * that cache.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightEndorseChoose;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseChooseHbInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseChooseNoticeInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseChoosePassengerInfoFragment;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightEndorseChooseInterface;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.flight.request.FlightOrderIsEndorseLegRequest;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flight.response.FlightOrderIsEndorseLegRes;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票改签航段或人员的选择界面
 * */
@ContentView(R.layout.flightorderendorsechooseactivity_layout)
public class FlightOrderEndorseChooseActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.flightorderendrosechooseactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderendrosechooseactivity_noticeinfolineral)
	LinearLayout noticeinfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_passengerinfolineral)
	LinearLayout passengerinfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_hbinfolineral)
	LinearLayout flightorderendrosechooseactivity_hbinfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_refundbutton)
	SubmitButton endorsechoosebutton;
	
	/**
	 * The fragments are created with the activity, so isAdded() in initWidget tells whether each
	 * is already attached before it is placed again.
	 */
	FlightOrderEndorseChooseNoticeInfoFragment noticeInfoFragment = new FlightOrderEndorseChooseNoticeInfoFragment();
	FlightOrderEndorseChoosePassengerInfoFragment passengerInfoFragment = new FlightOrderEndorseChoosePassengerInfoFragment();
	FlightOrderEndorseChooseHbInfoFragment chooseHbInfoFragment = new FlightOrderEndorseChooseHbInfoFragment();
	
	/**
	 * Holds one entry per distinct leg, keyed by getVel(). It is rebuilt on each successful reply
	 * and stays null until then.
	 */
	private ArrayList<FlightEndorseChoose> endorseChooseList;
	private String orn;
	/**
	 * 	要改签的航班
	 */
	private List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb;
	/**
	 * 	要改签的乘机人
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> choosedFlightPassengers; 
	
	/**
	 * Makes the leg request run only on the first onResume, so coming back from the search screen
	 * keeps the current selection and does not query again.
	 */
	private boolean isfirst = true;
	
	@Override
	public void initWidget() {
		initView();
		
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		
		// Each container's existing child views are removed before replace(), so that only the
		// fragment's view is shown. All three replacements share one commit.
		if (!noticeInfoFragment.isAdded()) {
			if (noticeinfolineral.getChildCount() > 0) {
				
				noticeinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_noticeinfolineral, noticeInfoFragment);
		}
		
		if (!passengerInfoFragment.isAdded()) {
			if (passengerinfolineral.getChildCount() > 0) {
				passengerinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_passengerinfolineral, passengerInfoFragment);
		}
		
		if (!chooseHbInfoFragment.isAdded()) {
			if (flightorderendrosechooseactivity_hbinfolineral.getChildCount() > 0) {
				flightorderendrosechooseactivity_hbinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_hbinfolineral, chooseHbInfoFragment);
		}
		
		beginTransaction.commit();
		
	}
	
	
	@Override
	protected void onResume() {
		if(isfirst){
			doEndorselegRequest();
			isfirst = false;
		}
		
		super.onResume();
	}
	
	private void doEndorselegRequest() {
		FlightOrderIsEndorseLegRequest endorselegrequest  = new FlightOrderIsEndorseLegRequest();
		endorselegrequest.setOrderNo(orn);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().endorseleg(endorselegrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
				
			}
			
			@Override
			public String onSuccess(String result) {
				// Returns early if the activity is finishing, so no dialog or fragment update is
				// attempted on a screen that is closing.
				if (FlightOrderEndorseChooseActivity.this == null || FlightOrderEndorseChooseActivity.this.isFinishing()) {
					return null;
				}
				FlightOrderIsEndorseLegRes endorseresponse = PraseUtils.parseJson(result, FlightOrderIsEndorseLegRes.class);
				if (endorseresponse.isSuccess()) {
						endorseChooseList = new ArrayList<FlightEndorseChoose>();
						List<FlightOrderIsEndorseLegPassengerBean> ses = endorseresponse.getSes();
						// An empty or missing passenger list shows a notice and stops here,
						// leaving endorseChooseList empty so refreshFragmentData never runs.
						if (ses == null || ses.size() ==0) {
							FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseChooseActivity.this, "提示", "没有可改签的航段信息!", new FlightNoticeDialogInterface() {
								@Override
								public void confirm() {
								}
								
								@Override
								public void cancel() {
								}
							});
							return null;
						}
						// Builds the distinct leg list from every passenger's getGef() entries.
						// The first leg is added directly, and each later one only if
						// checkFlightInfo finds no entry with the same getVel().
						for (int i = 0; i < ses.size(); i++) {
							 FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(i);
							 List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getGef();
							 for (int j = 0; j < gef.size(); j++) {
								 FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = gef.get(j);
									if (endorseChooseList.size() == 0) {
										FlightEndorseChoose endorse = new FlightEndorseChoose();
										endorse.setFlight(flightOrderIsEndorseLegChangeFliBean);
										endorseChooseList.add(endorse);
									} else if(checkFlightInfo(flightOrderIsEndorseLegChangeFliBean)){
											FlightEndorseChoose endorse = new FlightEndorseChoose();
											endorse.setFlight(flightOrderIsEndorseLegChangeFliBean);
											endorseChooseList.add(endorse);
									}
									
								}
						}
						
						// For each distinct leg, collects every passenger who has a leg with the
						// same getVel() and getNgq() equal to "0". For example, A has X(ngq "0")
						// and Y(ngq "1"), and B has X(ngq "0"). X then gets [A, B] and Y gets an
						// empty list, but Y stays in the list.
						for (int i = 0; i < endorseChooseList.size(); i++) {
							List<FlightOrderIsEndorseLegPassengerBean> flightonepassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
							FlightOrderIsEndorseLegChangeFliBean flightEndorseChoose = endorseChooseList.get(i).getFlight();
							for (int j = 0; j < ses.size(); j++) {
								 FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(j);
								 List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getGef();
								 for (int k = 0; k < gef.size(); k++) {
									 String vel = gef.get(k).getVel();
									 String ngq = gef.get(k).getNgq();
									 if (vel.equals(flightEndorseChoose.getVel())) {
										 if (ngq.equals("0")) {
											 flightonepassengers.add(flightOrderIsEndorseLegPassengerBean);
										 }
									}
								}
							}
							endorseChooseList.get(i).setPassagers(flightonepassengers);
						}
						refreshFragmentData();
				}
				return null;
			}
		});
	}
	
	

	/**
	 * Only a non-empty list is pushed to the leg fragment, together with chooseInterface so that
	 * fragment can report passenger lists back.
	 */
	protected void refreshFragmentData() {
				if ( endorseChooseList != null && endorseChooseList.size() > 0) {
				chooseHbInfoFragment.refreshHbFragmentData(endorseChooseList , chooseInterface );
			}
	}

	/**
	 * Callback handed to the leg fragment. It forwards whatever passenger list it receives to the
	 * passenger fragment, which is the only link between the two fragments.
	 */
	FlightEndorseChooseInterface chooseInterface = new FlightEndorseChooseInterface() {
		@Override
		public void refreshEndorseChoosePassenger( List<FlightOrderIsEndorseLegPassengerBean> passagers)
		{
			passengerInfoFragment.refreshChoosedPassengerData(passagers);
		}
	};

	private void initView(){
		topview.setTitle(getResources().getString(R.string.flightorderendorsechooseactivity_title));
		// The order number is read here, so doEndorselegRequest depends on initView having run
		// first. A missing "ORN" extra leaves it null.
		orn = getIntent().getStringExtra("ORN");
		endorsechoosebutton.setOnClickListener(this);
		topview.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				goBack();
			}
		});
		
	}
	
	/**
	 * 返回
	 */
	protected void goBack() {
		// Shared by the top bar back button and the hardware back key. It clears the cached
		// endorse data and resets DataCache.searchType to 1 before finishing.
		CacheFlightData.clean_endorseData();
		DataCache.searchType = 1 ;
		finish();
	}

	@Override
	public void onClick(View view){
		Intent intent;
		switch (view.getId()) {
		case R.id.flightorderendrosechooseactivity_refundbutton:
			// Nothing happens unless both a leg and a passenger are chosen, and
			// checkEndorseHbsAndPassengers fills choosedFlightHb and choosedFlightPassengers as it
			// checks.
			if (checkEndorseHbsAndPassengers()) {
				intent = new Intent(this, FlightOrderEndorseSearchActivity.class);
				// The next activity reads the selection from these static cache fields rather than
				// from intent extras.
				CacheFlightData.endorseChoosedFlightHb = choosedFlightHb;
				CacheFlightData.endorseChoosedFlightPassengers = choosedFlightPassengers;
				// Exactly one chosen leg sets travel type 1, and any larger count sets 2. For
				// example, two legs give 2.
				if (choosedFlightHb.size() == 1) {
					CacheFlightData.flighttravle_type = 1;
				}else {
					CacheFlightData.flighttravle_type= 2;
				}
				
				FlightGetOrderInfoByNoResponse byNoResponse = CacheFlightData.flightgetorderinfobynoresponse;
				
				// searchType follows the cached order's getClx(): "1" gives 1 and anything else
				// gives 2. With no cached order, the earlier value stays.
				if (byNoResponse != null) {
					String clx = byNoResponse.getClx();
					if ("1".equals(clx)) {
						DataCache.searchType =1;
					}else {
						DataCache.searchType =2;
					}
				}
				startActivity(intent);
			}
			break;

		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is consumed so that the endorse cache is cleared through goBack instead of
		// the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns true only when no leg already collected has the same getVel() as the given one. It
	 * is a linear scan, and an empty list returns true.
	 */
	private boolean checkFlightInfo(FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean){
		
		boolean isok = true;
		for (int i = 0; i < endorseChooseList.size(); i++) {
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			if (flightEndorseChoose.getFlight().getVel().equals(flightOrderIsEndorseLegChangeFliBean.getVel())) {
				isok = false;
				break;
			}
		}
		return isok;
		
	}
	
	
	protected boolean checkEndorseHbsAndPassengers() {
		boolean ischecked = false;
		// The chosen legs are checked first, and the passenger fragment is read only if at least
		// one leg is chosen. Each failure shows its own toast and returns false.
		choosedFlightHb = chooseHbInfoFragment.getChoosedHbs();
		if (choosedFlightHb == null || choosedFlightHb.size() ==0) {
			ToastUtils.Toast_default("你还没有选择要改签的航段");
			return false;
		}
		choosedFlightPassengers = passengerInfoFragment.getChoosedPassengers();
		if (choosedFlightPassengers == null || choosedFlightPassengers.size() == 0) {
			ToastUtils.Toast_default("你还没有选择要改签的乘机人");
			return false;
		}
		
		ischecked = true;
		return ischecked;
	}
	
	
	
	
	
}
