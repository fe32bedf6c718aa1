/*
 * Logs in picking the card CSFZ0001 and books G518 without an account; the ticket must be issued
 * at once, with a pick-up number. It then refunds the ticket through the confirm alert and finds
 * the refund under the refund tab and in its details, both in the applying state.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import travelstub.TravelServer;

/**
 * Refund an issued ticket: the branch company pays by monthly statement, so its bookings are issued at once; the
 * refund then shows in the refund list and its details.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRefundTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void refundTheIssuedTicket() {
		TrainSteps.openSearch("lina", "654321", "CSFZ0001");
		TrainSteps.searchTrains();
		TrainSteps.book("G518", "二等座");
		// An issued ticket carries the pick-up number checked next, and the 退票 button used below.
		assertTrue(AppDriver.waitForText("已出票", TrainSteps.WAIT));
		assertTrue(AppDriver.hasText("取票单号"));

		TrainSteps.clickButton("退票");
		TrainSteps.confirm();
		assertTrue("the ticket was not refunded: " + AppDriver.texts(), AppDriver.waitForText("已退票", TrainSteps.WAIT));

		TrainSteps.pressBack();
		assertNotNull(AppDriver.follow("TrainOrderInfoActivity", TrainSteps.WAIT));
		AppDriver.clickText("退票订单");
		// The refund list shows the refund as 申请中, although the order screen above showed 已退票.
		assertTrue(AppDriver.waitForText("申请中", TrainSteps.WAIT));
		String list = TrainSteps.join(AppDriver.texts());
		assertTrue(list, list.contains("武汉--北京西 G518 李娜"));
		AppDriver.clickItem("申请中");
		assertNotNull(AppDriver.follow("TrainReturnOrderDetailsActivity", TrainSteps.WAIT));
		assertTrue(AppDriver.waitForText("退票状态:申请中", TrainSteps.WAIT));
		String refund = TrainSteps.join(AppDriver.texts());
		assertTrue(refund, refund.contains("李娜"));
	}
}
