/*
 * Opens the calendar from the flight search's departure date, picks a day three days ahead and
 * checks what the search screen shows afterwards. cell finds a day's view in the calendar's list
 * of months. It works out the month's position from the current month, then scans that month's
 * week rows for a visible cell showing the day number. The test waits until the target day is laid
 * out and checks that yesterday, if laid out, cannot be clicked. It then checks that the departure
 * button shows the picked day and that the return date is not before it.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.button.BarButton;
import cn.fenritor.vip.library.calendar.DayView;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The calendar, opened from the departure date of the flight search: past days cannot be picked, the day picked
 * goes back to the search screen, and a return date before it is moved after it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

	/** A display draws a frame only when its next vsync comes (see CityListActivityTest). */
	@Before
	public void framesComeWithTime() {
		// Paused frames keep the calendar's views from being drawn again and again with no time
		// passing.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	/** The cell of the day in the shown month list, null when that month is not laid out. */
	private static DayView cell(Calendar day) {
		ListView months = (ListView) AppDriver.current().findViewById(R.id.calendar_picker_view);
		// Months between the current month and the day's. For example, from November to January of
		// the next year this is 1 × 12 + 0 − 10 = 2.
		int monthsAway = (day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)) * 12
				+ day.get(Calendar.MONTH) - Calendar.getInstance().get(Calendar.MONTH);
		// The list holds only laid-out months, so the child index is counted from the first
		// visible position; a month outside that range gives null.
		View month = months.getChildAt(monthsAway - months.getFirstVisiblePosition());
		if (month == null) {
			return null;
		}
		ViewGroup grid = (ViewGroup) month.findViewById(R.id.month_grid);
		// Child 0 of the month grid is skipped, so only the week rows are searched.
		for (int w = 1; w < grid.getChildCount(); w++) {
			ViewGroup week = (ViewGroup) grid.getChildAt(w);
			for (int d = 0; d < week.getChildCount(); d++) {
				DayView c = (DayView) week.getChildAt(d);
				TextView number = (TextView) c.findViewById(R.id.calendar_cell_day_r);
				// Only a visible cell is matched, so a hidden cell in the same week row is never
				// returned.
				if (c.getVisibility() == View.VISIBLE
						&& String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(number.getText().toString())) {
					return c;
				}
			}
		}
		return null;
	}

	@Test
	public void pickTheDepartureDay() {
		AppDriver.login("zhangwei", "123456", 10000);
		assertNotNull(AppDriver.follow("IndexActivity", 10000));
		// The tile is tapped only after it has a width, so the tap lands on a laid-out view; the
		// wait's result is not checked.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View v = AppDriver.current().getWindow().getDecorView().findViewWithTag("plane");
				return v != null && v.getWidth() > 0;
			}
		}, 5000);
		AppDriver.tapTile("plane");
		assertNotNull(AppDriver.follow("FlightTicketSearchActivity", 5000));

		AppDriver.click(R.id.flight_search_from_date);
		assertEquals("CalendarActivity", AppDriver.next(5000).getClass().getSimpleName());
		assertTrue(AppDriver.waitForText("出发日期", 3000));
		final Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		final Calendar inThreeDays = Calendar.getInstance();
		inThreeDays.add(Calendar.DATE, 3);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return cell(inThreeDays) != null;
			}
		}, 3000));
		DayView past = cell(yesterday);
		// Yesterday may fall in the previous month, which is not laid out; then the test has no
		// past cell to check.
		if (past != null) {
			assertFalse("a past day cannot be picked", past.isClickable());
		}
		cell(inThreeDays).performClick();
		AppDriver.back();

		// The same day three ahead as a date string, used to build the text the search screen
		// should show.
		String picked = VeDate.getNextDay(VeDate.getStringDateShort(), "3");
		assertTrue(AppDriver.waitForText(VeDate.getHotelDate(picked, false), 3000));
		// the return date (shown for a return trip) is never before the departure: an earlier one moves after it
		BarButton back = (BarButton) AppDriver.current().findViewById(R.id.flight_search_to_date);
		boolean notBefore = false;
		// Tries the departure day plus k days for k from 0 to 369 and stops at the first that
		// matches the return button. The test passes if the return date is the departure or any
		// later day in that range.
		for (int k = 0; k < 370 && !notBefore; k++) {
			notBefore = VeDate.getHotelDate(VeDate.getNextDay(picked, String.valueOf(k)), false).equals(back.getValue());
		}
		assertTrue(back.getValue(), notBefore);
	}
}
