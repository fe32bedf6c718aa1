/*
 * Checks the bundled city database once the app has copied it and loaded it into the caches: the
 * flight, hotel and train city lookups, the pickers' searches, the address regions and the search
 * history. Each test first polls loaded() through AppDriver.waitFor, because copying and loading
 * run while the app starts and the test thread would otherwise read empty caches. loaded()
 * compares the copied file's length with the byte count of the raw resource, and it also needs the
 * train city cache to be filled. The helpers names and sorted turn cache entries into plain name
 * lists, so a whole letter group can be compared with one string.
 */
package cn.fenritor.vip.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCityHisory;
import cn.fenritor.vip.flight.entity.AddressAreaInfo;
import cn.fenritor.vip.flight.entity.AddressCityInfo;
import cn.fenritor.vip.flight.entity.AddressProvinceInfo;
import cn.fenritor.vip.library.xutils.db.sqlite.WhereBuilder;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * The city databases the app ships: copied and loaded into the caches as the app starts (VeApplication), searched
 * by the city pickers, and the search history they keep.
 */
@RunWith(RobolectricTestRunner.class)
public class CityDatabaseTest {

	/** The bundled city database is in place (copied whole by the app as it starts; opening it may add a table) and loaded into the caches. */
	private static boolean loaded() {
		// The copy is looked for at a path built from "/data", the data directory's absolute path
		// and the package name.
		File placed = new File("/data" + Environment.getDataDirectory().getAbsolutePath() + "/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/fenritor_b2g_161024.db");
		// A partial copy is shorter than the resource, so the length test fails until the copy has
		// finished. The length may exceed the resource's, which is why >= is used. A non-empty
		// train city list shows the caches have been filled from the file.
		return placed.length() >= bundledSize() && !new CacheTrainCityCompose().getAllTrainCity().isEmpty();
	}

	/**
	 * Counts the bytes by reading the raw resource through to its end, because the stream gives no
	 * length beforehand.
	 */
	private static long bundledSize() {
		try {
			InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.fenritor_b2g_161024);
			long n = 0;
			byte[] buf = new byte[4096];
			// The loop ends when read returns -1 at the end of the stream, and also on a 0-byte
			// read.
			for (int r; (r = in.read(buf)) > 0;) {
				n += r;
			}
			in.close();
			return n;
		} catch (IOException e) {
			// A read failure is rethrown unchecked, so the polling check fails with the cause
			// rather than returning a wrong size.
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void bundledCitiesLoadAndSearch() {
		// Polls for up to 20 seconds; if the caches never fill, the test fails here rather than on
		// an empty lookup below.
		assertTrue("caches loaded", AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return loaded();
			}
		}, 20000));
		CacheFlightCityCompose flights = CacheFlightCityCompose.getInstance();
		// The map is keyed by initial letter, and the "B" group holds two entries that carry the
		// same city name.
		HashMap<String, List<CityContent>> byLetter = flights.getAllFlightCity("1", CacheTool.KindState.FLIGHT_CITY);
		assertEquals("[北京, 北京]", names(byLetter.get("B")).toString());
		assertEquals("上海虹桥国际机场", flights.getAirport("SHA"));
		assertEquals("国航", flights.getAirComp("CA"));
		assertEquals("CTU", flights.getFlightCity("CTU").getAirportCode());
		// the pickers' search: by name, by code, domestic only
		assertEquals(2, VeDbUtils.searchFlightCityBylike("上海", "1").size());
		assertEquals("广州", VeDbUtils.searchFlightCityBylike("CAN", "1").get(0).getCityName());
		// The second argument picks the set searched: the same name finds two rows with "1" and
		// none with "0".
		assertEquals(0, VeDbUtils.searchFlightCityBylike("上海", "0").size());
		assertEquals("10458", VeDbUtils.searchHotelCityBylike("武汉", "1").get(0).getCityCode());
		assertEquals("AOH", VeDbUtils.searchTrainCityBylike("虹桥").get(0).getCityCode());
		HashMap<String, List<CityContent>> hotels = new CacheHotelCityCompose().getAllHotelCity("1", CacheTool.KindState.HOTEL_CITY);
		// The order within a letter group is not asserted, so the names are sorted before they are
		// compared.
		assertEquals("[上海, 深圳]", sorted(names(hotels.get("S"))).toString());
		// the address picker's provinces, cities of a province, districts of a city
		assertEquals(5, VeDbUtils.findAll(AddressProvinceInfo.class, 1).size());
		// WhereBuilder restricts rows by the father column, so only the children of the given
		// parent code are returned, two in each case here.
		List<AddressCityInfo> cities = VeDbUtils.findAll(AddressCityInfo.class, WhereBuilder.b().and("father", "=", "440000"), 1);
		assertEquals(2, cities.size());
		List<AddressAreaInfo> areas = VeDbUtils.findAll(AddressAreaInfo.class, WhereBuilder.b().and("father", "=", "420100"), 1);
		assertEquals(2, areas.size());
	}

	@Test
	public void historyKeepsOneRowPerCityAndTheSixNewest() {
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return loaded();
			}
		}, 20000));
		// Seven codes are saved in order with rising create times, and then the second code is
		// saved again with the latest time. The history keeps one row per code and only the six
		// newest, newest first. That yields SHA, then PVG back to CAN, and the oldest, PEK, is
		// dropped.
		String[] codes = { "PEK", "SHA", "CAN", "SZX", "WUH", "CTU", "PVG" };
		for (int i = 0; i < codes.length; i++) {
			FlightCityHisory h = new FlightCityHisory();
			h.setCityCode(codes[i]);
			h.setCityName(codes[i]);
			// Only the loop index changes the minute's last digit, so the times sort in save
			// order. With ten or more codes the index would have two digits and break the format.
			h.setCreateDate("2016-10-24 10:0" + i);
			VeDbUtils.saveOrUpdateHistoryCity(h);
		}
		// choosing a city again moves it up instead of adding a row
		FlightCityHisory again = new FlightCityHisory();
		again.setCityCode("SHA");
		again.setCityName("SHA");
		again.setCreateDate("2016-10-24 10:09");
		VeDbUtils.saveOrUpdateHistoryCity(again);
		List<CityContent> history = CacheFlightCityCompose.getInstance().selectHistory(FlightCityHisory.class);
		List<String> shown = new ArrayList<String>();
		for (CityContent c : history) {
			shown.add(c.getCityCode());
		}
		assertEquals("[SHA, PVG, CTU, WUH, SZX, CAN]", shown.toString());
		// Looks the row up through the cityCode column, which shows that re-saving updated the row
		// rather than removing it.
		assertNotNull(VeDbUtils.searchCityHistoryBycode(FlightCityHisory.class, "cityCode", "SHA"));
	}

	/**
	 * A letter with no cities yields an empty list rather than a NullPointerException, so the
	 * assertion reports the mismatch.
	 */
	private static List<String> names(List<CityContent> list) {
		List<String> out = new ArrayList<String>();
		if (list != null) {
			for (CityContent c : list) {
				out.add(c.getCityName());
			}
		}
		return out;
	}

	/**
	 * Sorts the given list in place and returns that same list.
	 */
	private static List<String> sorted(List<String> l) {
		java.util.Collections.sort(l);
		return l;
	}
}
