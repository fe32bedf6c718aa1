/*
 * Converts a Gregorian date to lunar text with android.icu ChineseCalendar and returns the pieces
 * in a map keyed "lunar", "holiday" and "lnum". The holiday value follows a precedence: a fixed
 * solar holiday first, then a lunar festival or New Year's Eve, which are checked only outside
 * leap months, and finally today, tomorrow or the day after. No state is kept between calls.
 */
package cn.fenritor.vip.library.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 公历日期转农历：农历日（初一为月名）、节日，以及今天/明天/后天的标记
 */
public class LunarCalendar {
	private static final String[] LUNAR_MONTH = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
			"十月", "冬月", "腊月" };
	private static final String[] LUNAR_DAY_TEN = { "初", "十", "廿", "三" };
	private static final String[] NUMBER = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String[] RELATIVE_DAY = { "今天", "明天", "后天" };

	/**
	 * @param year 公历年
	 * @param month 公历月（1-12）
	 * @param day 公历日
	 * @param fullName 农历日是否总带月名（如"正月初五"）
	 * @return "lunar" 农历日（初一时为月名）；"holiday" 节日或今天/明天/后天；"lnum" 今天/明天/后天
	 */
	public Map<String, String> getLunarDate(int year, int month, int day, boolean fullName) {
		Map<String, String> result = new HashMap<String, String>();
		Calendar solar = Calendar.getInstance();
		// clear() zeroes the time fields, so the date sits at midnight and comparisons are by
		// whole days.
		solar.clear();
		solar.set(year, month - 1, day);
		ChineseCalendar chinese = new ChineseCalendar(solar.getTime());
		// ChineseCalendar months are zero-based, hence +1 before indexing LUNAR_MONTH from 1.
		int lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
		int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
		boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		String monthName = (leap ? "闰" : "") + LUNAR_MONTH[lunarMonth - 1];
		// Without fullName, only day 1 shows the month name: the first of the eighth month gives
		// "八月", while the fifteenth gives "十五".
		String lunar = fullName ? monthName + dayName(lunarDay) : lunarDay == 1 ? monthName : dayName(lunarDay);
		result.put("lunar", lunar);

		String holiday = solarHoliday(month, day);
		if (!leap) {
			String lunarHoliday = lunarHoliday(lunarMonth, lunarDay);
			if (lunarHoliday != null) {
				holiday = lunarHoliday;
			}
			// 除夕：腊月的最后一天
			if (lunarMonth == 12) {
				ChineseCalendar next = (ChineseCalendar) chinese.clone();
				next.add(ChineseCalendar.DAY_OF_MONTH, 1);
				// Adding one day to the last day of the twelfth month rolls into month index 0 of
				// the next year, which detects New Year's Eve whether that month has 29 or 30
				// days.
				if (next.get(ChineseCalendar.MONTH) == 0) {
					holiday = "除夕";
				}
			}
		}
		int offset = daysFromToday(solar);
		if (offset >= 0 && offset < RELATIVE_DAY.length) {
			holiday = RELATIVE_DAY[offset];
			result.put("lnum", RELATIVE_DAY[offset]);
		}
		if (holiday != null) {
			result.put("holiday", holiday);
		}
		return result;
	}

	private String dayName(int day) {
		if (day == 10) {
			return "初十";
		} else if (day == 20) {
			return "二十";
		} else if (day == 30) {
			return "三十";
		}
		// Tens prefix plus units digit: day 5 gives "初五", 15 gives "十五", 21 gives "廿一"; 10 and 20
		// are handled above because this formula would give "十十" and "廿十".
		return LUNAR_DAY_TEN[day / 10] + NUMBER[(day - 1) % 10];
	}

	private String solarHoliday(int month, int day) {
		if (month == 1 && day == 1) {
			return "元旦";
		} else if (month == 5 && day == 1) {
			return "劳动节";
		} else if (month == 10 && day == 1) {
			return "国庆节";
		}
		return null;
	}

	private String lunarHoliday(int month, int day) {
		if (month == 1 && day == 1) {
			return "春节";
		} else if (month == 1 && day == 15) {
			return "元宵节";
		} else if (month == 5 && day == 5) {
			return "端午节";
		} else if (month == 8 && day == 15) {
			return "中秋节";
		}
		return null;
	}

	private int daysFromToday(Calendar day) {
		Calendar today = Calendar.getInstance();
		Calendar target = Calendar.getInstance();
		target.clear();
		target.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		Calendar start = Calendar.getInstance();
		start.clear();
		start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		long diff = target.getTimeInMillis() - start.getTimeInMillis();
		// Rounding rather than truncating absorbs a 23- or 25-hour day around a daylight-saving
		// change; e.g. 23 hours gives 0.96, which rounds to 1.
		return (int) Math.round(diff / (24d * 60 * 60 * 1000));
	}
}
