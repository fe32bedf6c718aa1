/*
 * Tests CalendarPickerView through its MonthAdapter, and LunarCalendar directly. After init_data
 * with a min day, a max day, a preselected day and a callback, the picker lists one month per row.
 * Only cells from min up to the day before max are clickable, and a click reports year, one-based
 * month and day as strings. The second test checks that LunarCalendar gives lunar names, festivals
 * and the "today" mark for given Gregorian days, with months passed one-based.
 */
package cn.fenritor.vip.library.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The date picker of flight, hotel and itinerary searches: only days in [min, max) can be picked. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewTest {

	/**
	 * Takes a one-based month. Clearing first and then setting a mid-afternoon time means the
	 * bounds are not at midnight, so the tests show that days are compared as dates.
	 */
	private static Calendar day(int y, int m, int d) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d, 15, 30);
		return c;
	}

	/** The cell showing the given day number in the month row. */
	private static DayView cell(View month, String dayNumber) {
		// Starts at child 1 of the month grid, so the grid's first child is never read as a week.
		// Only visible cells are considered.
		ViewGroup grid = (ViewGroup) month.findViewById(R.id.month_grid);
		for (int w = 1; w < grid.getChildCount(); w++) {
			ViewGroup week = (ViewGroup) grid.getChildAt(w);
			for (int d = 0; d < week.getChildCount(); d++) {
				DayView cell = (DayView) week.getChildAt(d);
				TextView number = (TextView) cell.findViewById(R.id.calendar_cell_day_r);
				if (cell.getVisibility() == View.VISIBLE && dayNumber.equals(number.getText().toString())) {
					return cell;
				}
			}
		}
		// A missing day fails the test here, instead of a null leading to a later failure.
		throw new AssertionError("no day " + dayNumber);
	}

	@Test
	public void onlyDaysFromMinUpToBeforeMaxArePickableAndThePickIsReportedOneBased() {
		final List<String> picked = new ArrayList<String>();
		List<Calendar> selected = new ArrayList<Calendar>();
		selected.add(day(2030, 3, 20));
		CalendarPickerView picker = new CalendarPickerView(RuntimeEnvironment.getApplication(), null);
		// The picker spans from day 15 of one month to day 20 of the next, with day 20 of the
		// first month preselected.
		picker.init_data(day(2030, 3, 15), day(2030, 4, 20), selected, new CalendarPickerView.CallBackDate() {
			@Override
			public void exceut(String years, String month, String day) {
				picked.add(years + "/" + month + "/" + day);
			}

			@Override
			public void exceut(List<Calendar> days) {
			}
		});

		MonthAdapter adapter = (MonthAdapter) picker.getAdapter();
		// A range that starts in one month and ends in the next gives exactly two month rows.
		assertEquals("March and April are listed", 2, adapter.getCount());
		assertEquals("2030年  03月", adapter.getItem(0).getLabel());
		View march = adapter.getView(0, null, picker);
		// Day 14 is before min and cannot be clicked, while day 15, the min itself, can.
		assertFalse(cell(march, "14").isClickable());
		assertTrue(cell(march, "15").isClickable());
		View april = adapter.getView(1, null, picker);
		assertTrue(cell(april, "19").isClickable());
		// Day 19 is the last clickable day, so max is excluded: the range is half open.
		assertFalse("the max day itself is excluded", cell(april, "20").isClickable());

		cell(april, "19").performClick();
		// The callback gets the second month as 4, one more than the zero-based Calendar month,
		// and the day without padding.
		assertEquals("[2030/4/19]", picked.toString());
	}

	@Test
	public void cellsCarryLunarDaysAndFestivals() {
		LunarCalendar lunar = new LunarCalendar();
		// Each map carries the lunar month or day name under "lunar" and the festival under
		// "holiday"; a festival that falls on the first day of a month shows the month name.
		java.util.Map<String, String> newYear = lunar.getLunarDate(2024, 2, 10, false);
		assertEquals("春节", newYear.get("holiday"));
		assertEquals("正月", newYear.get("lunar"));
		java.util.Map<String, String> midAutumn = lunar.getLunarDate(2024, 9, 17, false);
		assertEquals("中秋节", midAutumn.get("holiday"));
		assertEquals("十五", midAutumn.get("lunar"));
		// The day before the new-year festival carries the eve as its holiday.
		assertEquals("除夕", lunar.getLunarDate(2024, 2, 9, false).get("holiday"));
		assertEquals("廿一", lunar.getLunarDate(2024, 3, 30, false).get("lunar"));

		Calendar now = Calendar.getInstance();
		// The current date is converted to a one-based month, like the fixed dates above.
		java.util.Map<String, String> today = lunar.getLunarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), false);
		// The "lnum" entry of the current day is replaced by "今天", so the cell marks today.
		assertEquals("今天", today.get("lnum"));
	}
}
