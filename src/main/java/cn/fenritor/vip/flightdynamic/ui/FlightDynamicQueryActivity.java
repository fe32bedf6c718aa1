/*
 * Hosts three pages in a ViewPager, kept in step with a ToolButton tab bar: search by departure
 * and arrival place, search by flight number, and followed flights. An intent extra "type" of 1
 * opens the followed-flights page; any other value opens the first page. The top-right button
 * dials the phone number stored in preferences. As the listener of FlightFollowFragment, setString
 * sends the pager back to the first page.
 */
package cn.fenritor.vip.flightdynamic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flightdynamic.fragment.FlightFilDownFragment;
import cn.fenritor.vip.flightdynamic.fragment.FlightFollowFragment;
import cn.fenritor.vip.flightdynamic.fragment.FlightNumberInquiryFragment;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 航班动态
 *
 */
@ContentView(R.layout.act_flight_dynamic_query)
public class FlightDynamicQueryActivity extends BaseActivity implements View.OnClickListener, FlightFollowFragment.onListener {
	
	@ViewInject(R.id.flight_dynamic_query_topview)
	TopView flightDynamicQueryTopview;

	@ViewInject(R.id.flight_dynamic_query_toolbutton)
	ToolButton toolbutton;
	
	@ViewInject(R.id.flight_dynamic_query_viewpage)
	ViewPager viewpage;
	
	
	private ArrayList<Fragment> activityList;
	
	private FlightNumberInquiryFragment flightNumberInquiryFragment;
	private FlightFilDownFragment flightFilDownFragment;
	private FlightFollowFragment flightFollowFragment;
	
	/**
	 * 1 显示已关注航班，其他显示起降地查询
	 */
	private int type ;

	FragmentManager manager;
	
	Button btn_follow;
	@Override
	public void initWidget() {
		
		topViewSetValue();
	}

	/**
	 * 初始化TopView Value
	 */
	private void topViewSetValue() {
		flightDynamicQueryTopview.setTitle("航班动态查询");
		// Tabs are added in the same order as the fragments below, because tab index and page
		// index are used interchangeably.
		toolbutton.addTextTabImageIndi("起降地查询", R.drawable.ic_current);
		toolbutton.addTextTabImageIndi("航班号查询", R.drawable.ic_current);
		toolbutton.addTextTabImageIndi("已关注航班", R.drawable.ic_current);
		
		activityList = new ArrayList<Fragment>();

		// Defaults to 0 when the extra is missing, which selects the first page.
		type = getIntent().getIntExtra("type", 0);
		
		flightFilDownFragment = new FlightFilDownFragment();
		activityList.add(flightFilDownFragment);
		
		flightNumberInquiryFragment = new FlightNumberInquiryFragment();
		activityList.add(flightNumberInquiryFragment);
		
		flightFollowFragment = new FlightFollowFragment();
		activityList.add(flightFollowFragment);
		
		RelativeLayout relative = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.act_flight_follow, null);
		btn_follow = (Button) relative.findViewById(R.id.btn_follow);

		// The adapter must be set before setCurrentItem so that the page indexes exist.
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), activityList));
		// Registers this activity so the follow fragment can call setString.
		flightFollowFragment.setListener(this);
		
		// For type 1, both the pager and the tabs move to index 2; otherwise only the pager is set
		// to page 0.
		if(1 == type ){
			viewpage.setCurrentItem(2);
			toolbutton.setCurrentItem(2);
		}else{
			//默认显示第一页
			viewpage.setCurrentItem(0);
		}
		
		btn_follow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
			
		});
		
		flightDynamicQueryTopview.setRightButtonBg(R.drawable.auvgo_icon_phone_blue);
		flightDynamicQueryTopview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// The number is read from preferences on every press, so a changed setting takes
				// effect immediately.
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), FlightDynamicQueryActivity.this);
			}
		});
		
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// Swiping a page selects the matching tab; the tab click listener below does the
				// reverse, so the two stay in step both ways.
				toolbutton.setCurrentItem(index);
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
				// Moves to the page whose index matches the tab just chosen.
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
	public FlightFollowFragment.onListener listener;
	public void setListener(FlightFollowFragment.onListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setString() {
		// Called back from the follow fragment; it returns the pager to the place search without
		// updating the tab bar directly, which follows through onPageSelected.
		viewpage.setCurrentItem(0);
	}
}
