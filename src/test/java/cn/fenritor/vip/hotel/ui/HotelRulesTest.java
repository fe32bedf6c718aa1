/*
 * Checks the two rule sets that hotel search and booking depend on, driving the real screens
 * through AppDriver and HotelScreens. The filter test picks chain brands and price ranges on the
 * filter screen and hands its result back to the search screen with HotelScreens.back. It then
 * reads the summary, runs the search and clears the filter again. The guarantee test submits an
 * order form twice: once on the pay-at-hotel plan with a late arrival, which goes through the
 * guarantee form's checks, and once prepaid, which books at once.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/** The rules the hotel jobs rest on: the search filters and the guarantee branch of a booking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HotelScreens.TALL_SCREEN)
public class HotelRulesTest {

	@Test
	public void filtersAreSortedCombinedAndReset() {
		// The search screen is kept so that its views can still be read and clicked after the
		// filter and list screens have opened over it.
		HotelSearchAcitivity search = HotelScreens.openHotelSearch();
		AppDriver.waitForText("北京", HotelScreens.WAIT);
		AppDriver.click(R.id.hotel_search_screen_fragment_screen_layout);
		Activity screen = AppDriver.follow("HotelScreenActivity", HotelScreens.WAIT);
		// The top price range is waited for because the filter lists are built from base data
		// fetched after the screen opens.
		assertTrue(AppDriver.waitForText("600元以上", HotelScreens.WAIT));
		// price ranges come sorted by their number, after "no limit"
		List<String> t = AppDriver.texts();
		// The ordering is tested by position in the screen's depth-first text list, so every
		// label's index must come before the next one's.
		assertTrue(t.toString(), t.indexOf("不限") < t.indexOf("150元以下") && t.indexOf("150元以下") < t.indexOf("150-300元")
				&& t.indexOf("150-300元") < t.indexOf("300-600元") && t.indexOf("300-600元") < t.indexOf("600元以上"));
		// chain brands add up; a price range is one of a kind
		AppDriver.clickText("云居连锁");
		// Two brands are both kept, while the second price range replaces the first; the summary
		// below expects only the later one.
		AppDriver.clickText("快程酒店");
		AppDriver.clickText("150元以下");
		AppDriver.clickText("150-300元");
		AppDriver.clickText("确定");
		// The filter screen's result reaches the search screen only through this hand-back, since
		// the test runner does not deliver activity results by itself.
		HotelScreens.back(search, screen);
		TextView shown = (TextView) search.findViewById(R.id.hotel_search_screen_fragment_screen);
		// The summary puts the single price range first and then the brands in the order they were
		// tapped, joined by "|".
		assertEquals("150-300元|云居连锁|快程酒店", shown.getText().toString());
		search.findViewById(R.id.hotel_search_destination_fragment_submitbtn).performClick();
		assertNotNull(AppDriver.follow("HotelListActivity", HotelScreens.WAIT));
		// Both brands plus the lower-middle price range leave exactly one hotel of the test data.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("共1家", HotelScreens.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("西单快捷酒店", HotelScreens.WAIT));

		// the clear mark goes back to no filter at all
		search.findViewById(R.id.hotel_search_screen_fragment_screen_arrow).performClick();
		// The arrow next to the summary acts as the clear mark here: it sets the summary back to
		// "不限" without opening the filter screen.
		assertEquals("不限", shown.getText().toString());
		search.findViewById(R.id.hotel_search_destination_fragment_submitbtn).performClick();
		// next is used rather than follow, because any newly started screen is accepted here and
		// its class is not named.
		assertNotNull(AppDriver.next(HotelScreens.WAIT));
		// With no filter the search lists all four hotels again, the same count the destination
		// search gives.
		assertTrue(AppDriver.waitForText("共4家", HotelScreens.WAIT));
	}

	@Test
	public void guaranteeIsAskedOnlyWhenTheHotelWantsItAndTheCardIsChecked() {
		// pay-at-hotel and arriving late: the guarantee form, which wants every field and a card the server accepts
		Activity form = HotelBookingTest.openOrderForm("王府井商务酒店", 0);
		// The form is usable once an arrival time option ending in "点之前" is shown.
		assertTrue(AppDriver.waitForText("点之前", HotelScreens.WAIT));
		AppDriver.click(R.id.hotel_order_edit_arrivetime_value);
		HotelScreens.chooseInList("次日6点之前");
		AppDriver.clickText("提交订单");
		// A late arrival on this plan sends the order to the guarantee form instead of booking it.
		Activity guarantee = AppDriver.follow("HotelGuaranteeActivity", HotelScreens.WAIT);
		assertNotNull(guarantee);
		assertTrue(AppDriver.waitForText("担保金额: ¥", HotelScreens.WAIT));
		AppDriver.clickText("提交");
		// The bank is checked before any other field: with everything empty, the first complaint
		// is the missing issuing bank.
		assertEquals("请检查您的发卡银行是否填写完成！", ShadowToast.getTextOfLatestToast());
		AppDriver.click(R.id.hotel_guarantee_bank_layout);
		Activity banks = AppDriver.follow("HotelGuaranteeChooseActivity", HotelScreens.WAIT);
		HotelScreens.chooseInList("招商银行");
		HotelScreens.back(guarantee, banks);
		// The ID type picker's screen class is not asserted, so next takes whatever opened, and
		// the result is handed back by hand like the bank's.
		guarantee.findViewById(R.id.hotel_guarantee_id_card_type_layout).performClick();
		Activity types = AppDriver.next(HotelScreens.WAIT);
		HotelScreens.chooseInList("身份证");
		HotelScreens.back(guarantee, types);
		HotelScreens.type(guarantee, R.id.hotel_guarantee_credit_card, "4111111111111112");
		HotelScreens.type(guarantee, R.id.hotel_guarantee_id_card_number, "420102198501010011");
		HotelScreens.type(guarantee, R.id.hotel_gurantee_persion, "张伟");
		HotelScreens.type(guarantee, R.id.hotel_gurantee_verification_code, "123");
		HotelScreens.type(guarantee, R.id.hotel_gurantee_phone, "1380000");
		guarantee.findViewById(R.id.hotel_gurantee_credit_period_validity_layout).performClick();
		// The validity-period control opens a dialog, and its right button confirms it with the
		// value it already shows.
		AppDriver.click(R.id.custom_dialog_root_right);
		HotelScreens.clickText(guarantee, "提交", 0);
		// The local checks run in order: the first ID number fails, and only after it is replaced
		// does the phone check fire.
		assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
		HotelScreens.type(guarantee, R.id.hotel_guarantee_id_card_number, "420102198501010016");
		HotelScreens.clickText(guarantee, "提交", 0);
		// A seven-digit phone number is refused, while the eleven-digit one that follows passes.
		assertEquals("电话号码输入有误", ShadowToast.getTextOfLatestToast());
		HotelScreens.type(guarantee, R.id.hotel_gurantee_phone, "13800000001");
		// With every local check passing, this submit is expected to finish the guarantee screen,
		// so its result can be handed back to the order form.
		HotelScreens.clickText(guarantee, "提交", 0);
		HotelScreens.back(form, guarantee);
		HotelScreens.clickText(form, "提交订单", 0);
		// The card number passes the form but the server turns the order down, so the server's
		// message appears on the order form.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("信用卡号无效", HotelScreens.WAIT));

		// prepaid: no guarantee asked, booked at once
		HotelBookingTest.openOrderForm("王府井商务酒店", 1);
		// The second plan of the same hotel with the same late arrival goes straight to the order
		// detail, showing that the guarantee depends on the plan.
		assertTrue(AppDriver.waitForText("点之前", HotelScreens.WAIT));
		AppDriver.click(R.id.hotel_order_edit_arrivetime_value);
		HotelScreens.chooseInList("次日6点之前");
		AppDriver.clickText("提交订单");
		assertNotNull(AppDriver.follow("HotelOrderDetailActivity", HotelScreens.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已预订待支付", HotelScreens.WAIT));
	}
}
