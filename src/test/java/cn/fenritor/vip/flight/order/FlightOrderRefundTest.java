/*
 * Starts from a fresh booking rather than a seeded order. It searches and books with another
 * member's login, fills and submits the order form, then follows the refund screens from the order
 * detail. The booked order is read back from the stub server's order list, so the fee and flight
 * number are computed from what the server stored rather than written into the test. The server is
 * stopped and the flight cache cleared after the test.
 */
package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.flight.FlightBookingTest;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.Data;
import travelstub.TravelServer;
import travelstub.ops.FlightOps;

/**
 * Refunding a ticket of an order booked through the app by a company that pays by monthly statement (issued at
 * once): the reason, the leg and passenger, the fee, the refund order, its cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderRefundTest {

	@After
	public void stopServer() {
		TravelServer.stop();
		CacheFlightData.clearn_data();
	}

	@Test
	public void refundAndCancelRefund() {
		// A different login and company from the other tests, the one whose orders are issued at
		// once.
		Activity cabins = FlightBookingTest.openCabins(FlightBookingTest.searchFlights("lina", "654321", "CSFZ0001"));
		FlightBookingTest.bookCabin(cabins, "M");
		// The card id comes from stub member M2001.
		FlightBookingTest.fillOrderForm(Data.memberById("M2001").cardId, "420102198203020048", "武汉分公司培训");
		FlightBookingTest.submitOrder();
		// The last entry of FlightOps.orders is taken as the order just submitted.
		FlightOps.Order order = FlightOps.orders.get(FlightOps.orders.size() - 1);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已出票", FlightOrderSteps.WAIT));
		// with its ticket number
		TextView ticket = (TextView) AppDriver.current().findViewById(R.id.passengers_ticket_number);
		// isShown and a non-empty text together show the number is both visible and filled.
		assertTrue(AppDriver.texts().toString(), ticket.isShown() && ticket.getText().length() > 0);
		AppDriver.clickText("退票");
		assertNotNull(AppDriver.follow("FlightRefundChooseStyleActivity", FlightOrderSteps.WAIT));
		// Picks the voluntary refund style before the next button.
		AppDriver.click(R.id.flight_choose_refund_style_voluntaryticket_lineral);
		AppDriver.click(R.id.flight_choose_refund_style_bootom);
		assertNotNull(AppDriver.follow("FlightOrderRefundChooseActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("李娜", FlightOrderSteps.WAIT));
		FlightOrderSteps.tick(R.id.flight_ticket_addpassenger_checkbox);
		AppDriver.click(R.id.flightorderrefundchooseactivity_refundbutton);
		// M cabin, 8折: 10% of the fare
		long fee = Math.round(Double.parseDouble(order.legs.get(0).cad.pri) * 0.1);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("退票费:¥" + fee, FlightOrderSteps.WAIT));
		AppDriver.clickText("确定");
		assertNotNull(AppDriver.follow("FlightOrderRefundDetailActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已申请", FlightOrderSteps.WAIT));
		String detail = FlightOrderSteps.join(AppDriver.texts());
		assertTrue(detail, detail.contains(order.legs.get(0).fln));
		// The detail must carry the refund style chosen above.
		assertTrue(detail, detail.contains("自愿退票"));
		AppDriver.clickText("取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", FlightOrderSteps.WAIT));
	}
}
