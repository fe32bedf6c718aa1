/*
 * Searches 武汉 to 北京 from the form and checks the list's route header, count, station, price and
 * duration. It then goes back and searches 武汉 to 上海 by voice, feeding Recognizer a recognition
 * result as JSON. It checks that the new list shows that route and date and none of the first
 * route's trains.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;
import voicestub.Recognizer;

/** Search trains: from the home screen's train tile, by the cities and date shown, and by voice. */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void searchByFormAndByVoice() {
		TrainSteps.openSearch("zhangwei", "123456");
		assertTrue(AppDriver.hasText("武汉") && AppDriver.hasText("北京"));
		TrainSteps.searchTrains();
		// The trains from 武汉 to 北京's stations, each with its cheapest seat that has tickets
		assertTrue(AppDriver.hasText("武汉-北京"));
		assertTrue(AppDriver.hasText("(共5条)"));
		assertTrue(AppDriver.hasText("北京西"));
		assertTrue(AppDriver.hasText("¥565.5"));
		// G518 leaves at 08:00 and arrives at 12:28, which is 268 minutes, shown as 4时28分.
		assertTrue(AppDriver.hasText("4时28分"));
		// D3006 belongs to the 上海 route checked below, so its absence here shows that the list is
		// per route.
		assertFalse(AppDriver.hasText("D3006"));

		AppDriver.back();
		// Three days ahead: 3 * 86400000 ms are added to now and formatted as yyyy-MM-dd, as the
		// list header shows dates.
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3 * 86400000L));
		AppDriver.click(R.id.train_search_voice);
		Recognizer.hear("{\"rc\":0,\"text\":\"从武汉到上海的火车票\",\"semantic\":{\"slots\":{\"startLoc\":{\"cityAddr\":\"武汉\"},"
				+ "\"endLoc\":{\"cityAddr\":\"上海\"},\"startDate\":{\"date\":\"" + day + "\"}}}}");
		assertNotNull("the voice search listed nothing", AppDriver.follow("TrainListActivity", TrainSteps.WAIT));
		assertTrue("no trains to 上海: " + AppDriver.texts(), AppDriver.waitForText("D3006", TrainSteps.WAIT));
		assertTrue(AppDriver.hasText("武汉-上海"));
		assertTrue(AppDriver.hasText(day));
		assertTrue(AppDriver.hasText("上海虹桥"));
		assertFalse(AppDriver.hasText("G518"));
	}
}
