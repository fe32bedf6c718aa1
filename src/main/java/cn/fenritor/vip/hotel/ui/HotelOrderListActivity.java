/*
 * Shows the hotel order list in HotelOrderListDataFragment and lets the user narrow it through the
 * top bar and a screening screen. Members whose level is "1" see a plain title; other members get
 * two title toggles that switch the query range. The right button hands the fragment's current
 * request to HotelOrderListSreeningActivity, and onActivityResult passes the edited request back
 * to the fragment.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.hotel.fragment.HotelOrderListDataFragment;
import cn.fenritor.vip.hotel.request.HoteOrderListRequest;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

/*
 * 酒店订单列表页 主页面
 */
@ContentView(R.layout.hotel_order_list_layout)
public class HotelOrderListActivity extends BaseActivity {
	private HotelOrderListDataFragment dataFragment;
	@ViewInject(R.id.hotel_order_list_topview)
	private TopView					   topview;
	/**
	 * Request code for the screening screen; results under any other code are ignored.
	 */
	private final int					JUMP_SCREEN	= 100;

	@Override
	public void initWidget() {
		dataFragment = new HotelOrderListDataFragment();
		topview.setRightButtontext("筛选");
		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		// With no logged-in member, neither the title nor the toggles are set.
		if(vipMember!=null){
			String level = vipMember.getLevel();
			if ("1".equals(level)) {
					topview.setTitle("订单列表");
			}else{
				topview.showTitleCheckLayout();
				topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
							
							@Override
							public void onClick() {
								// Each toggle sets query range "1" or "2", resets paging to start
								// 0 and reloads, so the list restarts from its first page.
								dataFragment.getRequest().setQueryRange("1");
								dataFragment.getRequest().setStart(0);
								dataFragment. refreshView(false);
							}
						});
				topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
							
							@Override
							public void onClick() {
								dataFragment.getRequest().setQueryRange("2");
								dataFragment.getRequest().setStart(0);
								dataFragment.refreshView(false);
							}
						});
			}
		}
		getSupportFragmentManager().beginTransaction().add(R.id.hotel_order_list_contact_layout, dataFragment).commit();
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				Intent intent = new Intent(HotelOrderListActivity.this, HotelOrderListSreeningActivity.class);
				intent.putExtra("HoteOrderListRequest", dataFragment.getRequest());
				startActivityForResult(intent, JUMP_SCREEN);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int arg1, Intent data) {
		super.onActivityResult(requestCode, arg1, data);
		if(data!=null&&JUMP_SCREEN==requestCode){
			// A missing request extra leaves the list as it is.
			HoteOrderListRequest request = (HoteOrderListRequest) data.getSerializableExtra("HoteOrderListRequest");
			if(request!=null){
				dataFragment.screenForRefresh(request);
			}
		}
	}
}
