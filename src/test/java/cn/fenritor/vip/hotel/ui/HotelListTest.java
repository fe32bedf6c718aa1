/*
 * Opens the hotel list for the search screen's default destination and checks sorting, star
 * filtering and the map. sortAndFilterTheList proves the order by comparing where four hotel names
 * appear among the screen's texts, then filters by stars on HotelScreenActivity.
 * mapShowsTheListedHotelsAndOpensOne reads the map activity's marker lists and hotel list, and
 * fires the marker and info-window clicks by calling the handlers directly, reaching private map
 * fields by reflection.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.ui.bjylwy.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;

/** Jobs: the hotel list with its sorting and filters, and the map of the listed hotels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HotelScreens.TALL_SCREEN)
public class HotelListTest {

	private static Activity openList() {
		HotelScreens.openHotelSearch();
		AppDriver.waitForText("北京", HotelScreens.WAIT);
		AppDriver.click(R.id.hotel_search_destination_fragment_submitbtn);
		Activity list = AppDriver.follow("HotelListActivity", HotelScreens.WAIT);
		// Waits for a known hotel so callers start with a filled list.
		assertTrue(AppDriver.waitForText("西单快捷酒店", HotelScreens.WAIT));
		return list;
	}

	@Test
	public void sortAndFilterTheList() {
		Activity list = openList();
		AppDriver.clickText("排序");
		AppDriver.clickText("价格从高到低");
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				List<String> t = AppDriver.texts();
				// indexOf gives each name's first position among the screen's texts; the chain
				// holds only when all four appear in falling price order, since a missing name
				// gives -1 and breaks a comparison.
				return t.indexOf("长安大饭店") >= 0 && t.indexOf("长安大饭店") < t.indexOf("中关村华庭酒店")
						&& t.indexOf("中关村华庭酒店") < t.indexOf("王府井商务酒店") && t.indexOf("王府井商务酒店") < t.indexOf("西单快捷酒店");
			}
		}, HotelScreens.WAIT));
		// The sort bar then carries the chosen order as its label.
		assertTrue(AppDriver.hasText("价格从高到低"));

		AppDriver.clickText("筛选");
		Activity screen = AppDriver.follow("HotelScreenActivity", HotelScreens.WAIT);
		assertTrue(AppDriver.waitForText("四星/高档", HotelScreens.WAIT));
		// Ticking both the four-star and five-star levels leaves a single hotel in the list.
		AppDriver.clickText("四星/高档");
		AppDriver.clickText("五星/豪华");
		AppDriver.clickText("确定");
		HotelScreens.back(list, screen);
		assertTrue(HotelScreens.waitForText(list, "共1家"));
		assertTrue(HotelScreens.texts(list).contains("长安大饭店"));
		assertFalse(HotelScreens.texts(list).contains("中关村华庭酒店"));
	}

	@Test
	public void mapShowsTheListedHotelsAndOpensOne() throws Exception {
		openList();
		AppDriver.clickText("地图");
		HotelMapActivity map = (HotelMapActivity) AppDriver.follow("HotelMapActivity", HotelScreens.WAIT);
		assertNotNull(map);
		// A check that never passes only lets the map screen run for 1500 of the test's time
		// before the markers are counted; its result is ignored.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 1500);
		// One price marker and one detail marker per listed hotel: four of each.
		assertEquals(4, map.price_markers.size());
		assertEquals(4, map.detail_markers.size());
		Marker second = map.price_markers.get(1).getMarker();
		// The marker's z-index serves as its hotel's index in htlist, so the marker must sit at
		// that hotel's coordinates.
		Hotel hotel = map.htlist.get(second.getZIndex());
		assertEquals(hotel.getLat(), second.getPosition().latitude, 1e-9);
		assertEquals(hotel.getLon(), second.getPosition().longitude, 1e-9);

		// a tap on the marker opens its hotel's window; a tap on the window opens the hotel's rooms
		map.onMarkerClick(second);
		// The info window and its click listener are private, so they are read by reflection from
		// BaiduMap and InfoWindow.
		InfoWindow window = (InfoWindow) field(BaiduMap.class, "infoWindow").get(
				field(HotelMapActivity.class, "mBaiduMap").get(map));
		assertNotNull(window);
		((InfoWindow.OnInfoWindowClickListener) field(InfoWindow.class, "listener").get(window)).onInfoWindowClick();
		assertNotNull(AppDriver.follow("HotelRoomListActivity", HotelScreens.WAIT));
		assertTrue(AppDriver.waitForText(hotel.getHotelName(), HotelScreens.WAIT));
		assertTrue(AppDriver.waitForText("标准间", HotelScreens.WAIT));
	}

	/**
	 * Finds only fields declared on c itself, not inherited ones, and makes them readable.
	 */
	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
