/*
 * Books hotel rooms through the screens: openOrderForm walks from the hotel search through the
 * hotel list and room list to the order form, and each test then fills the form and checks the
 * order detail screen. The late-arrival test goes through the card guarantee screen and its
 * pickers, then submits the form again; the second test changes the room count and types the
 * guests' names. Most reads go through HotelScreens helpers that take the activity to read, since
 * picker screens open on top of the form and guarantee screens. HotelScreens.TALL_SCREEN sets the
 * display for every test here.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/** Job: book a pay-at-hotel room arriving late, which the hotel wants guaranteed by a credit card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HotelScreens.TALL_SCREEN)
public class HotelBookingTest {

	/** From the home screen to the order form of a hotel's first room with the rate plan at position plan. */
	static Activity openOrderForm(String hotel, int plan) {
		// Defaults to a private stay, which the first test shows has no delivery or
		// travel-information rows.
		return openOrderForm(hotel, plan, "因私");
	}

	/** As openOrderForm(hotel, plan), travelling as type (因公 or 因私). */
	static Activity openOrderForm(String hotel, int plan, String type) {
		HotelScreens.openHotelSearch();
		AppDriver.waitForText("北京", HotelScreens.WAIT);
		// the travel-type row starts at 因公 and a tap switches it to 因私
		assertTrue(AppDriver.hasText("因公"));
		// Only 因私 needs the tap; for any other type the row is left as it starts, and either way
		// the chosen type must then be shown.
		if ("因私".equals(type)) {
			AppDriver.click(R.id.h_destination_travel_type_layout);
		}
		assertTrue(AppDriver.waitForText(type, HotelScreens.WAIT));
		AppDriver.click(R.id.hotel_search_destination_fragment_submitbtn);
		AppDriver.follow("HotelListActivity", HotelScreens.WAIT);
		assertTrue(AppDriver.waitForText(hotel, HotelScreens.WAIT));
		AppDriver.clickText(hotel);
		Activity rooms = AppDriver.follow("HotelRoomListActivity", HotelScreens.WAIT);
		assertTrue(AppDriver.waitForText("标准间", HotelScreens.WAIT));
		// Among the buttons labelled 预定 the one at index plan is clicked, counting from 0.
		HotelScreens.clickText(rooms, "预定", plan);
		Activity form = AppDriver.follow("HotelOrderEditActivity", HotelScreens.WAIT);
		assertNotNull(form);
		return form;
	}

	@Test
	public void lateArrivalIsBookedWithACardGuarantee() {
		Activity form = openOrderForm("王府井商务酒店", 0);
		// The arrival row counts as filled once a window ending in 点之前 appears.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("点之前", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("现付"));
		// a private stay has no delivery row and no travel information
		assertFalse(AppDriver.hasText("无需配送行程单") || AppDriver.hasText("填写差旅信息"));
		assertTrue(HotelScreens.texts(form).toString(), HotelScreens.texts(form).contains("张伟"));
		// Choosing the overnight window is what makes submitting open the guarantee screen instead
		// of the order detail.
		AppDriver.click(R.id.hotel_order_edit_arrivetime_value);
		HotelScreens.chooseInList("次日6点之前");
		AppDriver.clickText("提交订单");

		Activity guarantee = AppDriver.follow("HotelGuaranteeActivity", HotelScreens.WAIT);
		assertNotNull(guarantee);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("担保金额: ¥", HotelScreens.WAIT));
		AppDriver.click(R.id.hotel_guarantee_bank_layout);
		Activity banks = AppDriver.follow("HotelGuaranteeChooseActivity", HotelScreens.WAIT);
		HotelScreens.chooseInList("VISA");
		// Returns from the bank picker to the guarantee screen, which the next steps act on
		// directly.
		HotelScreens.back(guarantee, banks);
		// The id-type picker is opened from the guarantee activity's own view and caught with next
		// instead of following it by name.
		guarantee.findViewById(R.id.hotel_guarantee_id_card_type_layout).performClick();
		Activity types = AppDriver.next(HotelScreens.WAIT);
		HotelScreens.chooseInList("身份证");
		HotelScreens.back(guarantee, types);
		assertTrue(HotelScreens.texts(guarantee).contains("VISA"));
		HotelScreens.type(guarantee, R.id.hotel_guarantee_credit_card, "4111 1111 1111 1111");
		HotelScreens.type(guarantee, R.id.hotel_guarantee_id_card_number, "420102198501010016");
		HotelScreens.type(guarantee, R.id.hotel_gurantee_persion, "张伟");
		HotelScreens.type(guarantee, R.id.hotel_gurantee_verification_code, "123");
		HotelScreens.type(guarantee, R.id.hotel_gurantee_phone, "13800000001");
		// The validity row opens a dialog, and its right-hand button is taken as the answer.
		guarantee.findViewById(R.id.hotel_gurantee_credit_period_validity_layout).performClick();
		AppDriver.click(R.id.custom_dialog_root_right);
		HotelScreens.clickText(guarantee, "提交", 0);
		// After the guarantee is submitted the test returns to the form, and the form's submit is
		// pressed a second time to place the order.
		HotelScreens.back(form, guarantee);

		HotelScreens.clickText(form, "提交订单", 0);
		assertNotNull(AppDriver.follow("HotelOrderDetailActivity", HotelScreens.WAIT));
		// A guaranteed pay-at-hotel order lands as 待确认, with the hotel, room type and guest on its
		// detail screen.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("待确认", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("王府井商务酒店"));
		assertTrue(AppDriver.hasText("标准间（不含早）"));
		assertTrue(AppDriver.hasText("张伟"));

		// the booked hotel is now one of the member's usual hotels
		HotelScreens.openHotelSearch();
		AppDriver.clickText("常住酒店");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("王府井商务酒店", HotelScreens.WAIT));
	}

	@Test
	public void typedGuestsAreTheRoomsGuests() {
		Activity form = openOrderForm("西单快捷酒店", 1);
		assertTrue(AppDriver.waitForText("点之前", HotelScreens.WAIT));
		// a second room, with no guest picked yet
		AppDriver.click(R.id.hotel_order_edit_room_num_spinner);
		HotelScreens.chooseInList(" 2  间");
		ViewGroup rows = (ViewGroup) form.findViewById(R.id.hotel_order_edit_room_item_person_layout);
		((TextView) rows.getChildAt(0).findViewById(R.id.hotel_order_edit_person_item_et)).setText("赵云飞");
		((TextView) rows.getChildAt(1).findViewById(R.id.hotel_order_edit_person_item_et)).setText("钱多多");
		AppDriver.clickText("提交订单");
		assertNotNull(AppDriver.follow("HotelOrderDetailActivity", HotelScreens.WAIT));
		// the guests are the typed names, 张伟 only the order's contact
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("赵云飞,钱多多", HotelScreens.WAIT));
	}
}
