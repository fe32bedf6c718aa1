/*
 * Display formatting for prices and yyyy-MM-dd dates. The date methods first check the text with
 * VeDate.strToDate and take weekday names from VeDate.getWeekz.
 */
package cn.fenritor.vip.commonly.utils;

import java.math.BigDecimal;

/**
 * 显示格式化：价格、日期
 */
public class FormatUtils {

	/**
	 * 价格显示，最多两位小数，去掉末尾的 0，如 1200.0 显示 1200，12.50 显示 12.5
	 */
	public static String formatPrice(double price) {
		// Double.toString keeps the decimal form, so 12.505 rounds half up to 12.51 rather than
		// drifting through binary error.
		BigDecimal b = new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
		b = b.stripTrailingZeros();
		// stripTrailingZeros can leave zero with a scale, such as 0.00, so zero is answered
		// directly.
		if (b.compareTo(BigDecimal.ZERO) == 0) {
			return "0";
		}
		return b.toPlainString();
	}

	/**
	 * 价格显示（字符串），无法解析时原样返回
	 */
	public static String formatPrice(String price) {
		try {
			return formatPrice(Double.parseDouble(price.trim()));
		} catch (Exception e) {
			// A null price fails at trim and returns an empty string. NaN parses as a double, but
			// BigDecimal rejects it, so the text NaN comes back unchanged.
			return price == null ? "" : price;
		}
	}

	/**
	 * 年月日拼成 yyyy-MM-dd，月日不足两位时补 0
	 */
	public static String formatDate(String year, String month, String day) {
		// At most one zero is added, so month 3 and day 5 become 03 and 05. A null part throws
		// NullPointerException.
		return year + "-" + (month.length() < 2 ? "0" + month : month) + "-" + (day.length() < 2 ? "0" + day : day);
	}

	/**
	 * yyyy-MM-dd 显示为 MM月dd日
	 */
	public static String formatDate(String date) {
		return formatDateShwo(date, false, false);
	}

	/**
	 * yyyy-MM-dd 显示为 [yyyy年]MM月dd日[ 周X]
	 */
	public static String formatDateShwo(String date, boolean isShowYear, boolean isShowWeek) {
		if (VeDate.strToDate(date) == null) {
			return date == null ? "" : date;
		}
		// Keeps the first 10 characters, dropping any time part, then splits them into year, month
		// and day.
		String[] ymd = date.trim().substring(0, 10).split("-");
		StringBuilder sb = new StringBuilder();
		if (isShowYear) {
			sb.append(ymd[0]).append("年");
		}
		sb.append(ymd[1]).append("月").append(ymd[2]).append("日");
		if (isShowWeek) {
			sb.append(" ").append(VeDate.getWeekz(date));
		}
		return sb.toString();
	}

	/**
	 * 星期，如 周一
	 */
	public static String formatWeek(String date) {
		return VeDate.getWeekz(date);
	}
}
