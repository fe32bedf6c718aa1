package cn.fenritor.vip.member;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.AppDriver;

/** Steps the member tests share, on top of AppDriver. */
public class MemberSteps {
	public static final long T = 20000;

	/** Logs in through the login screen and waits for the home screen. */
	public static Activity home(String userName, String password) {
		AppDriver.submitLogin(userName, password, T);
		Activity home = AppDriver.follow("IndexActivity", T);
		assertNotNull("the home screen did not show: " + AppDriver.texts(), home);
		return home;
	}

	/** Logs in, taps the home screen's 个人中心 tile and returns the member centre. */
	public static Activity memberCentre(String userName, String password) {
		final Activity home = home(userName, password);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View tile = home.getWindow().getDecorView().findViewWithTag("person");
				return tile != null && tile.getWidth() > 0;
			}
		}, T));
		View tile = home.getWindow().getDecorView().findViewWithTag("person");
		long now = SystemClock.uptimeMillis();
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tile.getWidth() / 2f,
				tile.getHeight() / 2f, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tile.getWidth() / 2f,
				tile.getHeight() / 2f, 0));
		Activity centre = AppDriver.follow("MemberCenterActivity", T);
		assertNotNull("the member centre did not show: " + AppDriver.texts(), centre);
		return centre;
	}

	/** Types into a view of a screen that is not the one AppDriver shows (one that opened another for a result). */
	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
