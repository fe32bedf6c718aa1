/*
 * Drives the app through login, the home screen's flight tile and the flight search to the contact
 * picker, ticks one colleague from the department list, and checks that the search screen and the
 * shared cache then hold the member plus that colleague. The paused choreographer before each test
 * and the server stop after it bracket every run. showColleague is public and static, so the
 * flight booking tests use it as well to reach a colleague below the visible rows.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The travellers of a booking, picked from the flight search: the colleagues of the member's department are
 * listed, one is ticked and the pick goes back as the travellers beside the member.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonContactActivityTest {

	/** A display draws a frame only when its next vsync comes (see CityListActivityTest). */
	@Before
	public void framesComeWithTime() {
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		// Runs after each test even when it fails, so the next test never meets a server left
		// running.
		TravelServer.stop();
	}

	@Test
	public void pickAColleagueAsTraveller() {
		AppDriver.login("zhangwei", "123456", 10000);
		assertNotNull(AppDriver.follow("IndexActivity", 10000));
		// Polls until the plane tile exists and has been laid out with a width above zero, so that
		// the tap lands on a measured view.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View v = AppDriver.current().getWindow().getDecorView().findViewWithTag("plane");
				return v != null && v.getWidth() > 0;
			}
		}, 5000);
		AppDriver.tapTile("plane");
		assertNotNull(AppDriver.follow("FlightTicketSearchActivity", 5000));
		// the member travels by default
		assertTrue(AppDriver.waitForText("张伟", 3000));

		AppDriver.click(R.id.h_destination_travel_person_layout);
		assertEquals("CommonContactActivity", AppDriver.next(5000).getClass().getSimpleName());
		AppDriver.clickText("同事");
		assertTrue("colleagues of the department", showColleague("李娜", 5000));
		assertTrue(AppDriver.hasText("研发部"));
		AppDriver.clickText("李娜");
		AppDriver.click(R.id.colleague_submitbutton);
		// Leaving the picker returns to the search screen, which then shows both travellers' names
		// joined by "、".
		AppDriver.back();

		assertTrue(AppDriver.waitForText("张伟、李娜", 3000));
		// Two travellers: index 0 is the member and index 1 is the colleague just picked, whose
		// employee id must be U1002.
		assertEquals(2, DataCache.flightContacts.size());
		assertEquals("U1002", DataCache.flightContacts.get(1).getEmpId());
	}

	/**
	 * Waits for the colleague list to show the colleague, scrolling it on row by row as a finger does: the list has
	 * the height left above its buttons.
	 */
	public static boolean showColleague(final String name, long ms) {
		return AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				if (AppDriver.hasText(name)) {
					return true;
				}
				// This is null while the colleague tab's content has not been shown yet; the check
				// then reports false and is asked again.
				View content = AppDriver.current().findViewById(R.id.colleague_list_fragment_content);
				if (content != null) {
					ListView colleagues = (ListView) content.findViewById(android.R.id.list);
					// Selecting the position after the last visible row brings one more row into
					// view each time the check runs, until the name appears or the time runs out.
					colleagues.setSelection(colleagues.getLastVisiblePosition() + 1);
				}
				return false;
			}
		}, ms);
	}
}
