/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex characters, two per
 * byte. Null hashes as an empty string, and any exception is rethrown unchecked.
 */
package cn.fenritor.vip.commonly.utils;

import java.security.MessageDigest;

/**
 * MD5（32位小写十六进制）
 */
public class Md5Encrypt {

	public static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
