/*
 * Logs in, opens the flight-status tile, picks two cities for a route search, then checks the
 * flight list, one flight's detail screen with both cities' weather, and a lookup of the same
 * flight by its number. chooseCity, text and picture are package-private so FlightStatusRulesTest
 * and FollowFlightTest reuse them; all three read whichever activity AppDriver reports as current.
 * T comes from OnlineCheckInTest, giving these tests one shared wait bound.
 */
package cn.fenritor.vip.flightdynamic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.checkin.ui.OnlineCheckInTest;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Flight status from the home screen's flight-status tile: the flights of a route today, one flight's status with the
 * weather of its cities, and the same flight found by its number.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {
	static final long T = OnlineCheckInTest.T;

	@Test
	public void findsTheFlightsOfARouteAndOneFlightsStatus() {
		assertNotNull("no screen after the login", AppDriver.login("zhangwei", "123456", T));
		AppDriver.tapTile("flight");
		assertNotNull(AppDriver.follow("FlightDynamicQueryActivity", T));
		// by route
		chooseCity(R.id.ll_flight_fil_to_city, R.id.tv_flight_fil_to_city, "武汉");
		chooseCity(R.id.ll_flight_fil_fo_city, R.id.tv_flight_fil_fo_city, "北京");
		AppDriver.click(R.id.flightfilsheech);
		Activity list = AppDriver.follow("FlightDynamicListActivity", T);
		assertNotNull(list);
		assertTrue(AppDriver.hasText("武汉→北京"));
		assertTrue(AppDriver.hasText("(共5)趟航班"));
		ListView flights = (ListView) list.findViewById(R.id.lvdynamic);
		assertEquals(5, flights.getAdapter().getCount());

		// one flight's status
		AppDriver.clickItem("CZ");
		assertNotNull(AppDriver.follow("FlightdynamicsInfoActiviy", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("武汉天河国际机场", T));
		String number = text(R.id.tv_flight_number_info);
		assertTrue(number, number.startsWith("CZ"));
		assertTrue(AppDriver.hasText("北京首都国际机场"));
		assertTrue(AppDriver.hasText("13:40"));
		assertTrue(AppDriver.hasText("(延误)"));
		// The status changes with the time of day, so any of the four names is accepted.
		assertTrue(Arrays.asList("未起飞", "待起飞", "飞行中", "已降落").contains(text(R.id.flight_status_info)));
		// the weather of both cities, with the day's picture
		assertTrue(AppDriver.texts().toString(), AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return text(R.id.to_weather_info).equals("武汉:10 ~ 2℃") && text(R.id.of_weather_info).equals("北京:5 ~ -4℃")
						&& picture(R.id.tocityimage) && picture(R.id.focityimage);
			}
		}, T));

		// the same flight by its number
		AppDriver.back();
		AppDriver.back();
		AppDriver.clickText("航班号查询");
		// Typed in lower case, yet the field must then hold the number as first read, so the field
		// upper-cases what is typed.
		AppDriver.type(R.id.ev_flight_number, number.toLowerCase());
		assertEquals(number, text(R.id.ev_flight_number));
		AppDriver.click(R.id.flightnumbersheech);
		assertNotNull(AppDriver.follow("FlightDynamicListActivity", T));
		assertTrue(AppDriver.hasText("(共1)趟航班"));
		assertTrue(AppDriver.waitForText(number, T));
	}

	/**
	 * The flight city list spins its locating icon without end (an endless animation): screen frames run as the
	 * test's clock moves on, not all at once.
	 */
	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	/** Picks a city of the route search (the departure or arrival row) in the city list. */
	static void chooseCity(final int row, int shown, String city) {
		// the query pages are made when the pager is laid out
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return AppDriver.current().findViewById(row) != null;
			}
		}, T));
		AppDriver.click(row);
		// The city list opens as its own activity; typing narrows it so clickItem finds the city,
		// and back returns to the query screen, whose shown view must then hold that city.
		assertNotNull(AppDriver.follow("CityListActivity", T));
		AppDriver.type(R.id.city_list_fragment_search_edit, city);
		AppDriver.clickItem(city);
		AppDriver.back();
		assertEquals(city, text(shown));
	}

	/**
	 * Used inside polls: false until the image view has a drawable.
	 */
	static boolean picture(int id) {
		return ((ImageView) AppDriver.current().findViewById(id)).getDrawable() != null;
	}

	/**
	 * Reads from the current activity only, so the caller must already be on the screen holding
	 * id.
	 */
	static String text(int id) {
		return ((TextView) AppDriver.current().findViewById(id)).getText().toString();
	}
}
