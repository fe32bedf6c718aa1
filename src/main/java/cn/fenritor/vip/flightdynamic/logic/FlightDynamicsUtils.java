/*
 * Static helpers that turn flight status and delay codes into Chinese display labels, check a
 * mobile number against a fixed pattern, and read default city codes from shared preferences. The
 * two FlightStatus overloads map codes 0 to 4 to labels, and delay also recolors the TextView it
 * is given. defaultFoCityCode calls defaultToCityCode so that its fallback differs from the other
 * default.
 */
package cn.fenritor.vip.flightdynamic.logic;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;

import org.apache.commons.lang.StringUtils;

public class FlightDynamicsUtils {

	/**
	 * 航班计划执行状态（0：未起飞 1：待起飞 2：飞行中 3：已到达 4：已取消）
	 * 
	 * @param flight_status
	 * @return
	 */
	public static String getFlightScheduleState(String flight_status, String delayed_status) {
		StringBuffer sb = new StringBuffer();
		// Unknown codes append nothing, so the result can be just "(延误)" or an empty string.
		if ("0".equals(flight_status)) {
			sb.append("未起飞");
		} else if ("1".equals(flight_status)) {
			sb.append("待起飞");
		} else if ("2".equals(flight_status)) {
			sb.append("飞行中");
		} else if ("3".equals(flight_status)) {
			sb.append("已到达");
		} else if ("4".equals(flight_status)) {
			sb.append("已取消");
		}
		if ("1".equals(delayed_status)) {
			sb.append("(延误)");
		}
		return sb.toString();
	}

	/**
	 * 航班动态状态
	 *
	 * 0  未起飞 1待起飞 2飞行中 3已降落 4已降落
	 *
	 * @param ast
	 * @return
	 */
	public static String FlightStatus(String ast) {
		int fst = 0;
		// Null or empty input stays 0 and yields "未起飞"; a non-numeric string makes parseInt throw
		// NumberFormatException.
		if (!StringUtils.isEmpty(ast)) {
			fst = Integer.parseInt(ast);
		}

		// Codes 3 and 4 both give "已降落"; any other number gives "----", while the int overload
		// below gives "--:--".
		return 0 == fst ? "未起飞" :
				1 == fst ? "待起飞" :
						2 == fst ? "飞行中" :
								3 == fst ? "已降落" :
										4 == fst ? "已降落" : "----";

	}

	/**
	 * 航班动态状态
	 *
	 * 0  未起飞 1待起飞 2飞行中 3已降落 4已降落
	 *
	 * @param
	 * @return
	 */
	public static String FlightStatus(int fst) {


		return 0 == fst ? "未起飞" :
				1 == fst ? "待起飞" :
						2 == fst ? "飞行中" :
								3 == fst ? "已降落" :
										4 == fst ? "已降落" : "--:--";

	}


	/**
	 * 判断手机号码
	 * @param mobiles
	 * @return false为错误的手机号码 true为成功的手机号码·
	 */
	public static boolean isMobileNO(String mobiles) {
		String telRegex = "[1][3587]\\d{9}";//"[1]"代表第1位为数字1，"[3587]"代表第二位可以为3、5、8、7中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		// matches() must cover the whole string, so only exactly 11 digits starting with 1 and one
		// of 3, 5, 8, 7 pass.
		if (TextUtils.isEmpty(mobiles)) return false;
		else return mobiles.matches(telRegex);
	}

	/**
	 * 返回准点/延误标签，并设置对应的文字颜色
	 */
	public static String delay(String dst, TextView tv) {
		String s;
		if (StringUtils.isEmpty(dst))
			s = "";

		else {
			// Any nonzero value, negatives included, counts as delayed; an empty dst returns ""
			// and leaves the TextView color untouched.
			int idst = Integer.parseInt(dst);
			if (idst == 0) {
				s = "(准点)";
				tv.setTextColor(Color.parseColor("#00A9B7"));
			} else {
				s = "(延误)";
				tv.setTextColor(Color.parseColor("#E0201F"));
			}
		}

		return s;
	}

	public static String defaultToCityCode() {

		String fntc = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");

		// The stored flight-dynamic code wins; the general default city code is read only when it
		// is empty.
		if (StringUtils.isEmpty(fntc))
			fntc = SharedPreferencesUtils.get("DEFAULT_CITYCODE");

		return fntc;
	}

	public static String defaultFoCityCode() {
		String fnfc = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");

		if (StringUtils.isEmpty(fnfc)) {
			// With no stored code, "PEK" is used unless the other default is already "PEK", in
			// which case "SSS" is used, so the two defaults differ.
			if (!"PEK".equals(defaultToCityCode()))
				fnfc = "PEK";
			else
				fnfc = "SSS";
		}


		return fnfc;
	}

	public static String defaultTostr(String str) {

		// Null, empty or whitespace-only input becomes "--:--"; anything else is returned
		// unchanged.
		return !StringUtils.isNotBlank(str) ? "--:--" : str;
	}
}
