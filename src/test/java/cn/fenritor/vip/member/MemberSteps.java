/*
 * Shared helpers that log in through AppDriver and wait for the screens that follow. When a screen
 * does not appear they fail and list the texts visible at that moment. memberCentre builds on
 * home, so both depend on the same login flow.
 */
package cn.fenritor.vip.member;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.AppDriver;

/** Steps the member tests share, on top of AppDriver. */
public class MemberSteps {
	/**
	 * Timeout in milliseconds for every wait; the login tests reuse it.
	 */
	public static final long T = 20000;

	/** Logs in through the login screen and waits for the home screen. */
	public static Activity home(String userName, String password) {
		AppDriver.submitLogin(userName, password, T);
		// A null here means the home screen did not appear within T, and the assertion reports
		// what was on screen instead.
		Activity home = AppDriver.follow("IndexActivity", T);
		assertNotNull("the home screen did not show: " + AppDriver.texts(), home);
		return home;
	}

	/** Logs in, taps the home screen's 个人中心 tile and returns the member centre. */
	public static Activity memberCentre(String userName, String password) {
		final Activity home = home(userName, password);
		// Waits until the tile is laid out with a width, so that tapTile does not hit a view that
		// has no size yet.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View tile = home.getWindow().getDecorView().findViewWithTag("person");
				return tile != null && tile.getWidth() > 0;
			}
		}, T));
		AppDriver.tapTile("person");
		Activity centre = AppDriver.follow("MemberCenterActivity", T);
		assertNotNull("the member centre did not show: " + AppDriver.texts(), centre);
		return centre;
	}

	/** The text a view of the screen shows. */
	public static String text(Activity screen, int id) {
		// Throws ClassCastException if the view with this id is not a TextView, and
		// NullPointerException if the screen has no such view.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
