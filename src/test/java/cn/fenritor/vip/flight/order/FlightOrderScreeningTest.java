/*
 * Screens the order list by the status at spinner position 5, 已出票. It checks that the ticketed
 * MU5301 stays listed and the unpaid CA8201 is gone. A title width above zero shows it was still
 * laid out after screening.
 */
package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** Screening the flight order list by order status: only the ticketed order stays listed. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderScreeningTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void screenByStatus() {
		FlightOrderSteps.openOrderList("CA8201");
		FlightOrderSteps.screenByStatus(5, "已出票");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("MU5301", FlightOrderSteps.WAIT));
		assertFalse(AppDriver.texts().toString(), AppDriver.hasText("CA8201"));
		// the title keeps its room beside 筛选 and its notice dot
		assertTrue(AppDriver.current().findViewById(R.id.top_view_title).getWidth() > 0);
	}
}
