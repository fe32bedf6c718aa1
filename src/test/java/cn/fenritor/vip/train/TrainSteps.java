/*
 * Holds the user steps that the train tests share, and the view-tree helpers they read screens
 * with. The steps chain in the app's order: openSearch ends on the train search, searchTrains on
 * the list, openTrain on the details and pickSeat on the order form. submitOrder passes the travel
 * information screen, and awaitBooking confirms the queue's alert and ends on the order; book
 * chains the last four. Each step follows the next screen by activity name and asserts that it
 * showed, so a test fails at the step that broke, with the shown texts in the message.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivityTest;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * The train steps that several train tests take, done as a user does them through AppDriver: log in and tap the
 * home screen's train tile, search, open a train, pick a seat, book it.
 */
class TrainSteps {
	/**
	 * Timeout in milliseconds for each wait and follow, that is 20 seconds.
	 */
	static final long WAIT = 20000;

	/** Logs in through the login screen and taps the train tile of the home screen: the train search shows. */
	static Activity openSearch(String user, String password) {
		// A null card skips the card pick.
		return openSearch(user, password, null);
	}

	/** As openSearch, for a user with several cards: picks the card to log in with. */
	static Activity openSearch(String user, String password, String card) {
		AppDriver.submitLogin(user, password, WAIT);
		if (card != null) {
			assertTrue("no card to pick: " + AppDriver.texts(), AppDriver.waitForText(card, WAIT));
			AppDriver.clickText(card);
		}
		assertNotNull("the home screen did not show: " + AppDriver.texts(), AppDriver.follow("IndexActivity", WAIT));
		AppDriver.tapTile("train");
		Activity query = AppDriver.follow("TrainQueryActivity", WAIT);
		assertNotNull("the train search did not show", query);
		return query;
	}

	/** Searches with the cities and date shown (武汉 to 北京 by default): the trains are listed. */
	static Activity searchTrains() {
		AppDriver.click(R.id.trainquerysub);
		Activity list = AppDriver.follow("TrainListActivity", WAIT);
		assertNotNull("the train list did not show", list);
		// G518 is on the default route's list, so seeing it means the list has loaded, not just
		// opened.
		assertTrue("no trains listed: " + AppDriver.texts(), AppDriver.waitForText("G518", WAIT));
		return list;
	}

	/** Taps the listed train trc: its details (seats and prices) show. */
	static Activity openTrain(String trc) {
		AppDriver.clickItem(trc);
		Activity info = AppDriver.follow("TrainInfoActivity", WAIT);
		assertNotNull("the train details did not show: " + AppDriver.texts(), info);
		return info;
	}

	/** In the train details, opens the seat class and picks how to book it (0 with a 12306 account, 1 without). */
	static Activity pickSeat(String seat, int how) {
		ExpandableListView seats = (ExpandableListView) AppDriver.current().findViewById(R.id.lv_traininfo);
		AppDriver.clickItem(seat);
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return true;
			}
		}, 0);
		// Finds the expanded group; if several are open the last one wins, and -1 means the tap
		// did not open the seat.
		int group = -1;
		for (int i = 0; i < seats.getExpandableListAdapter().getGroupCount(); i++) {
			if (seats.isGroupExpanded(i)) {
				group = i;
			}
		}
		assertTrue("the seat class " + seat + " did not open: " + AppDriver.texts(), group >= 0);
		// Children take flat positions under their group: with group 0 open, child 1 is at flat
		// position 2. getChildAt counts only visible rows, so the flat position is made relative
		// to the first visible one.
		int position = seats.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, how));
		View row = seats.getChildAt(position - seats.getFirstVisiblePosition());
		seats.performItemClick(row, position, seats.getItemIdAtPosition(position));
		Activity write = AppDriver.follow("TrainWriteOrderActivity", WAIT);
		assertNotNull("the order form did not show: " + AppDriver.texts(), write);
		return write;
	}

	/**
	 * Submits the order form: the company asks for the trip's cost centre, project and purpose first (the travel
	 * information screen), then the form is submitted again.
	 */
	static void submitOrder() {
		AppDriver.waitForText("服务费", WAIT);
		// The first click only opens the travel information screen; after the fields are filled
		// and back returns to the form, the second click places the order.
		AppDriver.click(R.id.tv_place_order);
		assertNotNull("the travel information did not show", AppDriver.follow("TravelInfoSupplementActivity", WAIT));
		TravelInfoSupplementActivityTest.pickCostAndProject("市场中心", "华中区客户拓展");
		AppDriver.type(R.id.company_travelitems_edittv, "北京客户项目验收");
		AppDriver.click(R.id.travelinfosupplementactivity_submitbutton);
		AppDriver.back();
		AppDriver.click(R.id.tv_place_order);
	}

	/** Waits while the order goes through 12306's queue until the booking is confirmed, and opens the order. */
	static Activity awaitBooking() {
		// The queue may take longer than WAIT, so this wait is 60 seconds. The 下单成功 alert must
		// then be confirmed before the order opens.
		assertTrue("the booking was not confirmed: " + AppDriver.texts(), AppDriver.waitForText("下单成功", 60000));
		confirm();
		Activity order = AppDriver.follow("TrainOrderDetailsActivity", WAIT);
		assertNotNull("the order did not show", order);
		return order;
	}

	/** Books the train's seat without a 12306 account, from the train details to the order. */
	static Activity book(String trc, String seat) {
		openTrain(trc);
		// Way 1 books without a 12306 account, so no account screen comes between the submit and
		// the queue.
		pickSeat(seat, 1);
		submitOrder();
		return awaitBooking();
	}

	/** Clicks the shown button (or tab) whose whole text is text. */
	static void clickButton(String text) {
		View v = exactly(AppDriver.current().getWindow().getDecorView(), text);
		assertNotNull("no button " + text + ": " + AppDriver.texts(), v);
		// The match is usually a text view inside a button or tab, and climbing to the nearest
		// clickable ancestor clicks that. The climb stops at the root view, which is clicked even
		// when it is not clickable.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** Whether a button (or any text) whose whole text is text shows. */
	static boolean hasButton(String text) {
		return exactly(AppDriver.current().getWindow().getDecorView(), text) != null;
	}

	/**
	 * Searches depth-first, children in order, and an invisible or gone view hides its whole
	 * subtree. The text must be equal, not contained, so 取消 does not match a text such as 取消订单.
	 */
	private static View exactly(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = exactly(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the device's back key on the current screen. */
	static void pressBack() {
		Activity a = AppDriver.current();
		// Both down and up are sent: the activity tracks the back key on down and acts on it on
		// up, so down alone does nothing.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The rows of the train list as the user scrolls through it, each as its texts joined by spaces. */
	static List<String> listedTrains() {
		// Takes the first ListView found inside listviewfragment.
		ListView list = find(AppDriver.current().findViewById(R.id.listviewfragment), ListView.class);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is rendered from the adapter without a view to reuse, so rows scrolled off
			// the screen count too.
			View row = list.getAdapter().getView(i, null, list);
			List<String> texts = new ArrayList<String>();
			texts(row, texts);
			// Only rows whose first shown text is a time such as 06:15 are trains; all other rows
			// are skipped.
			if (!texts.isEmpty() && texts.get(0).matches("\\d\\d:\\d\\d")) {
				rows.add(join(texts));
			}
		}
		return rows;
	}

	/** Presses the positive button of the alert shown last. */
	static void confirm() {
		// Takes the alert shown last, even if earlier ones are still open.
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("no alert shows", alert != null && alert.isShowing());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static String join(List<String> texts) {
		StringBuilder b = new StringBuilder();
		for (String s : texts) {
			// Puts single spaces between texts and none at the ends; an empty list gives an empty
			// string.
			b.append(b.length() > 0 ? " " : "").append(s);
		}
		return b.toString();
	}

	/**
	 * Collects the shown, non-empty texts depth-first and skips invisible subtrees.
	 */
	private static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The texts shown within v, joined by spaces. */
	static String text(View v) {
		List<String> texts = new ArrayList<String>();
		texts(v, texts);
		return join(texts);
	}

	/** The shown text view within v whose whole text is text (null when none). */
	static View find(View v, String text) {
		return exactly(v, text);
	}

	/**
	 * Returns the first match depth-first, v itself included, or null when there is none.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether a text view within v shows text. */
	static boolean has(View v, String text) {
		// Matches on contains and ignores visibility, unlike exactly.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (has(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
