/*
 * Exercises the city picker opened from the flight and hotel search screens. openFlightSearch logs
 * in and waits until the home screen's plane tile is laid out, then opens the flight search. The
 * pick helper searches a city by name and taps one of its airports. The tests check the airport
 * code put on the search screen's button, the history the picker offers next time, and the warning
 * when both ends are the same city. A hotel city picked from the history must reach the hotel list
 * just as one found by name does; the choreographer is paused for each test and the stub server
 * stopped after it.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.library.customview.button.BarButton;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The city picker, opened from the flight search: a search by name lists the matching airports, the one picked
 * goes back to the search screen, and the picker offers it again under the history; a hotel city picked from the
 * history is searched like one found by name; only an arrival that is the departure city is warned of.
 */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

	/**
	 * A display draws a frame only when its next vsync comes; the picker's locating spinner (a nineoldandroids
	 * animator that repeats without end) would otherwise have the host draw frame after frame with no time passing.
	 */
	@Before
	public void framesComeWithTime() {
		// Pauses frames so that each one comes only when its vsync comes.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	private static void openFlightSearch() {
		AppDriver.login("zhangwei", "123456", 10000);
		assertNotNull(AppDriver.follow("IndexActivity", 10000));
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// The tile is tapped only after it has a width, so the tap lands on a laid-out
				// view; the wait's result is not checked.
				View v = AppDriver.current().getWindow().getDecorView().findViewWithTag("plane");
				return v != null && v.getWidth() > 0;
			}
		}, 5000);
		AppDriver.tapTile("plane");
		assertNotNull(AppDriver.follow("FlightTicketSearchActivity", 5000));
	}

	@Test
	public void pickADepartureCityBySearch() {
		openFlightSearch();
		AppDriver.click(R.id.flight_search_from_city);
		assertEquals("CityListActivity", AppDriver.next(5000).getClass().getSimpleName());
		AppDriver.type(R.id.city_list_fragment_search_edit, "上海");
		assertTrue(AppDriver.waitForText("上海浦东国际机场", 3000));
		assertTrue(AppDriver.hasText("上海虹桥国际机场"));
		AppDriver.clickText("上海浦东国际机场");
		AppDriver.back();
		BarButton from = (BarButton) AppDriver.current().findViewById(R.id.flight_search_from_city);
		assertTrue(AppDriver.waitForText("上海", 2000));
		// The button's tag carries the picked CityContent, whose code is that of the airport
		// tapped, not only the city's name.
		assertEquals("PVG", ((CityContent) from.getTag()).getCityCode());

		// the city chosen is offered first the next time
		AppDriver.click(R.id.flight_search_from_city);
		AppDriver.next(5000);
		// On the next open the picker shows the history heading with the city chosen before.
		assertTrue(AppDriver.waitForText("历史选择", 3000));
		assertTrue(AppDriver.hasText("上海"));
	}

	/** Picks the airport of city from the picker that the search screen's button opens. */
	private static void pick(int button, String city, String airport) {
		// The button opens the picker; typing the city lists its airports, and the one named is
		// tapped.
		AppDriver.click(button);
		AppDriver.next(5000);
		AppDriver.type(R.id.city_list_fragment_search_edit, city);
		assertTrue(AppDriver.waitForText(airport, 3000));
		AppDriver.clickText(airport);
		AppDriver.back();
	}

	@Test
	public void onlyAnArrivalCityThatIsTheDepartureCityIsWarnedOf() {
		openFlightSearch();
		// An arrival alone, with a different departure, raises no warning; the latest toast may be
		// another text or none.
		pick(R.id.flight_search_to_city, "成都", "成都双流国际机场");
		assertNotEquals("出发城市不能与到达城市相同", ShadowToast.getTextOfLatestToast());
		pick(R.id.flight_search_from_city, "成都", "成都双流国际机场");
		// With the same city already the departure, picking it as the arrival gives the warning.
		pick(R.id.flight_search_to_city, "成都", "成都双流国际机场");
		assertEquals("出发城市不能与到达城市相同", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aHotelCityPickedAgainFromTheHistoryIsSearched() {
		AppDriver.login("zhangwei", "123456", 10000);
		assertNotNull(AppDriver.follow("IndexActivity", 10000));
		AppDriver.tapTile("hotel");
		assertNotNull(AppDriver.follow("HotelSearchAcitivity", 5000));
		assertTrue(AppDriver.waitForText("北京", 5000));
		// Opens the picker twice: the first time the city is found by name, the second time it is
		// picked from the history section.
		for (int i = 0; i < 2; i++) {
			AppDriver.click(R.id.hotel_search_destination_city_layout);
			assertEquals("CityListActivity", AppDriver.next(5000).getClass().getSimpleName());
			if (i == 0) {
				// found by name the first time, then offered under the history
				AppDriver.type(R.id.city_list_fragment_search_edit, "北京");
			} else {
				assertTrue(AppDriver.waitForText("历史选择", 3000));
				AppDriver.clickText("历史选择");
			}
			AppDriver.clickItem("北京");
			AppDriver.back();
			assertTrue(AppDriver.waitForText("北京", 2000));
		}
		// The search after a history pick still reaches the hotel list, which shows the stub
		// server's hotel and its count.
		AppDriver.click(R.id.hotel_search_destination_fragment_submitbtn);
		assertNotNull(AppDriver.follow("HotelListActivity", 5000));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("西单快捷酒店", 5000));
		assertTrue(AppDriver.hasText("共4家"));
	}
}
