/*
 * Drives the order list through an unpaid booked order: its list row, its detail and cancelling
 * it. It then screens the list by the cancelled status to see that order and no other. The stub
 * travel server is stopped after the test.
 */
package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import travelstub.TravelServer;

/** The flight order list, an unpaid order's detail and its cancel; the cancelled order under 已取消. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderCancelTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void listDetailAndCancel() {
		FlightOrderSteps.openOrderList("CA8201");
		String list = FlightOrderSteps.join(AppDriver.texts());
		// join puts a space after each screen text, so the row must show route, flight, fare,
		// passenger and both statuses adjacent and in this order.
		assertTrue(list, list.contains("武汉-北京 CA8201 ¥1070 张伟 已订座 未支付"));
		FlightOrderSteps.openDetail("CA8201");
		String detail = FlightOrderSteps.join(AppDriver.texts());
		assertTrue(detail, detail.contains("FS0002"));
		assertTrue(detail, detail.contains("已订座"));
		AppDriver.clickText("取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", FlightOrderSteps.WAIT));
		assertFalse(AppDriver.hasText("已订座"));
		// the cancelled order is found when the list is screened by 已取消, and only it
		AppDriver.back();
		// Position 6 of the status spinner is the 已取消 entry.
		FlightOrderSteps.screenByStatus(6, "已取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("CA8201", FlightOrderSteps.WAIT));
		// MU5301 being absent shows the screen kept only the cancelled status.
		assertFalse(AppDriver.texts().toString(), AppDriver.hasText("MU5301"));
	}
}
