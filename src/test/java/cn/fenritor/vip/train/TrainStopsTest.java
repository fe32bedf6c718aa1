/*
 * Drives the app through a train search to train G80's detail screen and checks its duration and
 * same-day labels, its seat list and, after the stop-information tap, its stop list. TravelServer
 * is stopped after each test.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** A listed train's details: its seats with prices and tickets left, and its stops. */
@RunWith(RobolectricTestRunner.class)
public class TrainStopsTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void detailsAndStops() {
		TrainSteps.openSearch("zhangwei", "123456");
		TrainSteps.searchTrains();
		TrainSteps.openTrain("G80");
		assertTrue(AppDriver.hasText("车次详情"));
		assertTrue(AppDriver.hasText("4时3分"));
		assertTrue(AppDriver.hasText("当日达"));
		// Seats with tickets first, cheapest first: 二等座 plenty, 一等座 plenty, 商务座 five left
		String seats = TrainSteps.join(AppDriver.texts());
		assertTrue(seats, seats.contains("二等座 票量充足 ￥565.5 一等座 票量充足 ￥909.5 商务座 5张 ￥1782.0"));

		AppDriver.click(R.id.tv_stop_information);
		// Stops are waited for, up to TrainSteps.WAIT, before being read; a timeout fails with the
		// texts then on screen.
		assertTrue("no stops shown: " + AppDriver.texts(), AppDriver.waitForText("广州南", TrainSteps.WAIT));
		String stops = TrainSteps.join(AppDriver.texts());
		assertTrue(stops, stops.contains("广州南 ---- 07:00 ----"));
		// Columns are station, arrival, departure and stop time: arriving 10:58 and leaving 11:02
		// gives 4分钟.
		assertTrue(stops, stops.contains("武汉 10:58 11:02 4分钟"));
		assertTrue(stops, stops.contains("北京西 15:05 --- ----"));
	}
}
