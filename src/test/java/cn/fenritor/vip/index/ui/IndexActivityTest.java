/*
 * Checks the home screen reached through a real login. Each tile starts the expected module
 * screen, and the city update service that the home screen starts stores the server's update time,
 * hot airports and train stations. Tiles are tapped through AppDriver.tapTile, and which screen
 * each tap started is read from the application's shadow queue of started activities rather than
 * from the screen in front.
 */
package cn.fenritor.vip.index.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.index.services.UpdateCityService;
import travelstub.TravelServer;

/**
 * The home screen after a login: its tiles open each module, and the city update it starts brings the server's
 * city lists into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	@After
	public void stopServer() {
		// Each test gets a fresh server, since a login starts it through AppDriver.
		TravelServer.stop();
	}

	private static void home() {
		AppDriver.login("zhangwei", "123456", 10000);
		// The login is given 10 seconds, and the home screen is then awaited separately so that a
		// failure names the step.
		assertNotNull("home", AppDriver.follow("IndexActivity", 10000));
	}

	/** Taps the home tile with the tag and returns the screen it starts. */
	private static String tap(final String tag) {
		// The tile has no size until the home screen is laid out, and a tap before then would miss
		// it.
		assertTrue("tile " + tag, AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View v = AppDriver.current().getWindow().getDecorView().findViewWithTag(tag);
				return v != null && v.getWidth() > 0;
			}
		}, 5000));
		AppDriver.tapTile(tag);
		// Each call takes the next intent off the shadow's queue, so each tap is checked only
		// against the activity it started; null means the tap started nothing.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return started == null ? null : started.getComponent().getShortClassName();
	}

	@Test
	public void tilesOpenEachModule() {
		home();
		// All seven tiles are tapped on the same home screen, since started activities are only
		// queued and the home screen stays in front.
		assertEquals("cn.fenritor.vip.flight.ui.FlightTicketSearchActivity", tap("plane"));
		assertEquals("cn.fenritor.vip.hotel.ui.HotelSearchAcitivity", tap("hotel"));
		assertEquals("cn.fenritor.vip.train.ui.TrainQueryActivity", tap("train"));
		assertEquals("cn.fenritor.vip.flightdynamic.ui.FlightDynamicQueryActivity", tap("flight"));
		assertEquals("cn.fenritor.vip.checkin.ui.FlightCheckInSearchActivity", tap("online"));
		assertEquals("cn.fenritor.vip.member.ui.MemberCenterActivity", tap("person"));
		assertEquals("cn.fenritor.vip.approve.ui.TravelApproveInfoActivity", tap("manage"));
	}

	@Test
	public void cityUpdateBringsTheServersLists() {
		home();
		boolean ran = false;
		// The flag is set if any started service is an UpdateCityService, so other services
		// started by the home screen do not matter.
		for (Object service : AppDriver.startedServices()) {
			ran |= service instanceof UpdateCityService;
		}
		assertTrue("city update started by the home screen", ran);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// The stored train-city update time shows that the update reached the train lists,
				// and the hot airport list shows that it reached the flight lists.
				return "2016-10-24 00:00:00".equals(SharedPreferencesUtils.get("TRAINCITYUPDATETIME"))
						&& DataCache.hotflightcitylist != null;
			}
		}, 10000));
		// the hot airports of the server, and the stations it sent still sort under their initial
		assertEquals(5, DataCache.hotflightcitylist.size());
		// the lists are written on a thread of their own once the update times are stored
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 2000);
		// Stations are looked up by their codes in the local database, and each code is expected
		// to give back one station with the server's short name or name.
		assertEquals("SHHQ", VeDbUtils.searchTrainCityByCode("AOH").get(0).getShoteName());
		assertEquals("广州南", VeDbUtils.searchTrainCityByCode("IZQ").get(0).getTrainName());
	}
}
