/*
 * Converts Chinese text to toneless, space-free lowercase pinyin with one lazily created ICU
 * transliterator that is reused afterwards. For example, 北京 becomes beijing, and null gives an
 * empty string.
 */
package cn.fenritor.vip.commonly.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（全拼，小写，不带声调和空格），非汉字原样保留
 */
public class PinYinUtil {

	private static Transliterator transliterator;

	public static String getPinYin(String chinese) {
		if (chinese == null) {
			return "";
		}
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator.transliterate(chinese).replace(" ", "").toLowerCase(Locale.US);
	}
}
