/*
 * Form input checks that return a boolean, a level count or an error message. The phone, passport,
 * password and digit checks are regular expressions here, while the ID card and e-mail checks
 * delegate to InputCheck.
 */
package cn.fenritor.vip.commonly.utils;

import java.text.ParseException;
import java.util.regex.Pattern;

/**
 * 表单字段校验
 */
public class CheckColumn {

	/**
	 * 手机号（1开头的11位数字）
	 */
	public static boolean checkPhone(String phone) {
		// The input is trimmed first, so " 13800138000 " passes. Any other length, or a first
		// digit other than 1, fails.
		return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
	}

	/**
	 * 身份证校验，正确时返回 ""，否则返回错误原因
	 */
	public static String checkSFZ(String idNo) {
		try {
			return InputCheck.IDCardValidate(idNo == null ? null : idNo.trim());
		} catch (ParseException e) {
			return "身份证生日无效";
		}
	}

	public static boolean checkEmail(String email) {
		return InputCheck.checkEmail(email);
	}

	/**
	 * 护照等证件号，号码有误时返回 true（应为5到20位字母或数字）
	 */
	public static boolean checkHZ(String no) {
		// The result is inverted: null, or anything outside 5 to 20 ASCII letters or digits,
		// returns true. There is no trimming, so a trailing space counts as an error.
		return no == null || !Pattern.matches("^[A-Za-z0-9]{5,20}$", no);
	}

	/**
	 * 密码为6-20位数字与英文字母
	 */
	public static boolean checkPassWord(String pwd) {
		// The lookaheads require at least one digit and one letter, so abc123 passes while 123456
		// and abcdef fail.
		return pwd != null && Pattern.matches("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z0-9]{6,20}$", pwd);
	}

	/**
	 * 密码强度：含数字、字母、其他字符的种类数（1弱 2中 3强）
	 */
	public static int checkPassWordLevel(String pwd) {
		if (pwd == null || pwd.length() == 0) {
			return 0;
		}
		// Counts the character classes present: abc gives 1, abc123 gives 2 and abc123! gives 3.
		int level = 0;
		if (Pattern.compile("\\d").matcher(pwd).find()) {
			level++;
		}
		if (Pattern.compile("[A-Za-z]").matcher(pwd).find()) {
			level++;
		}
		if (Pattern.compile("[^A-Za-z0-9]").matcher(pwd).find()) {
			level++;
		}
		return level;
	}

	/**
	 * 是否全为数字
	 */
	public static boolean isNumeric(String str) {
		// The empty string fails because at least one digit is required, and signs or a decimal
		// point make 12.5 or -3 fail.
		return str != null && Pattern.matches("^\\d+$", str);
	}
}
