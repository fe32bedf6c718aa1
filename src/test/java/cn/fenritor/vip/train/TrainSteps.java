package cn.fenritor.vip.train;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * The train steps that several train tests take, done as a user does them through AppDriver: log in and tap the
 * home screen's train tile, search, open a train, pick a seat, book it.
 */
class TrainSteps {
	static final long WAIT = 20000;

	/** Logs in through the login screen and taps the train tile of the home screen: the train search shows. */
	static Activity openSearch(String user, String password) {
		AppDriver.login(user, password, WAIT);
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
		int group = -1;
		for (int i = 0; i < seats.getExpandableListAdapter().getGroupCount(); i++) {
			if (seats.isGroupExpanded(i)) {
				group = i;
			}
		}
		assertTrue("the seat class " + seat + " did not open: " + AppDriver.texts(), group >= 0);
		int position = seats.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, how));
		View row = seats.getChildAt(position - seats.getFirstVisiblePosition());
		seats.performItemClick(row, position, seats.getItemIdAtPosition(position));
		Activity write = AppDriver.follow("TrainWriteOrderActivity", WAIT);
		assertNotNull("the order form did not show: " + AppDriver.texts(), write);
		return write;
	}

	/**
	 * Submits the order form: the company asks for the trip's purpose first (the travel information screen), then
	 * the order goes to 12306's queue; waits until the booking is confirmed and opens the order.
	 */
	static Activity placeOrder() {
		AppDriver.waitForText("服务费", WAIT);
		AppDriver.click(R.id.tv_place_order);
		assertNotNull("the travel information did not show", AppDriver.follow("TravelInfoSupplementActivity", WAIT));
		AppDriver.type(R.id.company_travelitems_edittv, "北京客户项目验收");
		AppDriver.click(R.id.travelinfosupplementactivity_submitbutton);
		AppDriver.back();
		AppDriver.click(R.id.tv_place_order);
		assertTrue("the booking was not confirmed: " + AppDriver.texts(), AppDriver.waitForText("下单成功", 60000));
		confirm();
		Activity order = AppDriver.follow("TrainOrderDetailsActivity", WAIT);
		assertNotNull("the order did not show", order);
		return order;
	}

	/** Presses the positive button of the alert shown last. */
	static void confirm() {
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("no alert shows", alert != null && alert.isShowing());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Whether a text view within v shows text. */
	static boolean has(View v, String text) {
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
