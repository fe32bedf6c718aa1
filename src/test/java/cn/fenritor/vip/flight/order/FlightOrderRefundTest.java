package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** Refunding a ticketed order's ticket: the reason, the leg and passenger, the fee, the refund order, its cancel. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderRefundTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void refundAndCancelRefund() {
		FlightOrderSteps.openOrderList("CA8201");
		FlightOrderSteps.scrollTo(2);
		FlightOrderSteps.openDetail("MU5301");
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("已出票"));
		AppDriver.clickText("退票");
		assertNotNull(AppDriver.follow("FlightRefundChooseStyleActivity", FlightOrderSteps.WAIT));
		AppDriver.click(R.id.flight_choose_refund_style_voluntaryticket_lineral);
		AppDriver.click(R.id.flight_choose_refund_style_bootom);
		assertNotNull(AppDriver.follow("FlightOrderRefundChooseActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("张伟", FlightOrderSteps.WAIT));
		FlightOrderSteps.tick(R.id.flight_ticket_addpassenger_checkbox);
		AppDriver.click(R.id.flightorderrefundchooseactivity_refundbutton);
		// M cabin, 8折: 10% of the 800 fare
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("退票费:¥80", FlightOrderSteps.WAIT));
		AppDriver.clickText("确定");
		assertNotNull(AppDriver.follow("FlightOrderRefundDetailActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已申请", FlightOrderSteps.WAIT));
		String detail = FlightOrderSteps.join(AppDriver.texts());
		assertTrue(detail, detail.contains("MU5301"));
		assertTrue(detail, detail.contains("自愿退票"));
		AppDriver.clickText("取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", FlightOrderSteps.WAIT));
	}
}
