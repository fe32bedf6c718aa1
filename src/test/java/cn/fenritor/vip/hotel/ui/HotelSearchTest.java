/*
 * Checks the search modes of the hotel search screen against the server's small test data. Each
 * case opens the search from a fresh login, sets one kind of criterion, submits, and reads the
 * count line and hotel names on the list screen. Keyword and district picks are made on a separate
 * screen and handed back to the search with HotelScreens.back before submitting.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/** Job: search hotels by destination, nearby the current position, and by keyword, landmark or district. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HotelScreens.TALL_SCREEN)
public class HotelSearchTest {

	@Test
	public void destinationAndNearbySearchListTheHotels() {
		HotelScreens.openHotelSearch();
		// The default destination search uses the city the home screen stored, and it lists all
		// four test hotels.
		assertTrue(AppDriver.waitForText("北京", HotelScreens.WAIT));
		AppDriver.click(R.id.hotel_search_destination_fragment_submitbtn);
		assertTrue(AppDriver.follow("HotelListActivity", HotelScreens.WAIT) != null);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("西单快捷酒店", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("中关村华庭酒店"));
		// The price line of one listed hotel is also checked, to show that list rows carry prices.
		assertTrue(AppDriver.hasText("¥360"));
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("共4家"));

		// nearby: located at the stand-in's test position in Beijing, 1 km around it
		HotelSearchAcitivity search = HotelScreens.openHotelSearch();
		AppDriver.clickText("周边酒店");
		assertTrue(AppDriver.waitForText("北京市东城区（王府井大街附近）", HotelScreens.WAIT));
		// The default nearby radius is shown as one kilometre.
		assertEquals("1.0公里", ((TextView) search.findViewById(R.id.hotel_search_surround_fragment_rang)).getText().toString());
		AppDriver.click(R.id.hotel_search_surround_fragment_submitbtn);
		assertTrue(AppDriver.follow("HotelListActivity", HotelScreens.WAIT) != null);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("王府井商务酒店", HotelScreens.WAIT));
		// Nearby results show each hotel's distance, in metres when under a kilometre.
		assertTrue(AppDriver.hasText("距离636米"));
		assertTrue(AppDriver.hasText("长安大饭店"));
		// The hotel outside the radius is left out, so the count drops to two.
		assertFalse(AppDriver.hasText("中关村华庭酒店"));
		assertTrue(AppDriver.hasText("共2家"));
	}

	@Test
	public void keywordLandmarkAndDistrictNarrowTheSearch() {
		HotelSearchAcitivity search = HotelScreens.openHotelSearch();
		AppDriver.waitForText("北京", HotelScreens.WAIT);
		AppDriver.click(R.id.hotel_search_destination_keyword_layout);
		Activity keyword = AppDriver.follow("HotelKeyWordActivity", HotelScreens.WAIT);
		// Typing the keyword makes the keyword screen suggest matching places, together with a
		// plain "containing" search entry.
		AppDriver.type(R.id.hotel_search_poi_fragment_editview, "王府井");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("王府井大街", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("查找包含【王府井】的酒店"));
		AppDriver.clickText("王府井大街");
		// The chosen place only reaches the search screen's keyword field once the keyword
		// screen's result is handed back.
		HotelScreens.back(search, keyword);
		assertEquals("王府井大街", ((TextView) search.findViewById(R.id.h_destination_travel_keyword_value)).getText().toString());
		search.findViewById(R.id.hotel_search_destination_fragment_submitbtn).performClick();
		assertTrue(AppDriver.follow("HotelListActivity", HotelScreens.WAIT) != null);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("西单快捷酒店", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("长安大饭店"));
		assertFalse(AppDriver.hasText("中关村华庭酒店"));
		// A place keyword narrows the list to the three hotels near it.
		assertTrue(AppDriver.hasText("共3家"));

		// a district of the city
		search.findViewById(R.id.hotel_search_destination_keyword_layout).performClick();
		keyword = AppDriver.follow("HotelKeyWordActivity", HotelScreens.WAIT);
		AppDriver.clickText("行政区");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("西城区", HotelScreens.WAIT));
		// The click is limited to the district grid so that "东城区" shown elsewhere on the screen
		// cannot be clicked instead.
		HotelScreens.clickText(keyword.findViewById(R.id.hotel_search_administration_gridview), "东城区", 0);
		HotelScreens.back(search, keyword);
		assertEquals("东城区", ((TextView) search.findViewById(R.id.h_destination_travel_keyword_value)).getText().toString());
		search.findViewById(R.id.hotel_search_destination_fragment_submitbtn).performClick();
		assertTrue(AppDriver.follow("HotelListActivity", HotelScreens.WAIT) != null);
		// The district search lists only the two hotels in that district.
		assertTrue(AppDriver.waitForText("共2家", HotelScreens.WAIT));
		assertTrue(AppDriver.hasText("王府井商务酒店"));
		assertFalse(AppDriver.hasText("西单快捷酒店"));
	}
}
