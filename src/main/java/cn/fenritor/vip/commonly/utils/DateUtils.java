/*
 * Thin helpers over VeDate that work on yyyy-MM-dd strings.
 */
package cn.fenritor.vip.commonly.utils;

/**
 * 日期校验与取值
 */
public class DateUtils {

	/**
	 * 开始日期不晚于结束日期时为 true（yyyy-MM-dd）
	 */
	public static boolean CheckDates(String start, String end) {
		if (VeDate.strToDate(start) == null || VeDate.strToDate(end) == null) {
			return false;
		}
		// If either date fails VeDate.strToDate, the result is false. A difference of 0 passes, so
		// equal dates count as valid.
		return VeDate.getDays(end, start) >= 0;
	}

	/**
	 * 当前日期 yyyy-MM-dd
	 */
	public static String getStringDateShort() {
		return VeDate.getStringDateShort();
	}

	/**
	 * days 天之前的日期 yyyy-MM-dd
	 */
	public static String getYesterdayDate(int days) {
		// Passes -days as text, so days 1 gives the day before today and days 0 gives today.
		return VeDate.getNextDay(VeDate.getStringDateShort(), String.valueOf(-days));
	}
}
