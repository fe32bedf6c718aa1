/*
 * Plain JUnit tests, with no Android runtime, of VeDate, DateUtils and FormatUtils. They cover
 * adding days and years to yyyy-MM-dd strings, day and minute differences, range and order checks,
 * the Chinese display forms and parsing them back, and the year lists of the date wheels.
 */
package cn.fenritor.vip.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The date rules the booking screens rest on: day arithmetic on "yyyy-MM-dd" strings, the order
 * checks of the date pickers, the displayed forms and their way back.
 */
public class VeDateTest {

	@Test
	public void dayArithmetic() {
		// The day count is a string and may be negative; 2016 is a leap year, so two days after
		// 02-28 is 03-01.
		assertEquals("2016-03-01", VeDate.getNextDay("2016-02-28", "2"));
		assertEquals("2017-01-01", VeDate.getNextDay("2016-12-31", "1"));
		assertEquals("2016-09-24", VeDate.getNextDay("2016-10-24", "-30"));
		assertEquals("2015-10-24", VeDate.getDayForPreYear("2016-10-24", -1));
		// getDays is the first date minus the second, across a DST change and a leap day.
		assertEquals(2, VeDate.getDays("2016-03-01", "2016-02-28"));
		assertEquals(-1, VeDate.getDays("2016-10-23", "2016-10-24"));
		// From 2016-10-24 there are 7 days to the end of October, then 30+31+31+28+31 for November
		// to March, then 23 in April: 181.
		assertEquals(181, VeDate.getDays("2017-04-23", "2016-10-24"));
		assertEquals("3", VeDate.getTwoDay("2016-10-27", "2016-10-24"));
		// An unparseable date gives 0 rather than an exception.
		assertEquals(0, VeDate.getDays("not a date", "2016-10-24"));
		// minutes: train departures between a start and an end time, check-in opening
		assertEquals(90, VeDate.getMinutesFromTwoHour("08:00", "09:30"));
		assertEquals(-30, VeDate.getTwoHourDM("09:00", "09:30"));
		assertEquals("-45", VeDate.getTwoDayTypeMin("2016-10-24 08:15", "2016-10-24 09:00"));
	}

	@Test
	public void orderChecks() {
		// A start on the same day as the end counts as in order; a start after the end, or an
		// empty start, fails.
		assertTrue(DateUtils.CheckDates("2016-10-24", "2016-10-24"));
		assertTrue(DateUtils.CheckDates("2016-10-24", "2016-10-25"));
		assertFalse(DateUtils.CheckDates("2016-10-25", "2016-10-24"));
		assertFalse(DateUtils.CheckDates("", "2016-10-24"));
		// Both ends of the range count as inside it.
		assertTrue(VeDate.checkDateInScope("2016-01-22", "2016-03-02", "2016-01-22"));
		assertTrue(VeDate.checkDateInScope("2016-01-22", "2016-03-02", "2016-03-02"));
		assertFalse(VeDate.checkDateInScope("2016-01-22", "2016-03-02", "2016-03-03"));
		assertEquals(VeDate.getNextDay(VeDate.getStringDateShort(), "-365"), DateUtils.getYesterdayDate(365));
	}

	@Test
	public void displayedFormsAndBack() {
		assertEquals("2016年10月24日", VeDate.getHotelDate("2016-10-24", true));
		assertEquals("10月24日 周一", VeDate.getHotelDate("2016-10-24", false));
		assertEquals("周日", VeDate.getWeekz("2016-10-23"));
		assertEquals("10月24日-10月26日", VeDate.travelApprovalFormatDate("2016-10-24", "2016-10-26"));
		assertEquals("2016-10-24", VeDate.FramteDateStyle(VeDate.getHotelDate("2016-10-24", true)));
		assertEquals("2016-03-07", VeDate.FramteDateStyle("2016-3-7"));
		assertEquals("10月24日", FormatUtils.formatDate("2016-10-24"));
		assertEquals("2016年10月24日 周一", FormatUtils.formatDateShwo("2016-10-24", true, true));
		assertEquals("2016-03-07", FormatUtils.formatDate("2016", "3", "7"));
		// year lists of the date wheels: forward for card expiry, backward (ending this year) for birthdays
		String[] forward = VeDate.getYears(30);
		String[] back = VeDate.getYears(-101);
		assertEquals(30, forward.length);
		assertEquals(101, back.length);
		// The backward list ends with the year that starts the forward list, which is this year.
		assertEquals(forward[0], back[100]);
		assertEquals(Integer.parseInt(forward[0]) + 29, Integer.parseInt(forward[29]));
	}
}
