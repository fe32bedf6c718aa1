/*
 * Provides shared helpers for the hotel tests. One group opens the hotel search from a fresh
 * login. Another group stands in for Android's own plumbing: delivering one screen's activity
 * result to another, tapping list rows, clicking and typing into views of a screen that is not in
 * front, and reading a screen's texts. All the view walks share the same depth-first descent,
 * which skips any view that is not VISIBLE together with all its children. Every wait uses
 * AppDriver.waitFor with WAIT as its limit.
 */
package cn.fenritor.vip.hotel.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;

/**
 * What the hotel job tests share: the way in from the home screen's hotel tile (logged in through the real login
 * screen), handing a finished screen's result back to the screen that started it, and reading another screen.
 */
final class HotelScreens {
	/**
	 * The limit, in milliseconds, for every wait in the hotel tests: 30 seconds, enough for a
	 * login plus several server round trips.
	 */
	static final long WAIT = 30000;
	/** A tall phone, so that a whole list of the small test data shows without scrolling. */
	static final String TALL_SCREEN = "w360dp-h1800dp";

	/**
	 * Only static helpers are offered; the class is never instantiated.
	 */
	private HotelScreens() {
	}

	/** A fresh hotel search state, as in a new process (the cache is a process-wide singleton). */
	static void freshHotelCache() {
		// The singleton's static field is cleared by reflection, because earlier tests in the same
		// JVM may have left filters and base data in it.
		try {
			Field f = HotelCache.class.getDeclaredField("hotelCache");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A missing field means the reflection target no longer matches, so the test setup
			// fails outright instead of running with stale state.
			throw new IllegalStateException(e);
		}
	}

	/** Logs in as zhangwei through the login screen and taps the home screen's hotel tile. */
	static HotelSearchAcitivity openHotelSearch() {
		// The cache is cleared before the login so that the search screen opened below starts from
		// empty filters.
		freshHotelCache();
		assertNotNull("home screen", AppDriver.login("zhangwei", "123456", WAIT));
		// the home screen keeps the located city (北京) as the hotel search's city: the tile is tapped once it has
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return "北京".equals(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
			}
		}, WAIT);
		// The home screen has to store the city first; tapping earlier would open the search
		// without a city, and the tests expect "北京".
		tapTile("hotel");
		HotelSearchAcitivity search = (HotelSearchAcitivity) AppDriver.follow("HotelSearchAcitivity", WAIT);
		assertNotNull("hotel search screen", search);
		// its filters are the hotel base data that it fetches
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// Callers can only read and pick filters after the base data has arrived in the
				// cache.
				return HotelCache.getInstance().getBaseData() != null;
			}
		}, WAIT);
		return search;
	}

	/** Taps the centre of the home screen's hexagon tile named tag (the tiles draw their names, they hold no text). */
	static void tapTile(final String tag) {
		// follow both waits for the home screen and returns it, so its window can be searched for
		// the tile.
		final Activity home = AppDriver.follow("IndexActivity", WAIT);
		assertNotNull("home screen", home);
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View tile = home.getWindow().getDecorView().findViewWithTag(tag);
				// A tile with zero width has not been laid out yet, so its centre could not be
				// computed below.
				return tile != null && tile.getWidth() > 0;
			}
		}, WAIT);
		View tile = home.getWindow().getDecorView().findViewWithTag(tag);
		assertNotNull("tile " + tag, tile);
		long now = SystemClock.uptimeMillis();
		// The tap point uses view-local coordinates, which is what dispatchTouchEvent on the tile
		// itself expects; on a 200×120 tile it is (100, 60).
		float x = tile.getWidth() / 2f, y = tile.getHeight() / 2f;
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The down and up events share a start time, and the up comes 50 ms later, so the pair
		// reads as a short tap rather than a long press.
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Hands the result a finished screen set back to the screen that started it for a result, as Android does. */
	static void back(Activity caller, Activity finished) {
		ShadowActivity done = shadowOf(finished);
		// The finished screen's own intent is given as the request intent, so the caller's shadow
		// can match it to the startActivityForResult call that opened it.
		shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
		// The check never passes, so this is a fixed 300 ms pause that lets the caller's result
		// handling run before the test reads its views.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 300);
	}

	/** Taps the row showing text in a list of a showing dialog or of the current screen, as a finger on it would. */
	static void chooseInList(final String text) {
		// An array holds the flag because the anonymous Check can only write through a final
		// reference.
		final boolean[] done = new boolean[1];
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				List<View> roots = new ArrayList<View>();
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing()) {
						// Each showing dialog is put at the front, so a dialog's list is searched
						// before the screen under it.
						roots.add(0, d.getWindow().getDecorView());
					}
				}
				// The current screen is searched last, for lists shown inline rather than in a
				// dialog.
				roots.add(AppDriver.current().getWindow().getDecorView());
				for (View root : roots) {
					if (choose(root, text)) {
						done[0] = true;
						return true;
					}
				}
				return false;
			}
		}, WAIT);
		if (!done[0]) {
			// The message lists the screen's texts, to show what was on screen when the row could
			// not be found.
			throw new AssertionError("no row \"" + text + "\" in a list: " + AppDriver.texts());
		}
	}

	/**
	 * Searches depth first for an AdapterView row whose texts include one exactly equal to text.
	 * It clicks the first such row found and reports whether a click happened.
	 */
	private static boolean choose(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			// Only the rows that currently have views are searched, which is why the tests use a
			// tall screen so that short lists show whole.
			for (int i = 0; i < list.getChildCount(); i++) {
				List<String> row = new ArrayList<String>();
				collect(list.getChildAt(i), row);
				if (row.contains(text)) {
					// Child i is the i-th row on screen, so its adapter position is offset by the
					// first visible position; with first visible 3 and i 2, it is position 5.
					int position = list.getFirstVisiblePosition() + i;
					// performItemClick calls the list's item click listener, the same path a real
					// tap on the row takes.
					list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
					return true;
				}
			}
		}
		// An AdapterView is also a ViewGroup, so when none of its rows match, the search still
		// goes through its children.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (choose(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Types text into a view of a screen that is not the current one. */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks the nth (from 0) view of a screen whose text contains text, or its nearest clickable parent. */
	static void clickText(Activity a, String text, int nth) {
		// The decor view is searched so that views anywhere in the window can match, whichever
		// screen is in front.
		clickText(a.getWindow().getDecorView(), text, nth);
	}

	/** Clicks the nth (from 0) view under root whose text contains text, or its nearest clickable parent. */
	static void clickText(View root, String text, int nth) {
		List<TextView> found = new ArrayList<TextView>();
		find(root, text, found);
		// With nth 0 a single match is enough; with nth 1 at least two matches are needed, or the
		// assertion error names which occurrence was missing.
		if (found.size() <= nth) {
			throw new AssertionError("no " + (nth + 1) + " \"" + text + "\" in " + root);
		}
		View v = found.get(nth);
		// Labels inside rows or buttons are often not clickable themselves, so the walk climbs to
		// the first clickable ancestor. At the top of the window the parent is no longer a View,
		// and the top view is clicked as is.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/**
	 * Collects, in depth-first order, every visible TextView whose text contains text as a
	 * substring; that order is what nth counts in.
	 */
	private static void find(View v, String text, List<TextView> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			out.add((TextView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), text, out);
			}
		}
	}

	/** Waits until a screen that is not the current one shows text. */
	static boolean waitForText(final Activity a, final String text) {
		// The screen's texts are joined by the list's toString, so a text split over two views can
		// never match.
		return AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return texts(a).toString().contains(text);
			}
		}, WAIT);
	}

	/** The shown texts of a screen, top to bottom. */
	static List<String> texts(Activity a) {
		// The order is depth first through the view tree, which follows the top-to-bottom layout
		// order of the screens these tests read.
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	/**
	 * Adds the non-empty text of every visible TextView under v. A hidden parent drops its whole
	 * subtree, and so do empty labels.
	 */
	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
