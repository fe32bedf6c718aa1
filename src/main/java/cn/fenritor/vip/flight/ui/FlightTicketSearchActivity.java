/*
 * Builds the flight search screen from up to six fragments placed in fixed containers. The travel,
 * city and day fragments share one CommonFragmentInterface, whose only active callback reloads
 * travel standards through travelFragment. The travel-type fragment is left out for one company id
 * read from preferences. On every resume the cabin fragment refreshes its cabin name, and leaving
 * by either back control clears CacheFlightData before finishing.
 */
package cn.fenritor.vip.flight.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.StartorArriveCityFragment;
import cn.fenritor.vip.commonly.fragment.StartorArriveDayFragment;
import cn.fenritor.vip.commonly.fragment.VipTravelFragment;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;
import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.fragment.FightTravelTypeFragment;
import cn.fenritor.vip.flight.fragment.FlightBtnSearchFragment;
import cn.fenritor.vip.flight.fragment.FlightCabinChooseFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 机票查询布局activity
 */
@ContentView(R.layout.flightticketsearchactivity_layout)
public class FlightTicketSearchActivity extends BaseActivity {

	private FragmentManager fragmentManager;
	public FightTravelTypeFragment rangetypefragment = new FightTravelTypeFragment();// 国内国际

	/**
	 * This field must stay declared above travelFragment, cityFragment and
	 * startorarrivedayfragment. Field initializers run in textual order, so moving it below them
	 * would pass null to their constructors.
	 */
	CommonFragmentInterface fragmentinterface = new CommonFragmentInterface(){

		@Override
		public void againGetTravelStandPrice() {
			travelFragment.getQueryTravelStandardsData();
		}

		// This callback and refreshTravelStandPrice do nothing here, so travel-type and
		// standard-price changes reported through the interface have no effect on this screen.
		@Override
		public void refreshTravelType(int travelType) {
			
		}

		@Override
		public void refreshTravelStandPrice(QueryTravelStandardsResponse travelStandardsResponse) {
			
		}
		
	};
	public VipTravelFragment travelFragment = new VipTravelFragment(0,fragmentinterface);// 差旅
	public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(0, fragmentinterface);// 城市选择
	public StartorArriveDayFragment startorarrivedayfragment = new StartorArriveDayFragment(0, fragmentinterface);// 时间选择
	public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(0);// 舱位选择
	public FlightBtnSearchFragment btnsearchfragment = new FlightBtnSearchFragment(0);// 飞机搜索

	@ViewInject(R.id.dynamicadd_traveltype_lineral)
	LinearLayout traveltype_lineral;
	@ViewInject(R.id.dynamicadd_viptravel_lineral)
	LinearLayout dynamicadd_viptravel_lineral;
	@ViewInject(R.id.dynamicadd_startorarrivecity_lineral)
	LinearLayout dynamicadd_startorarrivecity_lineral;
	@ViewInject(R.id.dynamicadd_startorarriveday_lineral)
	LinearLayout dynamicadd_startorarriveday_lineral;
	@ViewInject(R.id.dynamicadd_cabinsearch_lineral)
	LinearLayout cabinsearch_lineral;
	@ViewInject(R.id.dynamicadd_btnsearch_lineral)
	LinearLayout dynamicadd_btnsearch_lineral;

	@ViewInject(R.id.flight_ticketsearch_topview)
	TopView ticketsearch_topview;

	/**
	 * Uses the same pattern as the order screen: one transaction committed once, a container's old
	 * child views cleared before its fragment replaces them, and fragments that are already added
	 * left alone.
	 */
	@SuppressLint("NewApi")
	@Override
	public void initWidget() {
		initTopView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

		// The travel-type fragment is added only when the COMPID stored in shared preferences is
		// not "BJYLWY"; for that company, traveltype_lineral keeps whatever views it already has.
		if (!rangetypefragment.isAdded()&&!"BJYLWY".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			if (traveltype_lineral.getChildCount() > 0) {
				traveltype_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.dynamicadd_traveltype_lineral, rangetypefragment);
		}

		if (!travelFragment.isAdded()) {
			if (dynamicadd_viptravel_lineral.getChildCount() > 0) {
				dynamicadd_viptravel_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
		}

		if (!cityFragment.isAdded()) {
			if (dynamicadd_startorarrivecity_lineral.getChildCount() > 0) {
				dynamicadd_startorarrivecity_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.dynamicadd_startorarrivecity_lineral, cityFragment);
		}
		if (!startorarrivedayfragment.isAdded()) {
			if (dynamicadd_startorarriveday_lineral.getChildCount() > 0) {
				dynamicadd_startorarriveday_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.dynamicadd_startorarriveday_lineral, startorarrivedayfragment);
		}
		if (!cabinChooseFragment.isAdded()) {
			if (cabinsearch_lineral.getChildCount() > 0) {
				cabinsearch_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.dynamicadd_cabinsearch_lineral, cabinChooseFragment);
		}
		if (!btnsearchfragment.isAdded()) {
			if (dynamicadd_btnsearch_lineral.getChildCount() > 0) {
				dynamicadd_btnsearch_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.dynamicadd_btnsearch_lineral, btnsearchfragment);
		}
		beginTransaction.commit();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume on every resume, so the displayed cabin name is read again
		// each time the screen returns to the front.
		cabinChooseFragment.refreshCabinNameViewShow();
		super.onResume();
	}

	private void initTopView() {
		ticketsearch_topview.setTitle(getResources().getString(R.string.flight_search_title));
		ticketsearch_topview.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				doBack();
			}
		});
		// The right button dials the number stored in preferences under PropertiesUtil.PHONE
		// through AppInfoUtils.call.
		ticketsearch_topview.setRightButtonBg(R.drawable.auvgo_icon_phone_blue);
		ticketsearch_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE),
						FlightTicketSearchActivity.this);

			}
		});
	}

	/**
	 * Both the title-bar back button and the hardware back key end here, so
	 * CacheFlightData.clearn_data() always runs before finish when the user leaves by going back.
	 */
	protected void doBack() {
		CacheFlightData.clearn_data();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key stops the default handling from finishing the activity without
		// clearing the cache.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
