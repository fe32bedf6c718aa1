/*
 * Holds the navigation the order tests share: reaching the order list, opening an order's detail
 * by its text, screening by status, scrolling, ticking a box and joining the screen texts into one
 * string. Every step follows the expected activity by class name and then waits for a text, so
 * callers can chain steps without waits of their own; a failing step reports the texts on screen.
 * openOrderList logs in again each time, which is how tests return to the list after going deeper.
 */
package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/** Steps the flight order tests share: logged in as 张伟, from the member centre to the flight order list. */
class FlightOrderSteps {
	/**
	 * The limit given to each follow and waitFor here.
	 */
	static final long WAIT = 20000;

	/** Logs in as 张伟 and opens the flight order list from the member centre; waits until text shows in it. */
	static void openOrderList(String text) {
		AppDriver.login("zhangwei", "123456", WAIT);
		assertNotNull(AppDriver.follow("IndexActivity", WAIT));
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", WAIT));
		AppDriver.click(R.id.flight_order_list);
		assertNotNull(AppDriver.follow("PlaneOrderListActivity", WAIT));
		// Waiting for the caller's text makes sure the list has loaded from the server before
		// anything is clicked.
		assertTrue("not listed: " + AppDriver.texts(), AppDriver.waitForText(text, WAIT));
	}

	/** Opens the detail of the listed order that shows text. */
	static void openDetail(String text) {
		AppDriver.clickText(text);
		assertNotNull(AppDriver.follow("FlightOrderDetailActivity", WAIT));
		assertTrue("no detail: " + AppDriver.texts(), AppDriver.waitForText(text, WAIT));
	}

	/** Screens the shown order list by the status at position of the screening screen's status spinner. */
	static void screenByStatus(int position, String name) {
		AppDriver.clickText("筛选");
		assertNotNull(AppDriver.follow("FlightOrderLisScreeningActivity", WAIT));
		((Spinner) AppDriver.current().findViewById(R.id.flight_orderlist_search_spinner_ddzt)).setSelection(position);
		// A short wait for the name; its result is ignored, so a name that doesn't show does not
		// fail here.
		AppDriver.waitForText(name, 500);
		AppDriver.click(R.id.flight_orderlist_search_submitbtn);
		// Going back must land on the list, which then shows the screened orders.
		assertNotNull(AppDriver.back());
	}

	/** Scrolls the shown order list to its row at position, as a finger does, so that row shows. */
	static void scrollTo(final int position) {
		// the pager keeps the next tab's list beside this one: scroll the list with the most rows (its pull header is row 0)
		List<ListView> lists = new ArrayList<ListView>();
		// Collects every ListView under the window's root view.
		find(AppDriver.current().getWindow().getDecorView(), lists);
		ListView list = lists.get(0);
		for (ListView l : lists) {
			// Keeps the first list with the most rows; on a tie the earlier one stays.
			list = l.getCount() > list.getCount() ? l : list;
		}
		// Jumps the list to the row at that position so it is shown.
		list.setSelection(position);
		// The check never passes, so waitFor just lets its 300 limit run out, giving the list time
		// to lay out the new rows.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 300);
	}

	/** Ticks the first check box with the id on screen. */
	static void tick(int id) {
		CheckBox box = (CheckBox) AppDriver.current().findViewById(id);
		assertNotNull("no check box: " + AppDriver.texts(), box);
		// setChecked fires the box's change listener, as Android does for any change of state.
		box.setChecked(true);
	}

	/**
	 * Walks the view tree depth first and adds every ListView it meets, including ones nested
	 * inside other groups; a ListView is itself a ViewGroup, so its rows are searched too.
	 */
	private static void find(View v, List<ListView> out) {
		if (v instanceof ListView) {
			out.add((ListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * Appends a space after each text, the last included, so a phrase made of several adjacent
	 * texts can be matched with contains.
	 */
	static String join(List<String> texts) {
		StringBuilder sb = new StringBuilder();
		for (String t : texts) {
			sb.append(t).append(' ');
		}
		return sb.toString();
	}
}
