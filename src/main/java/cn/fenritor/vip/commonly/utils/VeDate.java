/*
 * Parses, shifts, compares and formats dates held as strings, mostly yyyy-MM-dd in the default
 * time zone. Most methods go through strToDate or toCalendar, which return null for unparsable
 * input, and turn that null into an empty string, 0 or the raw input instead of throwing. The
 * time-of-day helpers share minutesOfDay.
 */
package cn.fenritor.vip.commonly.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具类，日期字符串统一为 yyyy-MM-dd
 */
public class VeDate {

	/**
	 * Indexed by DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1.
	 */
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * A new formatter on every call means no formatter is ever shared between threads.
	 */
	private static SimpleDateFormat format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA);
	}

	/**
	 * 将 yyyy-MM-dd 字符串转为日期，格式不对时返回 null
	 */
	public static Date strToDate(String strDate) {
		if (strDate == null) {
			return null;
		}
		try {
			String s = strDate.trim();
			// Only the first 10 characters are parsed, so a date followed by a time still reads as
			// that date.
			if (s.length() > 10) {
				s = s.substring(0, 10);
			}
			SimpleDateFormat f = format("yyyy-MM-dd");
			f.setLenient(false);
			return f.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	private static Calendar toCalendar(String date) {
		Date d = strToDate(date);
		if (d == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		return cal;
	}

	/**
	 * 当前日期 yyyy-MM-dd
	 */
	public static String getStringDateShort() {
		return format("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getStringDate() {
		return format("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm
	 */
	public static String getStringDateMinute() {
		return format("yyyy-MM-dd HH:mm").format(new Date());
	}

	/**
	 * 当前小时 HH
	 */
	public static String getHour() {
		return format("HH").format(new Date());
	}

	/**
	 * 日期加减天数，delay 为天数（可为负）
	 */
	public static String getNextDay(String nowdate, String delay) {
		Calendar cal = toCalendar(nowdate);
		if (cal == null) {
			return "";
		}
		// A non-numeric or null delay throws. For example, 02-28 plus 2 gives 03-01 in a leap year
		// and 03-02 otherwise.
		cal.add(Calendar.DATE, Integer.parseInt(delay.trim()));
		return format("yyyy-MM-dd").format(cal.getTime());
	}

	/**
	 * 日期加减年数
	 */
	public static String getDayForPreYear(String date, int years) {
		Calendar cal = toCalendar(date);
		if (cal == null) {
			return "";
		}
		// Calendar.add clamps to the month's length, so 02-29 plus one year becomes 02-28.
		cal.add(Calendar.YEAR, years);
		return format("yyyy-MM-dd").format(cal.getTime());
	}

	/**
	 * 两个日期相差的天数 date1 - date2，任一日期无法解析时为 0
	 */
	public static long getDays(String date1, String date2) {
		Date d1 = strToDate(date1);
		Date d2 = strToDate(date2);
		if (d1 == null || d2 == null) {
			return 0;
		}
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);
		// 按 UTC 天数计算，避免夏令时造成的误差
		long t1 = c1.getTimeInMillis() + c1.get(Calendar.ZONE_OFFSET) + c1.get(Calendar.DST_OFFSET);
		long t2 = c2.getTimeInMillis() + c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET);
		// Adding each date's zone and DST offsets turns both local midnights into exact day
		// multiples, and rounding absorbs any remainder. A result of 0 also stands for an
		// unparsable date.
		return Math.round((t1 - t2) / (double) DAY_MILLIS);
	}

	/**
	 * 两个日期相差的天数 sj1 - sj2（字符串）
	 */
	public static String getTwoDay(String sj1, String sj2) {
		return String.valueOf(getDays(sj1, sj2));
	}

	private static Date parseMinute(String s) {
		try {
			// A null string throws from trim() instead of returning null.
			return format("yyyy-MM-dd HH:mm").parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 两个时间（yyyy-MM-dd HH:mm）相差的分钟数 sj1 - sj2
	 */
	public static String getTwoDayTypeMin(String sj1, String sj2) {
		Date d1 = parseMinute(sj1);
		Date d2 = parseMinute(sj2);
		if (d1 == null || d2 == null) {
			return "0";
		}
		// Integer division truncates toward zero; 10:30 minus 09:45 on the same day gives "45".
		return String.valueOf((d1.getTime() - d2.getTime()) / 60000);
	}

	/**
	 * HH:mm（或 yyyy-MM-dd HH:mm）的时分，转为当天的分钟数
	 */
	private static long minutesOfDay(String time) {
		Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(time);
		String last = null;
		String lastMin = null;
		// The last H:mm match wins, so in a full date-time only the time counts: 08:05 gives 485,
		// and no match gives 0.
		while (m.find()) {
			last = m.group(1);
			lastMin = m.group(2);
		}
		if (last == null) {
			return 0;
		}
		return Long.parseLong(last) * 60 + Long.parseLong(lastMin);
	}

	/**
	 * 两个时刻相差的分钟数 st1 - st2
	 */
	public static long getTwoHourDM(String st1, String st2) {
		// Both minute methods ignore the date and do not wrap at midnight, so
		// getMinutesFromTwoHour from 23:00 to 01:00 gives -1320.
		return minutesOfDay(st1) - minutesOfDay(st2);
	}

	/**
	 * 从 st1 到 st2 的分钟数 st2 - st1
	 */
	public static long getMinutesFromTwoHour(String st1, String st2) {
		return minutesOfDay(st2) - minutesOfDay(st1);
	}

	/**
	 * 日期是否在 [start, end] 之间
	 */
	public static boolean checkDateInScope(String start, String end, String date) {
		// Both ends are inclusive. An unparsable argument makes its comparison 0, which counts as
		// inside.
		return getDays(date, start) >= 0 && getDays(end, date) >= 0;
	}

	/**
	 * 星期，如 周一
	 */
	public static String getWeekz(String date) {
		Calendar cal = toCalendar(date);
		if (cal == null) {
			return "";
		}
		return WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 显示用日期：isShowYear 时为 yyyy年MM月dd日，否则为 MM月dd日 周X
	 */
	public static String getHotelDate(String date, boolean isShowYear) {
		Date d = strToDate(date);
		if (d == null) {
			return date == null ? "" : date;
		}
		if (isShowYear) {
			return format("yyyy年MM月dd日").format(d);
		}
		// Without the year the weekday is appended; getHotelDateF appends it in both cases.
		return format("MM月dd日").format(d) + " " + getWeekz(date);
	}

	/**
	 * 显示用日期（带星期）：yyyy年MM月dd日 周X 或 MM月dd日 周X
	 */
	public static String getHotelDateF(String date, boolean isShowYear) {
		Date d = strToDate(date);
		if (d == null) {
			return date == null ? "" : date;
		}
		return format(isShowYear ? "yyyy年MM月dd日" : "MM月dd日").format(d) + " " + getWeekz(date);
	}

	/**
	 * 出差审批的日期区间 MM月dd日-MM月dd日
	 */
	public static String travelApprovalFormatDate(String start, String end) {
		Date s = strToDate(start);
		Date e = strToDate(end);
		SimpleDateFormat f = format("MM月dd日");
		// Each end falls back to its raw text on its own, so one bad date does not hide the other.
		return (s == null ? (start == null ? "" : start) : f.format(s)) + "-"
				+ (e == null ? (end == null ? "" : end) : f.format(e));
	}

	/**
	 * 把显示用日期（yyyy年MM月dd日 / MM月dd日 / yyyy-MM-dd ...）还原为 yyyy-MM-dd，
	 * 没有年份时取当年
	 */
	public static String FramteDateStyle(String date) {
		if (date == null) {
			return "";
		}
		// An optional four-digit year and one separator come before the month and day. "3月5日" gets
		// the current year followed by -03-05, a leading four-digit year is kept as it is, and
		// text with no match is returned unchanged.
		Matcher m = Pattern.compile("(?:(\\d{4})\\D)?(\\d{1,2})\\D(\\d{1,2})").matcher(date);
		if (!m.find()) {
			return date;
		}
		String year = m.group(1) != null ? m.group(1) : String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		int month = Integer.parseInt(m.group(2));
		int day = Integer.parseInt(m.group(3));
		return year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
	}

	/**
	 * 年份列表：count 为正时从今年起往后 count 年，为负时到今年为止往前 -count 年
	 */
	public static String[] getYears(int count) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int n = Math.abs(count);
		// Count 3 starts the list at this year; -3 starts two years back and ends at this year; 0
		// gives an empty array.
		int first = count >= 0 ? year : year - n + 1;
		List<String> years = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			years.add(String.valueOf(first + i));
		}
		return years.toArray(new String[years.size()]);
	}

	/**
	 * 上个月第一天
	 */
	public static String GetOneMonthAgoFirstDay() {
		Calendar cal = Calendar.getInstance();
		// Stepping back a month before setting day 1 is correct even on the 31st, because add
		// clamps to the previous month's last day.
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return format("yyyy-MM-dd").format(cal.getTime());
	}

	/**
	 * 上个月最后一天
	 */
	public static String GetOneMonthAgoLastDay() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// Day 1 minus one day lands on the previous month's last day whatever that month's length,
		// and in January it crosses into the prior year.
		cal.add(Calendar.DATE, -1);
		return format("yyyy-MM-dd").format(cal.getTime());
	}
}
