/*
 * Filter screen that stacks five HotelScreenItemFragment instances in one container. Each resume
 * gives each instance a mode number from 0 to 4. The top-right confirm button returns result code
 * 100 with the launching intent and closes the screen.
 */
package cn.fenritor.vip.hotel.ui;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.hotel.fragment.HotelScreenItemFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.hotel_screen_layout)
public class HotelScreenActivity extends BaseActivity {

	@ViewInject(R.id.hotel_screening_topview)
	private TopView topview;
	private HotelScreenItemFragment priceFragment = new HotelScreenItemFragment();
	private HotelScreenItemFragment starFragment = new HotelScreenItemFragment();
	private HotelScreenItemFragment brandFragment = new HotelScreenItemFragment();
	private HotelScreenItemFragment hightFragment = new HotelScreenItemFragment();
	private HotelScreenItemFragment facilitieFragment = new HotelScreenItemFragment();

	@Override
	public void initWidget() {
		// All five are added to the same container, so they appear one after another in this
		// order.
		getSupportFragmentManager().beginTransaction()//
				.add(R.id.hotel_screening_content_layout, priceFragment)//
				.add(R.id.hotel_screening_content_layout, starFragment)//
				.add(R.id.hotel_screening_content_layout, brandFragment)//
				.add(R.id.hotel_screening_content_layout, hightFragment)//
				.add(R.id.hotel_screening_content_layout, facilitieFragment)//
				.commit();
		topview.setRightButtontext("确定");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Hands back the intent this screen was started with, so the caller receives its
				// own extras.
				HotelScreenActivity.this.setResult(100, getIntent());
				HotelScreenActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Modes are applied again on every resume, following the order price, star, brand,
		// hightFragment, facilities.
		priceFragment.setShowModel(0);
		starFragment.setShowModel(1);
		brandFragment.setShowModel(2);
		hightFragment.setShowModel(3);
		facilitieFragment.setShowModel(4);
	}
}
