/*
 * Shows the details of one flight refund order, fetched by the refund order number passed in the
 * intent. initWidget reads the intent and sets up pull-to-refresh through initView, then places
 * five section fragments into their containers in one transaction. doRefundOrderInfoRequest sends
 * the request, and a successful response is stored in parserefundJson. refreshFragmentData then
 * pushes it into the same fragment instances held in the fields. The first onResume and each
 * pull-down both fetch, and both the success and failure callbacks end the pull-to-refresh
 * indicator.
 */
package cn.fenritor.vip.flight.ui;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundDetailBottomPriceFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundDetailOrderAndHbFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundDetailPassengerFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundDetailSwitchFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.vip.flight.request.FlightGetRefundInfoByNoRequest;
import cn.fenritor.vip.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.flightorderrefunddetailactivity_layout)
public class FlightOrderRefundDetailActivity extends BaseActivity {

	@ViewInject(R.id.flightorderrefunddetailactivity_topview)
	TopView topview;

	@ViewInject(R.id.flightorderrefunddetailactivity_orderandhblineral)
	LinearLayout rderandhblineral;

	@ViewInject(R.id.flightorderrefunddetailactivity_radionbuttontowlineral)
	LinearLayout radionbuttontowlineral;

	@ViewInject(R.id.flightorderrefunddetailactivity_passengerlineral)
	LinearLayout passengerlineral;

	@ViewInject(R.id.flightorderrefunddetailactivity_contactinfolineral)
	LinearLayout contactinfolineral;

	@ViewInject(R.id.flightorderrefunddetailactivity_travelinfolineral)
	LinearLayout travelinfolineral;

	@ViewInject(R.id.flightorderrefunddetailactivity_bootompricedetaillineral)
	LinearLayout bootompricedetaillineral;

	/**
	 * The fragments are created with the activity and kept in fields, so later refreshes reach the
	 * same instances that initWidget attached.
	 */
	FlightOrderRefundDetailSwitchFragment switchfragment = new FlightOrderRefundDetailSwitchFragment();
	FlightOrderRefundDetailOrderAndHbFragment orderAndHbFragment = new FlightOrderRefundDetailOrderAndHbFragment();
	FlightOrderRefundDetailPassengerFragment passengerFragment = new FlightOrderRefundDetailPassengerFragment();
	OrderDetailContactInfoFrament contactInfoFragment = new OrderDetailContactInfoFrament();
	OrderDetailTravelInfoFragment travelinfoFragment = new OrderDetailTravelInfoFragment();
	FlightOrderRefundDetailBottomPriceFragment bottomPriceFragment = new FlightOrderRefundDetailBottomPriceFragment();

	@ViewInject(R.id.orderrefunddetail_pulltorefreshscroolview)
	PullToRefreshScrollView pulltorefreshscroolview;

	/**
	 * Holds the last parsed server response; onSuccess sets it before refreshFragmentData reads
	 * it.
	 */
	private FlightGetRefundInfoByNoResponse parserefundJson;

	private String refundordernumber;

	/**
	 * Taken from the "whatflag" extra, which is 0 when the extra is absent; only the value 1
	 * changes behaviour in initView.
	 */
	private int whatflag;
	/**
	 * Makes onResume fetch only once; later resumes, such as returning from another screen, keep
	 * the shown data until the user pulls to refresh.
	 */
	private boolean isfirst = true;
	@Override
	public void initWidget() {

		initView();

		// All placements share this one transaction and take effect together at the single commit
		// below.
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

		// A fragment is replaced in only when it is not already added, and its container is
		// emptied first so no leftover child views remain beside the fragment's view.
		if(!orderAndHbFragment.isAdded()){
			if (rderandhblineral.getChildCount()>0) {
				rderandhblineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefunddetailactivity_orderandhblineral, orderAndHbFragment);
		}
		if (!passengerFragment.isAdded()) {
			if (passengerlineral.getChildCount()>0) {
				passengerlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefunddetailactivity_passengerlineral, passengerFragment);
		}
		if(!contactInfoFragment.isAdded()){
			if (contactinfolineral.getChildCount()>0) {
				contactinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefunddetailactivity_contactinfolineral, contactInfoFragment);
		}
		if (!travelinfoFragment.isAdded()) {
			if (travelinfolineral.getChildCount()>0) {
				travelinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefunddetailactivity_travelinfolineral, travelinfoFragment);
		}
		if (!bottomPriceFragment.isAdded()) {
			if (bootompricedetaillineral.getChildCount()>0) {
				bootompricedetaillineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefunddetailactivity_bootompricedetaillineral, bottomPriceFragment);
		}
		beginTransaction.commit();

	}
	
	@Override
	protected void onResume() {
		if (isfirst) {
			doRefundOrderInfoRequest();
			isfirst = false;
		}
		super.onResume();
	}

	public void doRefundOrderInfoRequest() {

		FlightGetRefundInfoByNoRequest refundinforequest = new FlightGetRefundInfoByNoRequest();
		refundinforequest.setRefundOrderNo(refundordernumber);

		ProgressDialog pdg = new ProgressDialog(this, true);
		pdg.startNetWork(new RequestForJson().getRefundInfoByNo(refundinforequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String responseJson) {
				// The callback can arrive after the user has left; when the activity is finishing,
				// nothing is parsed or refreshed and the method returns null.
				if (FlightOrderRefundDetailActivity.this != null && !FlightOrderRefundDetailActivity.this.isFinishing()) {
					parserefundJson = PraseUtils.parseJson(responseJson, FlightGetRefundInfoByNoResponse.class);

					pulltorefreshscroolview.onRefreshComplete();

					// A non-null return hands the server's rtp text back to ProgressDialog, or an
					// empty string when rtp is null; null is returned after a successful refresh.
					if (!parserefundJson.isSuccess()) {
						return parserefundJson.getRtp() == null ? "" : parserefundJson.getRtp();
					} else {// 数据刷新
						refreshFragmentData();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException exception, String errormsg, ProgressDialog dlg) {
				// Ends the pull-to-refresh animation so a failed pull does not leave the indicator
				// spinning.
				pulltorefreshscroolview.onRefreshComplete();
			}
		});
	}

	/**
	 * Called only after isSuccess, so parserefundJson is the current response. Contact info
	 * receives the response's lk and lkm values with an empty third argument, and the travel
	 * section is refreshed with false and null rather than with response data.
	 */
	protected void refreshFragmentData() {
		orderAndHbFragment.refreshFragmentData(parserefundJson);
		passengerFragment.refreshFragment(parserefundJson);
		contactInfoFragment.refreshContactInfoFragmentData(parserefundJson.getLk(),parserefundJson.getLkm(),"");
		travelinfoFragment.refreshtraveInfoViewShow(false, null);
		bottomPriceFragment.refreshFragmentData(parserefundJson);
	}


	private void initView() {
		topview.setTitle("退票详情");
		// Each doRefundOrderInfoRequest sends the number read here; if the extra is missing, it
		// stays null.
		refundordernumber = this.getIntent().getStringExtra("refundordernumber");

		whatflag = this.getIntent().getIntExtra("whatflag", 0);
		// clean_acitivitys is called with this class only when the caller passed whatflag 1; with
		// the default 0 it is skipped.
		if (whatflag == 1) {
			VeApplication.clean_acitivitys(FlightOrderRefundDetailActivity.class);
		}
		
		// Every pull-down reruns the same request, which replaces parserefundJson and refreshes
		// all sections.
		pulltorefreshscroolview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				doRefundOrderInfoRequest();
			}
		});
	}
}
