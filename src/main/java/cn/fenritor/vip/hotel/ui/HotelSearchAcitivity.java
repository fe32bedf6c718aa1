/*
 * Hotel search screen with three tabs in a ViewPager: destination, surrounding and frequent
 * hotels. The ToolButton and the pager are kept in sync by index. initWidget builds the pages and
 * then asks HotelLogic for base data. The sys* methods pass check-in, filter, traveller and
 * travel-type refreshes on to the search fragments. Leaving by either back route clears
 * HotelCache.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.hotel.fragment.HotelPermanentFragment;
import cn.fenritor.vip.hotel.fragment.HotelSearchDestinationFragment;
import cn.fenritor.vip.hotel.fragment.HotelSearchSurroundFragment;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.hotel_search_layout)
public class HotelSearchAcitivity extends BaseActivity {

	private ArrayList<Fragment> fragmentList;
	public HotelSearchDestinationFragment destinationFragment;
	private HotelSearchSurroundFragment surroundFragment;
	private HotelPermanentFragment permanentFragment;

	@ViewInject(R.id.hotel_search_toolbutton)
	private ToolButton toolbutton;
	@ViewInject(R.id.hotel_search_viewpage)
	private ViewPager viewpage;
	@ViewInject(R.id.hotel_search_topview)
	private TopView hotel_search_topview;
	
	/**
	 * onActivityResult here acts only on 500 and 600; the other codes are not handled in this
	 * class.
	 */
	public final int JUMP_TO_CALENDAR = 100;
	public final int JUMP_TO_CITY = 200;
	public final int JUMP_TO_SCREEN = 300;
	public final int JUMP_TO_KEYWORD = 400;
	public final int JUMP_TO_HOTEL_LIST_BY_DES = 500;
	public final int JUMP_TO_HOTEL_LIST_BY_SURR = 600;

	@Override
	public void initWidget() {
		InitViewPager();
		HotelLogic.getHotelBaseData(this);
	}

	private void InitViewPager() {
		// The tab order must match the order of fragmentList, because tabs and pages are linked
		// only by position.
		toolbutton.addTextTabImageIndi("目的地酒店", R.drawable.ic_current);
		toolbutton.addTextTabImageIndi("周边酒店", R.drawable.ic_current);
		toolbutton.addTextTabImageIndi("常住酒店", R.drawable.ic_current);
		toolbutton.setCurrentItem(0);
		fragmentList = new ArrayList<Fragment>();
		destinationFragment = new HotelSearchDestinationFragment();
		surroundFragment = new HotelSearchSurroundFragment();
		permanentFragment = new HotelPermanentFragment();
		fragmentList.add(destinationFragment);
		fragmentList.add(surroundFragment);
		fragmentList.add(permanentFragment);

		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// A limit of 3 covers all three pages, so none of the fragments are torn down when
		// off-screen and the sys* calls can reach them.
		viewpage.setOffscreenPageLimit(3);
		viewpage.setCurrentItem(0);
		// Swiping a page updates the highlighted tab; clicking a tab, handled below, moves the
		// pager.
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				toolbutton.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
			}
		});

		hotel_search_topview.setRightButtonBg(R.drawable.auvgo_icon_phone_blue);
		hotel_search_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The number to dial is read from shared preferences under PropertiesUtil.PHONE.
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), HotelSearchAcitivity.this);
			}
		});

		hotel_search_topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
	}

	/**
	 * Shared by the top back button and the hardware back key, so both routes clear all cached
	 * hotel search data before finishing.
	 */
	protected void goBack() {
		HotelCache.getInstance().cleanAllData();
		HotelSearchAcitivity.this.finish();
	}

	/**
	 * 点击返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; other keys return false without reaching super.onKeyDown.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			result = true;
		}
		return result;
	}

	public void sysNightScreen() {
		surroundFragment.refreshCheckIn();
		destinationFragment.refreshCheckIn();
	}

	@Override
	protected void onResume() {
		// Refreshes the check-in display of both fragments on every resume; it relies on
		// InitViewPager having created them.
		sysNightScreen();
		super.onResume();
	}

	public void sysScreen() {
		surroundFragment.refreshScreen();
		destinationFragment.refreshScreen();
	}

	/**
	 * Model 1 targets the destination tab and 2 the surrounding tab; any other value is ignored.
	 */
	public void sysTravel(int model, boolean isPublic) {
		if (1 == model) {
			destinationFragment.refreshTravel(isPublic);
		} else if (2 == model) {
			surroundFragment.refreshTravel(isPublic);
		}
	}

	@Override
	protected void onActivityResult(int requstCode, int resultCode, Intent data) {
		super.onActivityResult(requstCode, resultCode, data);
		// Returning from a hotel list opened from either tab refreshes the filters on both
		// fragments, whatever the result code or data.
		if (JUMP_TO_HOTEL_LIST_BY_DES == requstCode || JUMP_TO_HOTEL_LIST_BY_SURR == requstCode) {
			sysScreen();
		}
	}

	/**
	 * The frequent-hotels fragment is not refreshed here; only the destination and surrounding
	 * fragments are.
	 */
	public void sysChoosePeson() {
		destinationFragment.refreshTravelPerson();
		surroundFragment.refreshTravelPerson();
		
	}
}
