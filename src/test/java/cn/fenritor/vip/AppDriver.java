/*
 * Drives the app through Robolectric while keeping its own model of the activity stack: current is
 * the activity on top, and under holds the ones beneath it, newest last. launch() empties the
 * stack and builds the launcher; next() takes the next intent the app started, builds that
 * activity and pushes the old one; back() pops and delivers the result. Lookups search the same
 * roots, showing dialogs newest first and then the current activity, and skip views that are not
 * visible. Every wait goes through waitFor, which steps the main looper so posted and delayed work
 * runs.
 */
package cn.fenritor.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Drives the app as a user would under Robolectric: starts the travel-server stand-in, launches the app from its
 * launcher activity, follows the activities it starts, types, clicks, and waits for text on screen. App classes
 * are named by string so the driver compiles while they are still on the compile list.
 */
public class AppDriver {
	public static final String LAUNCHER = "cn.fenritor.vip.index.ui.WelComeActivity";

	/** A condition to wait for. */
	public interface Check {
		boolean ok();
	}

	/** The activity built last (what shows). */
	private static Activity current;
	/** The activities under the current one, the latest last (back() returns to it). */
	private static final List<Activity> under = new ArrayList<Activity>();

	/** Starts the stand-in server (once per JVM; later calls do nothing). */
	public static void startServer() {
		TravelServer.start();
	}

	public static Activity current() {
		return current;
	}

	/** Starts the server and builds the launcher activity, as Android starts the app (its Application first). */
	public static Activity launch() {
		// Clearing under drops the stack of an earlier launch in the same JVM, so back() never
		// returns to an activity from a previous run.
		startServer();
		under.clear();
		current = Robolectric.buildActivity(activityClass(LAUNCHER)).setup().get();
		return current;
	}

	/** Runs the main looper (its clock moves on, so delayed posts run) until check holds or ms pass. */
	public static boolean waitFor(Check check, long ms) {
		// The deadline is wall-clock time, while each round advances the looper's own clock by 50
		// ms, so ms limits real waiting, not app time. The check runs at least once, after one
		// looper step, even when ms is 0.
		long deadline = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (check.ok()) {
				return true;
			}
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			try {
				// The short real sleep lets work on other threads move on between looper steps.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Builds the next activity the app starts (waiting up to ms for it) and makes it current; null when none. */
	public static Activity next(long ms) {
		final Intent[] started = new Intent[1];
		waitFor(new Check() {
			public boolean ok() {
				// getNextStartedActivity consumes the recorded intent, so each started activity is
				// built at most once.
				started[0] = shadowOf(app()).getNextStartedActivity();
				return started[0] != null;
			}
		}, ms);
		if (started[0] == null) {
			return null;
		}
		if (current != null) {
			under.add(current);
		}
		// Android hands the new activity a copy of the intent: its extras go through a Parcel
		Parcel parcel = Parcel.obtain();
		started[0].writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		Class<? extends Activity> c = activityClass(copy.getComponent().getClassName());
		// Extras are read with the target activity's class loader so that app classes inside them
		// can be restored.
		copy.setExtrasClassLoader(c.getClassLoader());
		current = Robolectric.buildActivity(c, copy).setup().get();
		return current;
	}

	/**
	 * Leaves the current activity as Android does when it finishes (pressing back when it has not): the result it set
	 * goes to the activity under it when that one started it for a result, and that one shows again.
	 */
	public static Activity back() {
		Activity top = current;
		if (!top.isFinishing()) {
			top.onBackPressed();
		}
		// under must not be empty: calling back() with nothing under the current activity throws
		// IndexOutOfBoundsException from remove(-1).
		current = under.remove(under.size() - 1);
		try {
			// The top activity's own intent, result code and result intent go to the activity
			// under it, as onActivityResult would receive them.
			shadowOf(current).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
		} catch (NullPointerException notForResult) {
			// started without asking for a result
		}
		// This check always holds, so the call runs one looper step; work posted by the result
		// delivery then runs before back() returns.
		waitFor(new Check() {
			public boolean ok() {
				return true;
			}
		}, 0);
		return current;
	}

	/** Taps the home screen tile whose tag is tag (plane, hotel, train, online, flight, person, manage), as a finger does. */
	public static void tapTile(final String tag) {
		final View[] found = new View[1];
		// the tiles are made and sized when the home screen is laid out
		waitFor(new Check() {
			public boolean ok() {
				found[0] = current.getWindow().getDecorView().findViewWithTag(tag);
				// A width above zero means the tile has been laid out; before that, a touch at its
				// centre would land at 0,0.
				return found[0] != null && found[0].getWidth() > 0;
			}
		}, 5000);
		View tile = found[0];
		if (tile == null) {
			throw new AssertionError("no tile " + tag + " on screen: " + texts());
		}
		long now = SystemClock.uptimeMillis();
		// Coordinates are relative to the tile, so a 200 by 100 tile, for example, is touched at
		// 100, 50.
		float x = tile.getWidth() / 2f;
		float y = tile.getHeight() / 2f;
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point 50 ms apart make a tap rather than a move or a long
		// press.
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Clicks the row of a shown list (or grid) that holds a view whose text contains text, waiting up to 5 s for it
	 * (rows are made when the list is laid out): the click listener of that view or of the innermost of its parents in
	 * the row that has one, else the list's item click.
	 */
	public static void clickItem(final String text) {
		final View[] row = new View[1];
		waitFor(new Check() {
			public boolean ok() {
				row[0] = row(text);
				return row[0] != null;
			}
		}, 5000);
		if (row[0] == null) {
			throw new AssertionError("no list row with \"" + text + "\" on screen: " + texts());
		}
		// the innermost view of the row with its own click listener takes the touch, as on a device
		View hit = row[0];
		// Climbs from the matched text view until it reaches a view with a listener, or the row
		// itself, which is the list's direct child.
		while (!hit.hasOnClickListeners() && !(hit.getParent() instanceof AdapterView)) {
			hit = (View) hit.getParent();
		}
		if (hit.hasOnClickListeners()) {
			hit.performClick();
			return;
		}
		// No view in the row has a listener, so the list's item click runs with the row's position
		// and id.
		AdapterView<?> list = (AdapterView<?>) hit.getParent();
		int position = list.getPositionForView(hit);
		list.performItemClick(hit, position, list.getItemIdAtPosition(position));
	}

	/** The shown view whose text contains text, inside a row of a list; null when none. */
	private static View row(String text) {
		// Returns the text view, not the row. Dialogs are searched before the activity, and within
		// a root the first matching view in tree order that sits inside a list wins.
		for (View root : roots()) {
			List<View> found = new ArrayList<View>();
			allWithText(root, text, found);
			for (View v : found) {
				View r = v;
				// The walk stops at a view whose parent is the list, or becomes null at the top of
				// the tree when no list encloses the view.
				while (r != null && !(r.getParent() instanceof AdapterView)) {
					r = r.getParent() instanceof View ? (View) r.getParent() : null;
				}
				if (r != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static void allWithText(View v, String text, List<View> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// contains is a substring match, so an empty text matches every visible text view.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				allWithText(((ViewGroup) v).getChildAt(i), text, out);
			}
		}
	}

	/** Follows the activities the app starts until one whose simple class name is name shows; null when none. */
	public static Activity follow(String name, long ms) {
		long deadline = System.currentTimeMillis() + ms;
		// One deadline covers the whole chain. Every screen passed on the way is pushed on under,
		// and a current screen that already matches is returned without waiting.
		while (current == null || !current.getClass().getSimpleName().equals(name)) {
			// The wait is clamped at zero so a late call still checks once instead of getting a
			// negative wait.
			if (next(Math.max(0, deadline - System.currentTimeMillis())) == null) {
				return null;
			}
		}
		return current;
	}

	/** Creates the services the app has started so far (Robolectric records them without running them). */
	public static List<Service> startedServices() {
		List<Service> out = new ArrayList<Service>();
		// getNextStartedService consumes each intent, so a service is created only once across
		// calls. Each service is created and given one start command with flags 0 and start id 1.
		for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
			try {
				Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
				out.add(Robolectric.buildService(c, i).create().startCommand(0, 1).get());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return out;
	}

	/** Types text into the view with the id (in the current activity or a showing dialog). */
	public static void type(int id, String text) {
		((TextView) view(id)).setText(text);
	}

	/** Clicks the view with the id (in the current activity or a showing dialog). */
	public static void click(int id) {
		view(id).performClick();
	}

	/** Clicks the shown view whose text is text, or its nearest clickable parent. */
	public static void clickText(String text) {
		// The first root with any match wins, so a dialog's partial match is clicked even when the
		// activity below has an exact one.
		for (View root : roots()) {
			// a view whose whole text is text (a button) before one that only contains it (a message)
			List<View> found = new ArrayList<View>();
			allWithText(root, text, found);
			View v = found.isEmpty() ? null : found.get(0);
			for (View f : found) {
				if (((TextView) f).getText().toString().equals(text)) {
					v = f;
					break;
				}
			}
			if (v != null) {
				// Climbs to the nearest clickable ancestor; when none is clickable, the click goes
				// to the root view.
				while (!v.isClickable() && v.getParent() instanceof View) {
					v = (View) v.getParent();
				}
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no \"" + text + "\" on screen: " + texts());
	}

	/** Waits until text shows (in the current activity, a showing dialog or the latest toast). */
	public static boolean waitForText(final String text, long ms) {
		return waitFor(new Check() {
			public boolean ok() {
				return hasText(text);
			}
		}, ms);
	}

	public static boolean hasText(String text) {
		for (String t : texts()) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The texts on screen: shown text views of the current activity and of showing dialogs, then the latest toast. */
	public static List<String> texts() {
		List<String> out = new ArrayList<String>();
		for (View root : roots()) {
			collect(root, out);
		}
		// Only the latest toast counts, however long ago it was shown.
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			out.add(toast);
		}
		return out;
	}

	/**
	 * Logs in through the real login screen (see submitLogin) and returns the next screen the app starts (null when
	 * it starts none within ms).
	 */
	public static Activity login(String userName, String password, long ms) {
		submitLogin(userName, password, ms);
		return next(ms);
	}

	/** Launches the app, follows it to the login screen, types the user name and password and submits. */
	public static void submitLogin(String userName, String password, long ms) {
		launch();
		// Screens shown before the login screen are pushed on under as they are followed.
		if (follow("LoginActivity", ms) == null) {
			throw new AssertionError("the login screen did not show; screen: " + current + " " + texts());
		}
		// The wait's result is not checked, so a login field that never appears fails later in
		// type().
		waitFor(new Check() {
			public boolean ok() {
				return current.findViewById(R.id.ed_username) != null;
			}
		}, ms);
		type(R.id.ed_username, userName);
		type(R.id.ed_password, password);
		click(R.id.submit);
	}

	private static View view(int id) {
		for (View root : roots()) {
			View v = root.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
				+ " on screen");
	}

	/** Showing dialogs first (they are on top), then the current activity. */
	private static List<View> roots() {
		List<View> out = new ArrayList<View>();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Iterated backwards so the most recently shown dialog comes first; isShowing skips
		// entries that are no longer showing.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				out.add(dialogs.get(i).getWindow().getDecorView());
			}
		}
		if (current != null) {
			out.add(current.getWindow().getDecorView());
		}
		return out;
	}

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

	private static View withText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static Class<? extends Activity> activityClass(String name) {
		try {
			return Class.forName(name).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(name + " is not in the build yet", e);
		}
	}
}
