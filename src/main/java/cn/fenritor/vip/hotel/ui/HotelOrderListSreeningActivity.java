/*
 * Opens the order-list screening fragment on the request passed in by the list screen.
 */
package cn.fenritor.vip.hotel.ui;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.hotel.fragment.HotelOrderListSreeningFragment;
import cn.fenritor.vip.hotel.request.HoteOrderListRequest;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.hotel_order_list_screen_layout)
public class HotelOrderListSreeningActivity  extends BaseActivity{
	HoteOrderListRequest request;
	@Override
	public void initWidget() {
		initJumpData();
		HotelOrderListSreeningFragment screenFragment = new HotelOrderListSreeningFragment(request);
		getSupportFragmentManager().beginTransaction().add(R.id.hotel_order_list_screen_contact_layout, screenFragment).commit();
	}
	
	/**
	 * Falls back to a new default request when the extra is absent, so the fragment always
	 * receives a non-null request.
	 */
	private void initJumpData() {
		request = (HoteOrderListRequest) getIntent().getSerializableExtra("HoteOrderListRequest");
		if(request==null){
			request=new HoteOrderListRequest();
		}
	}
}
