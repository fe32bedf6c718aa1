/*
 * Follows a flight from its detail screen, finds it under the followed flights after going back
 * home, and unfollows it from there, ending on the empty-followed message. It reuses
 * FlightStatusTest's city picking and text reading and OnlineCheckInTest's T, and like those tests
 * it pauses frames before any screen opens and stops TravelServer afterwards.
 */
package cn.fenritor.vip.flightdynamic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.checkin.ui.OnlineCheckInTest;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Following a flight found from the flight-status tile, seeing it under the followed flights, and unfollowing it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFlightTest {
	static final long T = OnlineCheckInTest.T;

	@Test
	public void followsAFlightThenUnfollowsIt() {
		assertNotNull("no screen after the login", AppDriver.login("zhangwei", "123456", T));
		AppDriver.tapTile("flight");
		assertNotNull(AppDriver.follow("FlightDynamicQueryActivity", T));
		FlightStatusTest.chooseCity(R.id.ll_flight_fil_to_city, R.id.tv_flight_fil_to_city, "武汉");
		FlightStatusTest.chooseCity(R.id.ll_flight_fil_fo_city, R.id.tv_flight_fil_fo_city, "上海");
		AppDriver.click(R.id.flightfilsheech);
		Activity list = AppDriver.follow("FlightDynamicListActivity", T);
		assertNotNull(list);
		// the last flight of the day has not landed whatever the hour: it can be followed
		((ListView) list.findViewById(R.id.lvdynamic)).setSelection(4);
		AppDriver.clickItem("3U");
		assertNotNull(AppDriver.follow("FlightdynamicsInfoActiviy", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("关注航班", T));
		String number = FlightStatusTest.text(R.id.tv_flight_number_info);
		AppDriver.click(R.id.sub_info);
		// the phone that gets the news is the member's
		TextView phone = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_phoneNumber);
		assertEquals("13800000001", phone.getText().toString());
		AppDriver.clickText("确定");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("关注成功", T));
		// The detail screen finishes itself once following succeeds.
		assertTrue(AppDriver.current().isFinishing());

		// back home, the flight-status tile again: the flight is under the followed flights
		Activity screen = AppDriver.back();
		// Backs out one screen at a time until the home activity is on top, however many screens
		// the flow left open.
		while (!screen.getClass().getSimpleName().equals("IndexActivity")) {
			screen = AppDriver.back();
		}
		AppDriver.tapTile("flight");
		assertNotNull(AppDriver.follow("FlightDynamicQueryActivity", T));
		AppDriver.clickText("已关注航班");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText(number, T));

		// unfollow it from its status screen
		AppDriver.clickItem(number);
		assertNotNull(AppDriver.follow("FlightdynamicsInfoActiviy", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("取消关注", T));
		AppDriver.click(R.id.sub_info);
		assertTrue(AppDriver.hasText("确认取消关注改航班？"));
		AppDriver.clickText("确定");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("取消关注成功", T));
		AppDriver.back();
		// Back from the detail returns to the followed list, which must now show its empty message
		// with the flight gone.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("您还没有关注的航班", T));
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
}
