/*
 * Books a business stay, supplies its travel information, then on the order detail sends it for
 * approval, opens and closes the approval record and cancels it. A new login then opens the member
 * centre's hotel orders, and screen filters that list by a state spinner position. The
 * business-travel step that private bookings skip uses TravelInfoSupplementActivityTest's
 * cost-centre and project picking.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivityTest;
import cn.fenritor.vip.ui.bjylwy.R;

/** Job: a booked business order's detail, sending it for approval and its cancel, then the order list and its screening. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HotelScreens.TALL_SCREEN)
public class HotelOrderTest {

	@Test
	public void bookedOrderIsCancelledAndListed() {
		HotelBookingTest.openOrderForm("西单快捷酒店", 1, "因公");
		assertTrue(AppDriver.waitForText("点之前", HotelScreens.WAIT));
		AppDriver.clickText("提交订单");
		// business travel asks for the trip's travel information first
		assertNotNull(AppDriver.follow("TravelInfoSupplementActivity", HotelScreens.WAIT));
		TravelInfoSupplementActivityTest.pickCostAndProject("行政中心", "商旅平台升级项目");
		AppDriver.type(R.id.company_travelitems_edittv, "北京客户拜访");
		// Confirms the travel information and goes back to the form, where submitting again places
		// the order.
		AppDriver.clickText("确  定");
		AppDriver.back();
		AppDriver.clickText("提交订单");
		assertNotNull(AppDriver.follow("HotelOrderDetailActivity", HotelScreens.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已预订待支付", HotelScreens.WAIT));
		final String orderNo = ((TextView) AppDriver.current().findViewById(R.id.hotel_order_detail_ordernumber)).getText()
				.toString();
		// Business orders get a number starting with HT and are prepaid.
		assertTrue(orderNo, orderNo.startsWith("HT"));
		assertTrue(AppDriver.hasText("预付"));
		// the travel information names the cost centre and project
		assertEquals("行政中心", ((TextView) AppDriver.current().findViewById(R.id.cost_name)).getText().toString());
		assertEquals("商旅平台升级项目", ((TextView) AppDriver.current().findViewById(R.id.project_name)).getText().toString());
		// sent for approval once, the order offers it no more
		AppDriver.clickText("送审");
		AppDriver.clickText("确  定");
		assertTrue(AppDriver.waitForText("已提交审批", HotelScreens.WAIT));
		// Polled until T runs out: after one submission the order must no longer offer 送审.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !AppDriver.texts().contains("送审");
			}
		}, HotelScreens.WAIT));
		// 审批记录 shows the approver's record, and hides it again
		assertTrue(AppDriver.waitForText("审批记录", HotelScreens.WAIT));
		AppDriver.clickText("审批记录");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("一级审批", HotelScreens.WAIT));
		// A second tap on the same header hides the record, checked at once with hasText.
		AppDriver.clickText("审批记录");
		assertFalse(AppDriver.hasText("一级审批"));
		AppDriver.clickText("取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", HotelScreens.WAIT));

		// the member centre's hotel orders
		HotelScreens.freshHotelCache();
		AppDriver.login("zhangwei", "123456", HotelScreens.WAIT);
		HotelScreens.tapTile("person");
		AppDriver.follow("MemberCenterActivity", HotelScreens.WAIT);
		AppDriver.click(R.id.hotel_order_list);
		Activity list = AppDriver.follow("HotelOrderListActivity", HotelScreens.WAIT);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("西单快捷酒店", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("已取消"));

		// screening by state: not among the orders waiting for payment, but among the cancelled ones
		screen(list, 2);
		assertTrue(HotelScreens.waitForText(list, "未找到满足条件的订单") || !HotelScreens.texts(list).contains("已取消"));
		assertFalse(HotelScreens.texts(list).toString(), HotelScreens.texts(list).contains("西单快捷酒店"));
		// Position 8 brings the cancelled order back, with no order waiting for confirmation among
		// the rows.
		screen(list, 8);
		assertTrue(HotelScreens.waitForText(list, "西单快捷酒店"));
		assertTrue(HotelScreens.texts(list).contains("已取消"));
		assertFalse(HotelScreens.texts(list).toString(), HotelScreens.texts(list).contains("待确认"));
	}

	/** Opens the list's screening, picks the order state at position state and submits. */
	private static void screen(Activity list, int state) {
		HotelScreens.clickText(list, "筛选", 0);
		Activity screen = AppDriver.next(HotelScreens.WAIT);
		((Spinner) screen.findViewById(R.id.hotel_order_list_screen_spinner_order_status)).setSelection(state);
		AppDriver.click(R.id.hotel_order_list_screening_submint);
		HotelScreens.back(list, screen);
	}
}
