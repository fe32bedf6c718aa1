/*
 * Converts a lunar year, 1-based month and day, always taking the non-leap month, to a yyyy-MM-dd
 * solar date through ICU's ChineseCalendar.
 */
package cn.fenritor.vip.commonly.utils;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 农历转公历
 */
public class LundarAndSolar {

	/**
	 * 农历 year年month月day日（非闰月）对应的公历日期 yyyy-MM-dd
	 */
	public static String sCalendarLundarToSolar(int year, int month, int day) {
		ChineseCalendar cal = new ChineseCalendar();
		// clear() keeps the current time's fields from leaking into the result.
		cal.clear();
		// 农历纪年：公历年 + 2637
		cal.set(ChineseCalendar.EXTENDED_YEAR, year + 2637);
		cal.set(ChineseCalendar.MONTH, month - 1);
		cal.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		cal.set(ChineseCalendar.DAY_OF_MONTH, day);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
	}
}
