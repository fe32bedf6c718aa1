/*
 * Walks from the hotel search to one hotel's rooms and checks prices, pay types and address, the
 * star bar, the room detail dialog and the hotel detail screen. The room list activity is kept
 * from the moment it opens, so the hotel-name click can be sent to it after the dialog has come on
 * top.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/** Job: a hotel's rooms and prices, the hotel's details and a room's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HotelScreens.TALL_SCREEN)
public class HotelRoomTest {

	@Test
	public void roomsHotelDetailsAndRoomDetails() {
		HotelScreens.openHotelSearch();
		AppDriver.waitForText("北京", HotelScreens.WAIT);
		AppDriver.click(R.id.hotel_search_destination_fragment_submitbtn);
		AppDriver.follow("HotelListActivity", HotelScreens.WAIT);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("王府井商务酒店", HotelScreens.WAIT));
		AppDriver.clickText("王府井商务酒店");
		Activity rooms = AppDriver.follow("HotelRoomListActivity", HotelScreens.WAIT);
		assertNotNull(rooms);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("大床房", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("标准间"));
		// The room list gives its lowest price as ¥360起 and offers both pay-at-hotel and prepaid
		// plans.
		assertTrue(AppDriver.hasText("¥360起"));
		assertTrue(AppDriver.hasText("不含早"));
		assertTrue(AppDriver.hasText("现付"));
		assertTrue(AppDriver.hasText("预付"));
		assertTrue(AppDriver.hasText("北京市东城区王府井大街56号"));
		// the hotel's picture has room above its star bar, whose 3 stars for 三星 a tap leaves as they are
		assertTrue(rooms.findViewById(R.id.adv_fragment_slider).getHeight() > 0);
		assertFalse(AppDriver.hasText("关闭"));
		RatingBar stars = (RatingBar) rooms.findViewById(R.id.hotel_ratingbar);
		long now = SystemClock.uptimeMillis();
		// Down and up at the bar's right edge, where a touch would set the most stars; the rating
		// staying at 3 shows a tap does not change it.
		stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
		stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
		assertEquals(3f, stars.getRating(), 0f);

		// a rate plan's row opens the room's details
		AppDriver.clickText("含早");
		assertNotNull(AppDriver.follow("HotelRoomDetailDialog", HotelScreens.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("28㎡"));
		assertTrue(AppDriver.hasText("两张1.2米单人床"));
		assertTrue(AppDriver.hasText("入住前一天18点前可免费取消"));
		assertFalse(AppDriver.hasText("关闭"));

		// the hotel's name opens its details
		rooms.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout).performClick();
		assertNotNull(AppDriver.follow("HotelDetailInfoAcitivity", HotelScreens.WAIT));
		assertTrue(AppDriver.waitForText("010-65120002", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("三星/舒适"));
		// The detail address puts the district before the full street address, and the test
		// expects that joined text exactly.
		assertTrue(AppDriver.hasText("北京东城区王府井北京市东城区王府井大街56号"));
	}
}
