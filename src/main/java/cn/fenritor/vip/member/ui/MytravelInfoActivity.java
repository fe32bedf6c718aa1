/*
 * Shows two travel tabs, travel info and send itinerary, as fragments in a ViewPager under a
 * ToolButton tab strip. initWidget adds the tabs and then calls initView, which builds the
 * fragment list in the same order, so tab index and page index match. Clicking the tab strip moves
 * the pager to the strip's current position. pageChangelistener moves the tab highlight back when
 * the user swipes the page.
 */
package cn.fenritor.vip.member.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.fragment.SendTravelItineraryFragment;
import cn.fenritor.vip.member.fragment.TravelInfoFragment;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.act_my_travel_info)
public class MytravelInfoActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.my_travel_info_topview)
	TopView my_travel_info_topview;
	@ViewInject(R.id.my_travel_info_toolbutton)
	ToolButton my_travel_info_toolbutton;
	@ViewInject(R.id.my_travel_viewpage)
	ViewPager my_travel_viewpage;
	/**
	 * Order matters: index 0 is TravelInfoFragment and index 1 is SendTravelItineraryFragment,
	 * matching the tab order added in initWidget.
	 */
	private ArrayList<Fragment> list = new ArrayList<Fragment>();
	private SendTravelItineraryFragment sendTravelItineraryFragment;
	private TravelInfoFragment travelInfoFragment;

	@Override
	public void initWidget() {
		my_travel_info_topview.setTitle("我的差旅信息");
		my_travel_info_toolbutton.addTextTabImageIndi("差旅信息",
				R.drawable.ic_current);
		my_travel_info_toolbutton.addTextTabImageIndi("发送行程",
				R.drawable.ic_current);
		my_travel_info_toolbutton.setCurrentItem(0);
		initView();

	}

	private void initView() {
		sendTravelItineraryFragment = new SendTravelItineraryFragment();
		travelInfoFragment = new TravelInfoFragment();

		list.add(travelInfoFragment);
		list.add(sendTravelItineraryFragment);

		my_travel_viewpage.setAdapter(new CommonFragmentAdapter(
				getSupportFragmentManager(), list));
		// With only two pages, a limit of 1 keeps both fragments alive while either one is
		// visible.
		my_travel_viewpage.setOffscreenPageLimit(1);
		my_travel_viewpage.setCurrentItem(0);
		my_travel_viewpage.setOnPageChangeListener(pageChangelistener);
		my_travel_info_toolbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				my_travel_viewpage.setCurrentItem(my_travel_info_toolbutton
						.getCurrentPosition());
			}
		});

	}

	/**
	 * Only onPageSelected acts; it keeps the tab strip in step with swipes, while clicks go the
	 * other way through the tab strip listener.
	 */
	ViewPager.OnPageChangeListener pageChangelistener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			my_travel_info_toolbutton.setCurrentItem(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) {
	}

}
