package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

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
		AppDriver.clickText("筛选");
		assertNotNull(AppDriver.follow("FlightOrderLisScreeningActivity", FlightOrderSteps.WAIT));
		// 已出票
		((Spinner) AppDriver.current().findViewById(R.id.flight_orderlist_search_spinner_ddzt)).setSelection(5);
		AppDriver.waitForText("已出票", 500);
		AppDriver.click(R.id.flight_orderlist_search_submitbtn);
		assertNotNull(AppDriver.back());
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("MU5301", FlightOrderSteps.WAIT));
		assertFalse(AppDriver.texts().toString(), AppDriver.hasText("CA8201"));
	}
}
