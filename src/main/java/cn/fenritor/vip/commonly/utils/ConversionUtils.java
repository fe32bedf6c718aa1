/*
 * Converts between strings and numbers, returning fallback values instead of throwing when int or
 * double parsing fails. It also scales discount strings by 100 and pairs two string arrays into a
 * map.
 */
package cn.fenritor.vip.commonly.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 转换工具
 *
 */
public class ConversionUtils {
	
	/**
	 * 转换字符串为Int
	 * @param num
	 * @return
	 */
	static public int conversionToInt(String num) {
		int i = 0;
		try {
			// Parses as a double and truncates toward zero, so "12.9" gives 12, and null, blank or
			// non-numeric input gives 0.
			i = (int) conversionToDouble(StringUtils.trimToEmpty(num));
		} catch (Exception e) {
			return i;
		}
		return i;
	}

	/**
	 * 转换字符串为Double
	 * @param num
	 * @return
	 */
	static public double conversionToDouble(String num) {
		double d = 0;
		try {
			d = Double.parseDouble(StringUtils.trimToEmpty(num));
		} catch (Exception e) {
			return d;
		}
		return d;
	}

	/**
	 * 转换Int为字符串
	 * @param num
	 * @return
	 */
	static public String conversionToString(int num) {
		String s = "";
		try {
			s = StringUtils.trimToEmpty(String.valueOf(num));
		} catch (Exception e) {
			return s;
		}
		return s;
	}
	
	/**
	 * 转换double为字符串
	 * @param num
	 * @return
	 */
	static public String conversionToString(double num) {
		String s = "";
		try {
			s = StringUtils.trimToEmpty(String.valueOf(num));
		} catch (Exception e) {
			return s;
		}
		return s;
	}
	
	/**
	 * 纯数字转打折
	 * @param str 0.85
	 * @return 85
	 */
	public static String conversionToDiscount(String str){
		// Blank input gives "0". Otherwise the parsed value and 100 pass through Arith.mul and the
		// result is cut to an int, so 0.85 gives 85. Non-numeric text throws from parseDouble,
		// since nothing catches it.
		return StringUtils.isNotBlank(str)?str=""+(int)Arith.mul(Double.parseDouble(str), 100):"0";
	}
	
	
	/**
	 * 打折转换纯数字
	 * @param str 0.85
	 * @return 85
	 */
	public static String conversionToNumber(String str){
		return StringUtils.isNotBlank(str)?str=""+(int)Arith.mul(Double.parseDouble(str), 100):"0";
	}
	
	public static Map<String,String> conversionToMap(String[] key,String[] value){
		Map<String,String> map=new HashMap<String, String>();
		// Empty or unequal-length arrays give an empty map; keys that repeat after trimming keep
		// the last value.
		if (key.length>0&&key.length==value.length) {
			for (int i = 0; i < key.length; i++) {
				map.put(StringUtils.trimToEmpty(key[i]), StringUtils.trimToEmpty(value[i]));
			}
		}
		return map;
	}
}
