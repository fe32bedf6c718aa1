/*
 * Does the whole signing in one static call: the key is decoded and rebuilt on every call, never
 * cached, and the signature text is returned directly.
 */
package cn.fenritor.vip.pay.entity.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名:SHA1withRSA,私钥为 Base64 的 PKCS8,签名结果 Base64
 */
public class SignUtils {
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the output on one line, since Base64.DEFAULT would insert line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, such as a malformed key, ends here, so callers get null instead of an
		// exception.
		return null;
	}
}
