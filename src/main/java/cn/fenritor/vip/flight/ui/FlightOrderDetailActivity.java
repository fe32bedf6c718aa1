/*
 * Shows one flight order's details by placing eight fragments into fixed containers and filling
 * them with the results of an order-number lookup. initWidget first reads the intent extras
 * through initView, then puts every fragment that is not yet added into its container in a single
 * transaction. onResume and pull-to-refresh call doGetOrderInfoByNoRequest, which fetches the
 * first booking's order and, when "BTKS" holds more than one booking, then fetches the second
 * before refreshFragmentData hands goresponse and backresponse to the fragments. The switch
 * fragment reports a chosen position through detailinterface, which scrolls the page using heights
 * summed from the fragments. A "flag" extra of 1 changes the title and sends back navigation to
 * PlaneOrderListActivity.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.OrderDetailPayInfoFragment;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;
import cn.fenritor.vip.flight.fragment.FlightOrderDetaiInfoSwitchFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderDetailBottomPriceFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderDetailOrderAndHbFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderDetailPassengerFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailApproveFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.vip.flight.port.FlightOrderDetailInterface;
import cn.fenritor.vip.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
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

import java.util.ArrayList;

/**
 * 机票订单详情
 */
@ContentView(R.layout.flightorderdetailactivity_layout)
public class FlightOrderDetailActivity extends BaseActivity {
	@ViewInject(R.id.flightorderdetailactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderdetailactivity_pulltorefreshscroolview)
	PullToRefreshScrollView pulltorefreshscrollView;
	@ViewInject(R.id.flightorderdetailactivity_radionbuttontowlineral)
	LinearLayout radionbuttontowlineral;
	@ViewInject(R.id.flightorderdetailactivity_orderandhblineral)
	LinearLayout orderandhblineral;
	@ViewInject(R.id.flightorderdetailactivity_passengerlineral)
	LinearLayout passengerlineral;
	@ViewInject(R.id.flightorderdetailactivity_contactinfolineral)
	LinearLayout contactinfolineral;
	@ViewInject(R.id.flightorderdetailactivity_travelinfolineral)
	LinearLayout travelinfolineral;
	@ViewInject(R.id.flightorderdetailactivity_approveinfolineral)
	LinearLayout approveinfolineral;
	@ViewInject(R.id.flightorderdetailactivity_orderpayinfolineral)
	LinearLayout orderpayinfolineral;
	@ViewInject(R.id.flightorderdetailactivity_bootompricedetaillineral)
	LinearLayout bootompricedetaillineral;
	/**
	 * Read from the "flag" extra, defaulting to 0; 1 selects the payment-check title, the
	 * order-list back path and is passed on to the bottom price fragment.
	 */
	private int flag;
	/**
	 * Bookings from the "BTKS" extra; index 0 gives the first order number and index 1, if
	 * present, the second; it must be non-null and non-empty before any fetch, since get(0) is
	 * unchecked.
	 */
	private ArrayList<FlightBookTicketInfo> btks;
	/**
	 * Response for btks index 0; null until the first successful parse, and refreshFragmentData
	 * dereferences it.
	 */
	private FlightGetOrderInfoByNoResponse goresponse;
	/**
	 * Response for btks index 1; stays null for a single booking and is reset to null when that
	 * lookup reports failure, and fragments receive it as it is.
	 */
	private FlightGetOrderInfoByNoResponse backresponse;
	/**
	 * Passed into switchFragment's constructor; positions 0 to 3 each scroll to the end of a
	 * further section, and any other position does nothing.
	 */
	FlightOrderDetailInterface detailinterface = new FlightOrderDetailInterface() {

		@Override
		public void checkedButton(int position) {
			if (position == 0) {
				// Heights are read 300 ms after the call rather than at the moment of the call.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						int orderandhbheight = orderandhbFragment.getViewHeight();
						int passgerHeight = passengerfragment.getViewHeight();
						int zongheight = orderandhbheight + passgerHeight;
						int scrollheight = getscroolLineralHeight();
						// Scrolling to the summed height minus the visible height puts the section
						// end at the bottom of the view: 500 + 400 = 900 against a visible 700
						// gives 200; a sum at or below 700 clamps to 0.
						int distance = zongheight - scrollheight;
						pulltorefreshscrollView.getRefreshableView().smoothScrollTo(0, distance>0?distance:0);
					}
				}, 300);
			} else if (position == 1) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						int scrollheight = getscroolLineralHeight();
						int orderandhbheight = orderandhbFragment.getViewHeight();
						int passgerHeight = passengerfragment.getViewHeight();
						int contactheight = contactInfoFrament.getViewHeight();
						int traveheight = travelinfoFragment.getViewHeight();
						// Position 1 adds the contact and travel heights, so the travel section's
						// end lines up with the bottom.
						int zongheight = orderandhbheight+passgerHeight+contactheight+traveheight;
						int distance = zongheight - scrollheight;
						pulltorefreshscrollView.getRefreshableView().smoothScrollTo(0, distance>0?distance:0);
					}
				}, 300);
			} else if (position == 2) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						int scrollheight = getscroolLineralHeight();
						int orderandhbheight = orderandhbFragment.getViewHeight();
						int passgerHeight = passengerfragment.getViewHeight();
						int contactheight = contactInfoFrament.getViewHeight();
						int traveheight = travelinfoFragment.getViewHeight();
						int approveHeight = approveFragment.getViewHeight();
						// Position 2 also adds the approval height.
						int zongheight = orderandhbheight+passgerHeight+contactheight+traveheight+approveHeight;
						int distance = zongheight - scrollheight;
						pulltorefreshscrollView.getRefreshableView().smoothScrollTo(0, distance>0?distance:0);
					}
				}, 300);
			}else if (position == 3) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						int scrollheight = getscroolLineralHeight();
						int orderandhbheight = orderandhbFragment.getViewHeight();
						int passgerHeight = passengerfragment.getViewHeight();
						int contactheight = contactInfoFrament.getViewHeight();
						int traveheight = travelinfoFragment.getViewHeight();
						int approveHeight = approveFragment.getViewHeight();
						int payinfoHeight = payinfofragment.getViewHeight();
						// Position 3 adds every section up to pay info, so the pay section's end
						// lines up with the bottom.
						int zongheight = orderandhbheight+passgerHeight+contactheight+traveheight+approveHeight+payinfoHeight;
						int distance = zongheight - scrollheight;
						pulltorefreshscrollView.getRefreshableView().smoothScrollTo(0, distance>0?distance:0);
					}
				}, 300);
			}
			
		}
	};
	
	/**
	 * Field initializers run in textual order, so detailinterface is already set here; moving this
	 * line above it would pass null.
	 */
	FlightOrderDetaiInfoSwitchFragment switchFragment = new FlightOrderDetaiInfoSwitchFragment(detailinterface);
	FlightOrderDetailOrderAndHbFragment orderandhbFragment = new FlightOrderDetailOrderAndHbFragment();
	FlightOrderDetailPassengerFragment passengerfragment = new FlightOrderDetailPassengerFragment();
	OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
	public OrderDetailTravelInfoFragment travelinfoFragment = new  OrderDetailTravelInfoFragment();
	public OrderDetailApproveFragment approveFragment = new OrderDetailApproveFragment(1);
	OrderDetailPayInfoFragment payinfofragment = new OrderDetailPayInfoFragment();
	public FlightOrderDetailBottomPriceFragment bottomPriceFragment = new FlightOrderDetailBottomPriceFragment();
	/**
	 * ast and jumpclassname are set from the "AST" and "JUMPCLASSNAME" extras in initView.
	 */
	public String ast;
	public String jumpclassname;
	/**
	 * initView must run first, because the flag check below depends on the extra it reads.
	 */
	@Override
	public void initWidget() {
		initView();
		if (flag == 1) {
			// In payment-check mode, VeApplication.clean_acitivitys is called with this class.
			VeApplication.clean_acitivitys(FlightOrderDetailActivity.class);
		}
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		if (!switchFragment.isAdded()) {
			// replace only removes fragments in the container, so any plain child views are
			// removed by hand first.
			if (radionbuttontowlineral.getChildCount()>0) {
				radionbuttontowlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_radionbuttontowlineral, switchFragment);
		}
		if (!orderandhbFragment.isAdded()) {
			if (orderandhblineral.getChildCount()>0) {
				orderandhblineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_orderandhblineral, orderandhbFragment);
		}
		if(!passengerfragment.isAdded()){
			if (passengerlineral.getChildCount()>0) {
				passengerlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_passengerlineral, passengerfragment);
		}
		if(!contactInfoFrament.isAdded()){
			if (contactinfolineral.getChildCount()>0) {
				contactinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_contactinfolineral, contactInfoFrament);
		}
		if(!travelinfoFragment.isAdded()){
			if (travelinfolineral.getChildCount()>0) {
				travelinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_travelinfolineral, travelinfoFragment);
		}
		if(!approveFragment.isAdded()){
			if (approveinfolineral.getChildCount()>0) {
				approveinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_approveinfolineral, approveFragment);
		}
		if(!payinfofragment.isAdded()){
			if (orderpayinfolineral.getChildCount()>0) {
				orderpayinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_orderpayinfolineral, payinfofragment);
		}
		if(!bottomPriceFragment.isAdded()){
			if (bootompricedetaillineral.getChildCount()>0) {
				bootompricedetaillineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderdetailactivity_bootompricedetaillineral, bottomPriceFragment);
		}
		// All placements go in one commit; commit is asynchronous, so fragment views and their
		// heights exist only after it executes.
		beginTransaction.commit();
	}

	private void initView() {
		ast = getIntent().getStringExtra("AST");
		jumpclassname=getIntent().getStringExtra("JUMPCLASSNAME");
		flag = getIntent().getIntExtra("flag", 0);
		// Only 1 picks the first title; every other value, including the default 0, picks the
		// second.
		if (1 == flag) {
			topview.setTitle("核对支付");
		} else {
			topview.setTitle("订单详细");
		}
		// Unchecked cast; null when the extra is absent.
		btks = (ArrayList<FlightBookTicketInfo>) getIntent().getSerializableExtra("BTKS");
		// 返回按钮
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
		// 下拉刷新
		pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				doGetOrderInfoByNoRequest();
			}
		});
	}

	/**
	 * The back key goes through goBack and is consumed by returning true, so the default handling
	 * does not also finish the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	/**
	 * Mode 1 opens the order list before finishing; otherwise the activity only finishes.
	 */
	protected void goBack() {
		if (flag == 1) {
			Intent intent = new Intent(this, PlaneOrderListActivity.class);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}
	/**
	 * onResume fetches whenever this is true, which it is from construction.
	 */
	private boolean isfirst = true;
	@Override
	protected void onResume() {
		if (isfirst) {
			// The fetch is started before super.onResume.
			doGetOrderInfoByNoRequest();
		}
		super.onResume();
	}
	/**
	 * 获取订单详细信息
	 */
	public void doGetOrderInfoByNoRequest() {
		// The first booking's order number drives the main lookup; an empty list throws here.
		FlightBookTicketInfo flightBookTicketInfo = btks.get(0);
		FlightGetOrderInfoByNoRequest requestone = new FlightGetOrderInfoByNoRequest();
		requestone.setOrderNo(flightBookTicketInfo.getOrn());
		ProgressDialog dialog = new ProgressDialog(this, true);
		dialog.startNetWork(new RequestForJson().getOrderInfoByNo(requestone.toXML())
											, new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(final String json) {
					// Once the activity is finishing the result is ignored and no fragment is
					// touched.
					if (FlightOrderDetailActivity.this == null||FlightOrderDetailActivity.this.isFinishing()) {
						return null;
					}
					// The refresh indicator is stopped before parsing, so it ends whether or not
					// the order lookup succeeded.
					pulltorefreshscrollView.onRefreshComplete();
					goresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
					if (!goresponse.isSuccess()) {
						// On a non-success result the rtp text is returned, or a fixed message
						// when rtp is null, and the fragments are not refreshed.
						return goresponse.getRtp()==null?"订单详数据获取失败!":goresponse.getRtp();
					}
					// The second lookup starts only after the first succeeds, and the fragments
					// refresh only when it returns, so both responses arrive together.
					if (btks.size()>1) {//如果数量大于1那么就是往返或者是多程
						final FlightBookTicketInfo backflightBookTicketInfo = btks.get(1);
						final FlightGetOrderInfoByNoRequest backbyNoRequest = new FlightGetOrderInfoByNoRequest();
						backbyNoRequest.setOrderNo(backflightBookTicketInfo.getOrn());
						ProgressDialog d = new ProgressDialog(FlightOrderDetailActivity.this, false);
						d.startNetWork(new RequestForJson().getOrderInfoByNo(backbyNoRequest.toXML())
																 , new ProgressDialog.HpptRequestCallBackImpl() {
								@Override
								public String onSuccess(final String json) {
									// A second lookup that reports failure still refreshes the
									// page, with backresponse null, so only the first order's data
									// is passed on.
									backresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
									if (!backresponse.isSuccess()) {
										backresponse = null;
									}
									refreshFragmentData(true);
									return null;
								}

								// A network failure on the second lookup leaves the fragments
								// unrefreshed for this fetch.
								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								}
							});
					}else {
						refreshFragmentData(true);
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					// On failure of the first lookup only the indicator stops; fragments keep
					// their previous data.
					pulltorefreshscrollView.onRefreshComplete();
				}
			});
	}
	/**
	 * With refresh false only the switch fragment is updated; goresponse must be non-null when
	 * refresh is true.
	 */
	protected void refreshFragmentData(boolean refresh) {
		if (refresh) {
			//机票是有差旅项的时候传递
			TravelItemsInfo itemsinfo = new TravelItemsInfo();
			// Getter and setter names do not match one to one, for example getVlr feeds setTrr and
			// getTrr feeds setTravelitems; keep this mapping when changing either side.
			itemsinfo.setBmn(goresponse.getTdn());
			itemsinfo.setCcn(goresponse.getIfc());
			itemsinfo.setCnm(goresponse.getCnm());
			itemsinfo.setPjn(goresponse.getPjn());
			itemsinfo.setPnm(goresponse.getPnm());
			itemsinfo.setTrr(goresponse.getVlr());
			itemsinfo.setTrrnumber(goresponse.getVrc());
			itemsinfo.setTravelitems(goresponse.getTrr());
			itemsinfo.setWeibeishixiang(goresponse.getVii());
			String sfw = goresponse.getSfw();
			// Only "1" sets the flag; null or any other value clears it, and "1".equals avoids a
			// null dereference.
			if ("1".equals(sfw)) {
				itemsinfo.setIsweibei(true);
			}else {
				itemsinfo.setIsweibei(false);
			}
			
			String clx = goresponse.getClx();//机票订单是否需要审批  0不需要审批
			// The approval fragment is initialized with the first order number only when clx is
			// "1"; otherwise it is left as it was.
			if ("1".equals(clx)) {
				approveFragment.initApproveFragment(btks.get(0).getOrn());
			}
			// Both responses are passed, and backresponse may be null.
			orderandhbFragment.refreshHbFragmentData(goresponse,backresponse);
			passengerfragment.refreshPassengerFragmentData(goresponse,backresponse);
			// 联系人信息
			contactInfoFrament.refreshContactInfoFragmentData(goresponse.getLk(),goresponse.getLkt(), "");
			//支付信息
			payinfofragment.refreshView(goresponse.getZfk(),goresponse.getZfj()+"",goresponse.getZhm());
			bottomPriceFragment.refreshBottomPriceFragmentData(goresponse,backresponse, flag,itemsinfo);
			
			//机票是有差旅项的时候显示  0表示没有
			String btp = goresponse.getClx();
			// The same getClx value is read again; "1" shows the travel section with itemsinfo,
			// any other value hides it and passes null.
			if ("1".equals(btp)) {
				travelinfoFragment.refreshtraveInfoViewShow(true, itemsinfo);
			}else {
				travelinfoFragment.refreshtraveInfoViewShow(false, null);
			}
			
		}
		// Runs even when refresh is false, so the switch always reflects the current responses.
		switchFragment.refreshSwitchFragmentData(true, goresponse, backresponse);
	
	}

	/**
	 * Updates only the switch fragment from the current responses, without touching the other
	 * sections.
	 */
	public void refreshSwitchViewShow() {
		switchFragment.refreshSwitchFragmentData(true, goresponse, backresponse);
	}



	/**
	 * The visible scroll height is the screen height minus the status bar, top bar, switch and
	 * bottom price heights: 1920 - 75 - 144 - 120 - 150 = 1431.
	 */
	public int getscroolLineralHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics) ;
		int with = outMetrics.widthPixels;
		 int height = outMetrics.heightPixels;
		 // View.getHeight is 0 before layout, so an early call yields a larger result.
		 int topviewheight = topview.getHeight();
		 int barheight = getStatusBarHeight();
		 int switchviewheight = switchFragment.getViewHeight();
		 int bootomheight = bottomPriceFragment.getViewHeight();
		int toalheight = height - barheight-topviewheight-switchviewheight-bootomheight;
		Log.e("with_height_barheight_switchviewheight_bootomheight", with+"---------"+height+"--------"+barheight+"-----"+switchviewheight+"------"+bootomheight+"-----"+toalheight);
		return toalheight;
	}
	
	public int getStatusBarHeight() {
		int result = 0;
		// getIdentifier returns 0 when the framework dimension is not found, and 0 is then
		// returned as the height.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen","android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
