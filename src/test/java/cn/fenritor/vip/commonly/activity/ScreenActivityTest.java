/*
 * Searches flights by feeding the voice recognizer an answer, waits for the five listed flights,
 * opens the filter screen, picks one airline by name, and checks that the list shrinks to that
 * airline's single flight. The ListView taken from the listing screen is read again after
 * returning from the filter, so the filter must act on the listing screen that is already open.
 * The paused choreographer and the server stop bracket the run.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;
import voicestub.Recognizer;

/**
 * The filter of the flight list: the airlines of the listed flights are offered by their names from the bundled
 * airline table, and the list keeps only the flights of the airline picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {
	private static final long WAIT = 20000;

	/** A display draws a frame only when its next vsync comes (see CityListActivityTest). */
	@Before
	public void framesComeWithTime() {
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void keepOnlyTheFlightsOfOneAirline() {
		AppDriver.login("zhangwei", "123456", WAIT);
		assertNotNull(AppDriver.follow("IndexActivity", WAIT));
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View tile = AppDriver.current().getWindow().getDecorView().findViewWithTag("plane");
				return tile != null && tile.getWidth() > 0;
			}
		}, WAIT);
		AppDriver.tapTile("plane");
		assertNotNull(AppDriver.follow("FlightTicketSearchActivity", WAIT));
		AppDriver.click(R.id.flight_search_voice);
		// Now plus 86400000 ms, that is 24 hours, formatted as yyyy-MM-dd, so the search date is
		// always tomorrow's.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
		// Gives the recognizer the JSON a voice search would return: the departure and arrival
		// cities in their semantic slots and the date built above.
		Recognizer.hear("{\"rc\":0,\"text\":\"武汉到上海\",\"semantic\":{\"slots\":{\"startLoc\":{\"cityAddr\":\"武汉\"},"
				+ "\"endLoc\":{\"cityAddr\":\"上海\"},\"startDate\":{\"date\":\"" + tomorrow + "\"}}}}");
		final Activity listing = AppDriver.follow("FlightTicketListingActivity", WAIT);
		assertNotNull(listing);
		final ListView flights = (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
		// Five rows mark the full, unfiltered result; the later count of one means something only
		// against this count.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return flights.getAdapter() != null && flights.getAdapter().getCount() == 5;
			}
		}, WAIT));

		AppDriver.click(R.id.fragment_myairticketlisting_screeninglineal);
		assertEquals("ScreenActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		// The screen's texts serve as the failure message, so a missing label shows what was there
		// instead.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("航空公司:", WAIT));
		AppDriver.clickItem("航空公司:");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("东航", WAIT));
		AppDriver.clickText("东航");
		AppDriver.clickText("确定");
		AppDriver.back();

		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return flights.getAdapter().getCount() == 1;
			}
		}, WAIT));
		// A null convertView makes the adapter build a fresh row for position 0, which is read
		// without being on screen.
		View row = flights.getAdapter().getView(0, null, flights);
		TextView no = (TextView) row.findViewById(R.id.flight_ticketlisting_adapteritem_flight_fno);
		// MU is the flight-number prefix of the airline picked; the text itself is the failure
		// message.
		assertTrue(no.getText().toString(), no.getText().toString().startsWith("MU"));
	}
}
