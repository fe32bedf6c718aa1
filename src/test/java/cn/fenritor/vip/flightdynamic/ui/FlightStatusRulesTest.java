package cn.fenritor.vip.flightdynamic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The rules the flight status list rests on: its filter by airline, by planned departure time and by status
 * (with "不限" setting none), and the status names it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusRulesTest {
	static final long T = FlightStatusTest.T;

	@Test
	public void theListFiltersByAirlineTimeAndStatus() {
		assertNotNull("no screen after the login", AppDriver.login("zhangwei", "123456", T));
		AppDriver.tapTile("flight");
		assertNotNull(AppDriver.follow("FlightDynamicQueryActivity", T));
		FlightStatusTest.chooseCity(R.id.ll_flight_fil_to_city, R.id.tv_flight_fil_to_city, "武汉");
		FlightStatusTest.chooseCity(R.id.ll_flight_fil_fo_city, R.id.tv_flight_fil_fo_city, "北京");
		AppDriver.click(R.id.flightfilsheech);
		Activity list = AppDriver.follow("FlightDynamicListActivity", T);
		assertNotNull(list);
		ListView flights = (ListView) list.findViewById(R.id.lvdynamic);
		assertEquals(5, flights.getAdapter().getCount());

		// one airline
		filter("航空公司", "南航");
		assertTrue(AppDriver.hasText("(共1)趟航班"));
		assertEquals(1, flights.getAdapter().getCount());
		assertTrue(((FlightData) flights.getAdapter().getItem(0)).getFno().startsWith("CZ"));
		// leaving the filter without confirming keeps that list, and its row opens the flight's status
		AppDriver.clickText("筛 选");
		assertNotNull(AppDriver.follow("FlightDynamicScreenActivity", T));
		AppDriver.back();
		AppDriver.clickItem(((FlightData) flights.getAdapter().getItem(0)).getFno());
		assertNotNull(AppDriver.follow("FlightdynamicsInfoActiviy", T));
		AppDriver.back();
		// planned departure in the morning (07:30 and 10:05); each filter replaces the one before
		filter("计划时间", "上午(00:00-12:00)");
		assertTrue(AppDriver.hasText("(共2)趟航班"));
		for (int i = 0; i < flights.getAdapter().getCount(); i++) {
			String pts = ((FlightData) flights.getAdapter().getItem(i)).getPts();
			assertTrue(pts, pts.compareTo("12:00") <= 0);
		}
		// both at once: that airline leaves at 13:40
		filter("航空公司", "南航", "计划时间", "上午(00:00-12:00)");
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("(共0)趟航班"));
		assertTrue(AppDriver.waitForText("没有符合条件的航班", T));
		// "不限" sets no filter
		filter("航空公司", "不限");
		assertTrue(AppDriver.hasText("(共5)趟航班"));
		assertEquals(5, flights.getAdapter().getCount());
		// a status: the flights shown are those of that status, whatever the hour
		ListAdapter all = flights.getAdapter();
		int landed = 0;
		for (int i = 0; i < all.getCount(); i++) {
			if ("已降落".equals(FlightDynamicsUtils.FlightStatus(((FlightData) all.getItem(i)).getFst()))) {
				landed++;
			}
		}
		filter("航班状态", "已降落");
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("(共" + landed + ")趟航班"));

		// the status names: arrived and cancelled both read as landed
		assertEquals("未起飞", FlightDynamicsUtils.FlightStatus(""));
		assertEquals("飞行中", FlightDynamicsUtils.FlightStatus("2"));
		assertEquals("已降落", FlightDynamicsUtils.FlightStatus("3"));
		assertEquals("已降落", FlightDynamicsUtils.FlightStatus("4"));
		assertEquals("----", FlightDynamicsUtils.FlightStatus("9"));
		assertEquals("--:--", FlightDynamicsUtils.defaultTostr(" "));
	}

	/** Opens the filter, picks an option of each group named (group, option, group, option...) and confirms. */
	private static void filter(String... groupsAndOptions) {
		AppDriver.clickText("筛 选");
		assertNotNull(AppDriver.follow("FlightDynamicScreenActivity", T));
		for (int i = 0; i < groupsAndOptions.length; i += 2) {
			AppDriver.clickItem(groupsAndOptions[i]);
			pickOption(groupsAndOptions[i + 1]);
		}
		AppDriver.clickText("确定");
		AppDriver.back();
	}

	/** Taps an option row of the open group (a group's header may show the same text, the option chosen before). */
	private static void pickOption(final String option) {
		final ExpandableListView groups = (ExpandableListView) AppDriver.current().findViewById(R.id.eldynamicList);
		final View[] row = new View[1];
		assertTrue(option, AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				for (int i = 0; i < groups.getChildCount(); i++) {
					View v = groups.getChildAt(i);
					long packed = groups.getExpandableListPosition(groups.getFirstVisiblePosition() + i);
					TextView name = (TextView) v.findViewById(R.id.tvClidName_dynamic);
					if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD
							&& name != null && option.equals(name.getText().toString())) {
						row[0] = v;
						return true;
					}
				}
				return false;
			}
		}, T));
		int flat = groups.getPositionForView(row[0]);
		groups.performItemClick(row[0], flat, groups.getItemIdAtPosition(flat));
	}

	/** The flight city list spins its locating icon without end: screen frames run as the test's clock moves on. */
	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}
}
