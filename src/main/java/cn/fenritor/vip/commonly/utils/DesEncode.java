/*
 * Encrypts with DES in ECB mode and PKCS5 padding. Any failure, including a missing stored key
 * value, prints the stack trace and returns null.
 */
package cn.fenritor.vip.commonly.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密后 Base64 编码（支付卡信息），密钥为配置中的 KEY
 */
public class DesEncode {

	public static String encryptBase64(String data) {
		if (data == null) {
			return null;
		}
		try {
			byte[] keyBytes = new byte[8];
			byte[] k = SharedPreferencesUtils.get(PropertiesUtil.KEY).getBytes("UTF-8");
			// DESKeySpec needs exactly 8 key bytes. A longer stored value is cut to its first 8
			// UTF-8 bytes, and with a shorter one the remaining bytes stay zero.
			System.arraycopy(k, 0, keyBytes, 0, Math.min(k.length, 8));
			Key key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// Padding always adds at least one byte, so 16 input bytes become 24 cipher bytes and
			// 32 Base64 characters. NO_WRAP keeps the output on one line.
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
