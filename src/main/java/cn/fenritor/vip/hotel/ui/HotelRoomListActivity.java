/*
 * Room list for the hotel held in HotelCache. initWidget first copies the cached check-in and
 * check-out dates and the hotel id into a RoomListRequest, then mounts the image, hotel info and
 * room data fragments. Date picks come back through onActivityResult: they change the request and
 * the cache together, then refreshData hands the same request to the data fragment. A result with
 * code 300 goes on to the order edit screen.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.fragment.AdvFragment;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.fragment.HotelRoomListDataFragment;
import cn.fenritor.vip.hotel.fragment.HotelRoomListHotelInofFragment;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.request.RoomListRequest;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.hotel_room_list_layout)
public class HotelRoomListActivity extends BaseActivity {

	/**
	 * Request codes that onActivityResult uses to tell which returning screen sent the result.
	 */
	public final int JUMP_IN_DATE = 100;
	public final int JUMP_OUT_DATE = 200;
	public final int JUMP_CONTRARY = 300;
	@ViewInject(R.id.hotel_room_list_scrollview)
	public PullToRefreshScrollView scrollview;
	/**
	 * One request object is changed in place by each date result and passed whole to the data
	 * fragment on refresh.
	 */
	public RoomListRequest request = new RoomListRequest();
	private HotelCache chacheData = HotelCache.getInstance();
	AdvFragment advFragment;
	public HotelRoomListHotelInofFragment hotelInfoFragment = new HotelRoomListHotelInofFragment();
	HotelRoomListDataFragment dataFragment = new HotelRoomListDataFragment();

	@Override
	public void initWidget() {
		// The request is filled before the fragments are committed.
		initeReuqestData();
		ArrayList<String> urls = new ArrayList<String>();
		// The chosen hotel must be non-null here because its image URL is read directly; only the
		// hotel id step tolerates null.
		urls.add(chacheData.getChooseHotelCache().getImageUrl());
		advFragment = new AdvFragment(2, urls);
		getSupportFragmentManager().beginTransaction()//
				.replace(R.id.hotel_room_list_image_layout, advFragment)//
				.replace(R.id.hotel_room_list_info_layout, hotelInfoFragment)//
				.replace(R.id.hotel_room_list_data_layout, dataFragment)//
				.commit();
	}

	private void initeReuqestData() {
		Hotel ht = chacheData.getChooseHotelCache();
		request.setCheckInDate(chacheData.getCheckInDay());
		request.setCheckOutDate(chacheData.getCheckOutDay());
		// Without a chosen hotel, the hotel id is left unset on the request.
		if (ht != null) {
			request.setHotelId(ht.getHotelId());
		}
	}

	public void refreshData() {
		dataFragment.refreshData(request);
	}

	public void refreshImageShow(ArrayList<String> urls) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (JUMP_IN_DATE == requestCode) {
				String chooseData = data.getStringExtra("CHOOSE_DATE");
				if (StringUtils.isNotBlank(chooseData)) {
					// If HotelLogic accepts the new check-in against the current check-out, the
					// check-out is kept and the nights are recomputed. Otherwise the stay is reset
					// to one night starting on the chosen day.
					if (HotelLogic.isRoomListRefreshData(chooseData, request.getCheckOutDate())) {
						request.setCheckInDate(chooseData);
						HotelCache.getInstance().setCheckInDay(chooseData);
						String result = VeDate.getTwoDay(chooseData, request.getCheckOutDate());
						if (!TextUtils.isEmpty(result)) {
							// A difference below -15, for example "-20", moves check-out to the
							// chosen day plus 15 and stores 15 nights. Any other value, for
							// example "3", is stored as the night count as it stands. An empty
							// result refreshes without changing the nights.
							if (Integer.parseInt(result) < -15) {
								String nextDay = VeDate.getNextDay(chooseData, "15");
								request.setCheckOutDate(nextDay);
								HotelCache.getInstance().setNightCount(15);
								refreshData();
							} else {
								HotelCache.getInstance().setNightCount(Integer.parseInt(result));
								refreshData();
							}
						} else {
							refreshData();
						}
					} else {
						request.setCheckInDate(chooseData);
						// getNextDay with "1" makes check-out the day after check-in, to match the
						// night count of 1.
						request.setCheckOutDate(VeDate.getNextDay(chooseData, "1"));
						HotelCache.getInstance().setCheckInDay(chooseData);
						HotelCache.getInstance().setNightCount(1);
						refreshData();
					}
				}
			} else if (JUMP_OUT_DATE == requestCode) {
				String chooseData = data.getStringExtra("CHOOSE_DATE");
				if (StringUtils.isNotBlank(chooseData)) {
					// A check-out date the check fails is ignored: no field changes and no refresh
					// happens.
					if (HotelLogic.isRoomListRefreshData(request.getCheckInDate(), chooseData)) {
						request.setCheckOutDate(chooseData);
						String result = VeDate.getTwoDay(request.getCheckInDate(), chooseData);
						// Integer.parseInt throws if getTwoDay returns a non-numeric string here.
						HotelCache.getInstance().setNightCount(Integer.parseInt(result));
						refreshData();
					}
				}
			} else if (JUMP_CONTRARY == requestCode) {
				// The Reason, when present, is forwarded in a Bundle; without it the order screen
				// opens with no extras.
				Reason reason = (Reason) data.getSerializableExtra("Reason");
				Intent intent = new Intent(HotelRoomListActivity.this, HotelOrderEditActivity.class);
				if (reason != null) {
					Bundle bundel = new Bundle();
					bundel.putSerializable("Reason", reason);
					intent.putExtras(bundel);
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * Scrolls the inner ScrollView of the injected pull-to-refresh view, so it works only after
	 * view injection.
	 */
	public void scroolToBottom() {
		scrollview.getRefreshableView().fullScroll(ScrollView.FOCUS_DOWN);
	}

	public void scroolToTop() {
		scrollview.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
	}

}
