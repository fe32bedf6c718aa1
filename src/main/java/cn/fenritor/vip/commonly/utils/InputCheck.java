/*
 * Validates user-entered text. Each static check treats null as invalid and returns a boolean,
 * except IDCardValidate, which returns the failing rule as a message, or an empty string when
 * every rule passes. AllCapTransformationMethod changes only how typed lowercase letters are
 * displayed, not the text itself.
 */
package cn.fenritor.vip.commonly.utils;

import android.text.method.ReplacementTransformationMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputCheck {

	/**
	 * 邮箱格式
	 */
	public static boolean checkEmail(String email) {
		if (email == null) {
			return false;
		}
		return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email.trim());
	}

	/**
	 * 是否全为中文（可含间隔号·）
	 */
	public static boolean checkNameChese(String name) {
		if (name == null) {
			return false;
		}
		return Pattern.matches("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]*$", name);
	}

	/**
	 * 是否含有特殊字符
	 */
	public static boolean compileExChar(String str) {
		if (str == null) {
			return false;
		}
		String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！@#￥%…&*（）—+|{}【】‘；：”“’。，、？]";
		// find() succeeds on any single listed character anywhere in the string, so "a.b" is true,
		// while - and _ are not listed.
		return Pattern.compile(limitEx).matcher(str).find();
	}

	/**
	 * 邮编（6位数字）
	 */
	public static boolean checkyoubian(String code) {
		return code != null && Pattern.matches("^\\d{6}$", code);
	}

	/**
	 * 身份证校验，正确时返回 ""，否则返回错误原因
	 */
	public static String IDCardValidate(String IDStr) throws ParseException {
		final String[] ValCodeArr = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
		final int[] Wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		if (IDStr == null || (IDStr.length() != 15 && IDStr.length() != 18)) {
			return "身份证号码长度应该为15位或18位";
		}
		String Ai;
		if (IDStr.length() == 18) {
			Ai = IDStr.substring(0, 17);
		} else {
			// A 15-digit number gets "19" after the six-digit area prefix, so year digits 85 read
			// as 1985, and both lengths then share the same 17-digit checks.
			Ai = IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
		}
		if (!Pattern.matches("^\\d{17}$", Ai)) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
		}
		String strYear = Ai.substring(6, 10);
		String strMonth = Ai.substring(10, 12);
		String strDay = Ai.substring(12, 14);
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// Non-lenient parsing makes a day such as February 30 fail instead of rolling over into
		// March.
		s.setLenient(false);
		Date birthday;
		try {
			birthday = s.parse(strYear + "-" + strMonth + "-" + strDay);
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		Calendar gc = Calendar.getInstance();
		if (gc.get(Calendar.YEAR) - Integer.parseInt(strYear) > 150 || birthday.getTime() > gc.getTimeInMillis()) {
			return "身份证生日不在有效范围";
		}
		int area = Integer.parseInt(Ai.substring(0, 2));
		if (area < 11 || area > 91) {
			return "身份证地区编码错误";
		}
		if (IDStr.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (Ai.charAt(i) - '0') * Wi[i];
			}
			// The 17 digits are multiplied by their Wi weights and summed; the sum modulo 11
			// indexes the expected last character. Upper-casing the input lets a trailing x match
			// X.
			String strVerifyCode = ValCodeArr[sum % 11];
			if (!(Ai + strVerifyCode).equals(IDStr.toUpperCase(Locale.US))) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}

	/**
	 * 输入的小写字母显示为大写（证件号输入框）
	 */
	public static class AllCapTransformationMethod extends ReplacementTransformationMethod {

		private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
		private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

		@Override
		protected char[] getOriginal() {
			return LOWER;
		}

		@Override
		protected char[] getReplacement() {
			return UPPER;
		}
	}
}
