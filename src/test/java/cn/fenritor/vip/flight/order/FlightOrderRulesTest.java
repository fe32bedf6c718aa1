/*
 * Checks when an order's detail offers 退票 and 改签. They are hidden on an unpaid booked order, shown
 * on a ticketed one, hidden while a refund holds its only ticket, and shown again once that refund
 * is cancelled. The steps must run in this order in one test, because each rests on the server
 * state the one before left. The refund applied midway is what hides the buttons, and cancelling
 * it from the refund orders tab restores them. openOrderList is called again before each check, so
 * the detail is opened afresh.
 */
package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** Which orders offer refund and change: not an unpaid one, and not a ticket a refund already holds. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderRulesTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void refundAndChangeOffered() {
		FlightOrderSteps.openOrderList("CA8201");
		FlightOrderSteps.openDetail("CA8201");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已订座", FlightOrderSteps.WAIT));
		// texts() is a list, so contains needs an exact text; a longer label such as 退票订单 does not
		// count.
		assertFalse(AppDriver.texts().toString(), AppDriver.texts().contains("退票") || AppDriver.texts().contains("改签"));

		FlightOrderSteps.openOrderList("CA8201");
		FlightOrderSteps.scrollTo(2);
		FlightOrderSteps.openDetail("MU5301");
		assertTrue(AppDriver.texts().toString(), AppDriver.texts().contains("退票") && AppDriver.texts().contains("改签"));
		AppDriver.clickText("退票");
		assertNotNull(AppDriver.follow("FlightRefundChooseStyleActivity", FlightOrderSteps.WAIT));
		AppDriver.click(R.id.flight_choose_refund_style_voluntaryticket_lineral);
		AppDriver.click(R.id.flight_choose_refund_style_bootom);
		assertNotNull(AppDriver.follow("FlightOrderRefundChooseActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("张伟", FlightOrderSteps.WAIT));
		FlightOrderSteps.tick(R.id.flight_ticket_addpassenger_checkbox);
		AppDriver.click(R.id.flightorderrefundchooseactivity_refundbutton);
		// Only the fee label is checked; the amount is not what this test is about.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("退票费:¥", FlightOrderSteps.WAIT));
		AppDriver.clickText("确定");
		assertNotNull(AppDriver.follow("FlightOrderRefundDetailActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已申请", FlightOrderSteps.WAIT));

		// the only ticket is held by the refund: neither refund nor change is offered again
		FlightOrderSteps.openOrderList("CA8201");
		FlightOrderSteps.scrollTo(2);
		FlightOrderSteps.openDetail("MU5301");
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("已出票"));
		assertFalse(AppDriver.texts().toString(), AppDriver.texts().contains("退票") || AppDriver.texts().contains("改签"));

		// once the refund is cancelled from the refund orders, the ticket may be changed again
		FlightOrderSteps.openOrderList("CA8201");
		// The refund orders tab lists the refund just applied; clicking its status text opens it.
		AppDriver.clickText("退票订单");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已申请", FlightOrderSteps.WAIT));
		AppDriver.clickText("已申请");
		assertNotNull(AppDriver.follow("FlightOrderRefundDetailActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已申请", FlightOrderSteps.WAIT));
		AppDriver.clickText("取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", FlightOrderSteps.WAIT));
		FlightOrderSteps.openOrderList("CA8201");
		FlightOrderSteps.scrollTo(2);
		FlightOrderSteps.openDetail("MU5301");
		// Both actions are back once the refund no longer holds the ticket.
		assertTrue(AppDriver.texts().toString(), AppDriver.texts().contains("退票") && AppDriver.texts().contains("改签"));
	}
}
