/*
 * Calls HotelLogic directly, with no screens: how guests are grouped into rooms, which arrival
 * windows are offered for the current hour and night count, and how stars, order states, pay types
 * and distances become labels. The arrival test resets the HotelCache singleton by reflection
 * first and clears it at the end, because the windows offered depend on the night count held
 * there.
 */
package cn.fenritor.vip.hotel.logic;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.entity.ArriveTime;
import cn.fenritor.vip.hotel.entity.HotelPsgInfo;

/** The rules the order form rests on: guests put into rooms by the room's capacity, men and women apart; arrival windows. */
@RunWith(RobolectricTestRunner.class)
public class HotelLogicTest {

	@Test
	public void guestsAreSplitIntoRoomsByCapacityAndSex() {
		ArrayList<Contact> guests = new ArrayList<Contact>();
		guests.add(contact("张伟", "M", "E1"));
		guests.add(contact("李娜", "F", "E2"));
		guests.add(contact("王强", "M", "E3"));
		guests.add(contact("赵敏", "F", "E4"));
		guests.add(contact("刘洋", null, "E5"));

		// Capacity 2 over two men, two women and one guest with a null sex gives 3 rooms in the
		// order men, unknown, women; names are joined by commas, while employee ids also carry a
		// trailing comma.
		ArrayList<HotelPsgInfo> twin = HotelLogic.getHotelRoomList(guests, 2);
		assertEquals(3, twin.size());
		assertEquals("张伟,王强", twin.get(0).getName());
		assertEquals("E1,E3,", twin.get(0).getPassengerempid());
		assertEquals("刘洋", twin.get(1).getName());
		assertEquals("李娜,赵敏", twin.get(2).getName());

		// Capacity 1 gives one room per guest; the last room holds the second woman, not the last
		// guest added, so rooms follow the sex grouping rather than input order.
		ArrayList<HotelPsgInfo> single = HotelLogic.getHotelRoomList(guests, 1);
		assertEquals(5, single.size());
		assertEquals("张伟", single.get(0).getName());
		assertEquals("赵敏", single.get(4).getName());

		// No guests give no rooms at all, not one empty room.
		assertEquals(0, HotelLogic.getHotelRoomList(new ArrayList<Contact>(), 2).size());
	}

	@Test
	public void arrivalWindowsOfferTheNextWindowOfTodayAndTheNightUnlessLeavingToday() throws Exception {
		// Clearing the static hotelCache field makes the next getInstance work from an empty
		// cache, so no night count left by another test leaks in.
		java.lang.reflect.Field f = HotelCache.class.getDeclaredField("hotelCache");
		f.setAccessible(true);
		f.set(null, null);
		int hour = Integer.parseInt(VeDate.getHour());
		ArrayList<ArriveTime> times = HotelLogic.getArriveTimeeScope();
		assertEquals(2, times.size());
		// The first window follows the hour: at 15 it is before 18, at 19 before 20, at 21 before
		// 24; the second is always the overnight window from 24:00 to 6:00.
		assertEquals(hour < 18 ? "18点之前" : hour < 20 ? "20点之前" : "24点之前", times.get(0).getDisplay());
		assertEquals("次日6点之前", times.get(1).getDisplay());
		assertEquals("24:00", times.get(1).getEarliestTime());
		assertEquals("6:00", times.get(1).getLatestTime());

		// leaving today: no night arrival
		HotelCache.getInstance().setNightCount(0);
		times = HotelLogic.getArriveTimeeScope();
		assertEquals(1, times.size());
		// Cleared so the night count of 0 does not reach later tests.
		HotelCache.getInstance().cleanAllData();
	}

	@Test
	public void labelsOfStarsStatesAndDistances() {
		assertEquals("五星/豪华", HotelLogic.getHotelStar("5A"));
		assertEquals("", HotelLogic.getHotelStar("9"));
		assertEquals(3f, HotelLogic.getHotelStarF("3"), 0);
		assertEquals("已订妥", HotelLogic.getHotelOrderState("3A"));
		assertEquals("已取消", HotelLogic.getHotelOrderState("8"));
		assertEquals("现付", HotelLogic.getHotelPayType("0"));
		// Under one kilometre the distance becomes whole metres (0.636 gives 636); above it,
		// kilometres to one decimal (1.23 gives 1.3); zero gives no label.
		assertEquals("距离636米", HotelLogic.getDestances("0.636"));
		assertEquals("距离1.3公里", HotelLogic.getDestances("1.23"));
		assertEquals("", HotelLogic.getDestances("0"));
		// The seek-bar value is steps times unit: 1 × 500 shows as 500.0 metres, 3 × 500 = 1500 as
		// 1.5 kilometres, and formatSeek gives the kilometre figure alone.
		assertEquals("500.0米", HotelLogic.formtaSeekbarShow(1, 500));
		assertEquals("1.5公里", HotelLogic.formtaSeekbarShow(3, 500));
		assertEquals("1.5", HotelLogic.formatSeek(3, 500));
	}

	private static Contact contact(String name, String sex, String empId) {
		Contact c = new Contact();
		c.setName(name);
		c.setSex(sex);
		c.setEmpId(empId);
		return c;
	}
}
