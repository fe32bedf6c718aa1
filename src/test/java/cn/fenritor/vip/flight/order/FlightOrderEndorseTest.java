/*
 * Walks a ticket change of the ticketed MU5301 order to its end. The steps are: tick the
 * passenger, search the new route, take the first listed flight and its first cabin group,
 * confirm, accept the fee, see the change order and cancel it. Each step follows the next activity
 * by class name and waits for its text, so a screen that never opens fails at that step with the
 * on-screen texts in the message. CacheFlightData is cleared as well as the server stopped, since
 * the change runs through the flight listing and cabin screens that use it.
 */
package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** Changing a ticketed order's ticket: the leg and passenger, a new flight and cabin, the fee, the change order. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderEndorseTest {

	@After
	public void stopServer() {
		TravelServer.stop();
		CacheFlightData.clearn_data();
	}

	@Test
	public void changeToAnotherFlight() {
		FlightOrderSteps.openOrderList("CA8201");
		// MU5301 sits further down the list and must be scrolled into view before its text can be
		// clicked.
		FlightOrderSteps.scrollTo(2);
		FlightOrderSteps.openDetail("MU5301");
		AppDriver.clickText("改签");
		assertNotNull(AppDriver.follow("FlightOrderEndorseChooseActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("张伟", FlightOrderSteps.WAIT));
		// The passenger is ticked on its check box directly before the next button is pressed.
		FlightOrderSteps.tick(R.id.flight_ticket_addpassenger_checkbox);
		AppDriver.click(R.id.flightorderendrosechooseactivity_refundbutton);
		assertNotNull(AppDriver.texts().toString(), AppDriver.follow("FlightOrderEndorseSearchActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("上海") && AppDriver.hasText("广州"));
		// the change search reads as the flight search: cities, date, cabin, then 查询 at the end
		assertTrue(AppDriver.texts().toString(), AppDriver.texts().indexOf("查询") > AppDriver.texts().indexOf("广州"));
		AppDriver.click(R.id.flightsearch_submit);
		Activity listing = AppDriver.follow("FlightTicketListingActivity", FlightOrderSteps.WAIT);
		assertNotNull(AppDriver.texts().toString(), listing);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("MU", FlightOrderSteps.WAIT));
		ListView list = (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
		// The first row is built with getView and clicked directly, taking the first listed flight
		// without scrolling.
		list.getAdapter().getView(0, null, list).performClick();
		Activity cabins = AppDriver.follow("FlightTicketCabinListActivity", FlightOrderSteps.WAIT);
		assertNotNull(AppDriver.texts().toString(), cabins);
		AppDriver.waitForText("普通", FlightOrderSteps.WAIT);
		ExpandableListView lv = (ExpandableListView) cabins.findViewById(R.id.flight_ticketdetailexpandlistview);
		// The first cabin group's view is built and its order button clicked, choosing that cabin
		// without touching the list.
		View group = lv.getExpandableListAdapter().getGroupView(0, true, null, lv);
		group.findViewById(R.id.flight_ticketdetail_order).performClick();
		Activity confirm = AppDriver.follow("FlightOrderEndorseConfirmActivity", FlightOrderSteps.WAIT);
		assertNotNull(AppDriver.texts().toString(), confirm);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("MU4357", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("原航班") && AppDriver.hasText("新航班"));
		AppDriver.click(R.id.flightorderendorseconfirm_refundbutton);
		// M 8折 to Q 6折: 5% of the 800 fare, no fare difference to a cheaper cabin
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("改签费:¥40", FlightOrderSteps.WAIT));
		// Accepting the fee creates the change order, shown as 待确认 with both the old and new
		// flight numbers.
		AppDriver.clickText("确定");
		assertNotNull(AppDriver.texts().toString(), AppDriver.follow("FlightOrderEndorseDetailActivity", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("待确认", FlightOrderSteps.WAIT));
		assertTrue(AppDriver.hasText("MU5301") && AppDriver.hasText("MU4357"));
		// Cancelling the change order must move it to 已取消.
		AppDriver.clickText("取消");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", FlightOrderSteps.WAIT));
	}
}
