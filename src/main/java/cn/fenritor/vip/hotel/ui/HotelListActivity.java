/*
 * Shows the hotel search result list with a filter bar above it. initWidget adds the filter
 * fragment and the data fragment. Other components call refreshTopView to update the count and
 * refreshView to reload the data fragment. jumpToMap opens the map screen with at most 50 of the
 * listed hotels. When a JUMP_SCREEN request returns with data, the cached screen request is reset
 * and the list reloads.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.fragment.HotelListDataFragment;
import cn.fenritor.vip.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.hotel_list_layout)
public class HotelListActivity extends BaseActivity {
	
	/**
	 * Request codes for startActivityForResult. Only JUMP_SCREEN is acted on in onActivityResult.
	 */
	public final int JUMP_MAP = 100;
	public final int JUMP_SCREEN = 200;
	
	@ViewInject(R.id.hotel_list_hint)private TextView hotel_list_hint;
	@ViewInject(R.id.hotel_list_topview)private TopView topview;
	private HotelListDataFragment hotelListFragent;
	private HotelListFilterFragment toolFragment;

	@Override
	public void initWidget() {
		hotelListFragent = new HotelListDataFragment();
		toolFragment = new HotelListFilterFragment();
		getSupportFragmentManager().beginTransaction()
		.add(R.id.hotel_list_tool_layout, toolFragment)
		.add(R.id.hotel_list_data_layout, hotelListFragent).commit();
	}
	
	/**
	 * 刷新顶部显示
	 */
	public void refreshTopView(int num){
		// The hint shows only when the count is over 100. For example, 101 shows it and 100 hides
		// it.
		SetViewUtils.setVisible(hotel_list_hint, num>100);
		topview.setTitleBelowText("共" + num + "家");
	}

	/**
	 * 刷新界面
	 */
	public void refreshView(boolean isRefrash,int num){
		hotelListFragent.refreshHotelData(isRefrash,num);
	}
	
	public void jumpToMap(){
		Intent intent = new Intent(this,HotelMapActivity.class);
		Bundle bundle = new Bundle();
		// Copies the fragment's list, so the map sublist is built from a snapshot.
		ArrayList<Hotel> hts = new ArrayList<Hotel>(hotelListFragent.getData());
		int len = 50;
		if(!hts.isEmpty()){
			// The count is capped at 50. For example, 120 hotels pass 50, and 30 hotels pass all
			// 30. With an empty list, no "Hts" extra is added and the bundle goes out empty.
			len = (hts.size() > 50 ? 50 : hts.size());
			ArrayList<Hotel> htsmpa = new ArrayList<Hotel>();
			for (int i = 0; i < len; i++) {
				htsmpa.add(hts.get(i));
			}
			bundle.putSerializable("Hts", htsmpa);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent,JUMP_MAP);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs both non-null data and the JUMP_SCREEN code. A return from the map under JUMP_MAP
		// reloads nothing.
		if(data != null && JUMP_SCREEN == requestCode){
			// The cache is reset before the reload call, so the data fragment refreshes after that
			// change.
			HotelCache.getInstance().formatScreenRequest(4);
			refreshView(false,0);
		}
	}
}
