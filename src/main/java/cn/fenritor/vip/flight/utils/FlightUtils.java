/*
 * Turns raw flight data into display strings. Dates become month-day text with an optional year,
 * weekday, today/tomorrow/day-after label and time. Prices and discounts are given trimmed
 * decimals. Codes for seat count, ID type, check-in availability, check-in status and cabin group
 * are mapped to fixed Chinese labels. None of the methods keeps state between calls.
 */
package cn.fenritor.vip.flight.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 机票模块的显示格式工具:日期、价格、折扣、座位数、证件类型、值机状态
 */
public class FlightUtils {

	/**
	 * The instance is created on the first call to getInstance. The constructor is public, so
	 * other instances can still be made directly.
	 */
	private static FlightUtils instance;
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	public FlightUtils() {
	}

	public static FlightUtils getInstance() {
		if (instance == null) {
			instance = new FlightUtils();
		}
		return instance;
	}

	/**
	 * 日期显示,如 "2017-06-12" 显示为 "06月12日 周一"
	 * @param date 日期字符串
	 * @param format date 的格式
	 * @param isShowYear 是否显示年份
	 * @param isShowWeek 是否显示星期
	 * @param isShowToday 今天/明天/后天代替星期
	 */
	public String formatDateShwo(String date, String format, boolean isShowYear, boolean isShowWeek,
			boolean isShowToday) {
		return formatDateShwo(date, format, isShowYear, isShowWeek, isShowToday, false);
	}

	/**
	 * @param isShowTime 是否在后面显示时分
	 */
	public String formatDateShwo(String date, String format, boolean isShowYear, boolean isShowWeek,
			boolean isShowToday, boolean isShowTime) {
		// A null or blank date gives an empty string, and a date that fails to parse with the
		// given format is returned unchanged.
		if (date == null || date.trim().length() == 0) {
			return "";
		}
		Date d;
		try {
			d = new SimpleDateFormat(format, Locale.CHINA).parse(date.trim());
		} catch (ParseException e) {
			return date;
		}
		StringBuffer show = new StringBuffer();
		show.append(new SimpleDateFormat(isShowYear ? "yyyy年MM月dd日" : "MM月dd日", Locale.CHINA).format(d));
		// When both flags are set, the relative day name wins. The weekday is used only when the
		// date is not today, tomorrow or the day after. For example, a date one day ahead with
		// isShowToday set shows as "MM月dd日 明天".
		if (isShowWeek || isShowToday) {
			String dayname = isShowToday ? getDayName(d) : null;
			if (dayname != null) {
				show.append(" ").append(dayname);
			} else if (isShowWeek) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(d);
				// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
				// indexes WEEKS starting at 周日.
				show.append(" ").append(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			}
		}
		if (isShowTime) {
			show.append(" ").append(new SimpleDateFormat("HH:mm", Locale.CHINA).format(d));
		}
		return show.toString();
	}

	private String getDayName(Date d) {
		Calendar today = Calendar.getInstance();
		Calendar day = Calendar.getInstance();
		day.setTime(d);
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Both calendars are cut to midnight first, so only the whole-day gap is counted. For
		// example, today 23:00 against tomorrow 01:00 gives 1, which is 明天. Past dates give a
		// negative gap and return null, which lets the caller fall back to the weekday.
		long days = (day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 3600 * 1000L);
		if (days == 0) {
			return "今天";
		} else if (days == 1) {
			return "明天";
		} else if (days == 2) {
			return "后天";
		}
		return null;
	}

	/**
	 * 价格显示:去掉无用的小数,850.0 显示 "850",85.50 显示 "85.5",0 显示 "0"
	 */
	public static String formatPrice(double price) {
		// Going through Double.toString avoids the long binary expansion of the double. The value
		// is rounded half-up to two places, and trailing zeros are stripped. toPlainString then
		// prevents 850 from printing as 8.5E+2.
		BigDecimal decimal = new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.stripTrailingZeros();
		// Any value that rounds to zero, such as 0.004, returns "0" directly instead of relying on
		// how a zero BigDecimal is printed.
		if (decimal.signum() == 0) {
			return "0";
		}
		return decimal.toPlainString();
	}

	/**
	 * 折扣显示:0.85 显示 "8.5折",1 及以上显示 "全价",0 及以下不显示
	 */
	public static String controrDiscountShow(double discount) {
		if (discount >= 1) {
			return "全价";
		} else if (discount <= 0) {
			return "";
		}
		// The discount is scaled to tenths and formatted as a price. For example, 0.85 becomes 8.5
		// and shows "8.5折", while 0.855 becomes 8.55 and shows "8.55折".
		return formatPrice(discount * 10) + "折";
	}

	/**
	 * 座位数显示:"A" 表示座位充足
	 */
	public String fromatSeatNum(String sen) {
		// Null, empty and "0" all show nothing. Any other value is shown with "张" appended,
		// without checking that it is a number.
		if (sen == null || sen.length() == 0 || "0".equals(sen)) {
			return "";
		}
		if ("A".equalsIgnoreCase(sen)) {
			return ">9张";
		}
		return sen + "张";
	}

	/**
	 * 证件类型名称
	 */
	public String fromatFlightCardType(String itp) {
		// Any type other than the two identity-card codes and the two passport codes, including
		// null, falls back to "其他".
		if ("NI".equals(itp) || "1".equals(itp)) {
			return "身份证";
		} else if ("P".equals(itp) || "PP".equals(itp)) {
			return "护照";
		}
		return "其他";
	}

	/**
	 * 航班是否支持在线值机
	 */
	public String getCheckInFlightCodeName(String ick) {
		if ("1".equals(ick)) {
			return "可在线值机";
		} else if ("0".equals(ick)) {
			return "暂不支持在线值机";
		}
		return "";
	}

	/**
	 * 值机记录的状态名称
	 */
	public String getCheckInListStatusName(String ckSt) {
		if ("1".equals(ckSt)) {
			return "未办理";
		} else if ("2".equals(ckSt)) {
			return "已办理";
		} else if ("3".equals(ckSt)) {
			return "已取消";
		}
		// An unknown status code is shown as it is, and only null becomes an empty string.
		return ckSt == null ? "" : ckSt;
	}

	/**
	 * 舱位分组名称:0 普通舱位 1 特惠 2 特价
	 */
	public String getFlightCabName(String prt) {
		if ("1".equals(prt)) {
			return "特惠";
		} else if ("2".equals(prt)) {
			return "特价";
		}
		// Every prt other than "1" and "2", including null, is labeled "普通".
		return "普通";
	}
}
