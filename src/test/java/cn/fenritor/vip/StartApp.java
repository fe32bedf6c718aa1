/*
 * Prints every screen the app opens after launch. Each next() waits up to 5 s for another
 * activity, and the loop stops when none comes or 30 s have passed. The final screen is printed
 * after the looper has run for one more second.
 */
package cn.fenritor.vip;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import travelstub.TravelServer;

/**
 * Starts the app under Robolectric against the travel-server stand-in and prints each screen it shows with its
 * texts. Not a test of its own (surefire's default includes skip it): mvn -B test -Dtest=StartApp
 * -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		print(AppDriver.launch());
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			Activity next = AppDriver.next(5000);
			if (next == null) {
				break;
			}
			print(next);
		}
		// This check never holds, so the call runs the looper for the full second and lets delayed
		// work finish before the last screen is read.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 1000);
		System.out.println("== showing: " + AppDriver.current().getClass().getName());
		for (String text : AppDriver.texts()) {
			System.out.println("   " + text);
		}
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	private static void print(Activity screen) {
		System.out.println("== screen: " + screen.getClass().getName());
		for (String text : AppDriver.texts()) {
			System.out.println("   " + text);
		}
	}
}
