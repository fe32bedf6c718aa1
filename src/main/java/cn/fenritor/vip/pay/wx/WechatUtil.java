/*
 * Builds a WeChat PayReq from a PayTypeBean and a Product: fixed and generated fields first, then
 * an MD5 sign over them, so every field must be set before the signature is computed.
 */
package cn.fenritor.vip.pay.wx;

import cn.fenritor.vip.commonly.utils.Md5Encrypt;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.pay.entity.PayTypeBean;
import cn.fenritor.vip.pay.entity.Product;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

/**
 * 微信支付请求:预支付会话(prepay_id)加签名
 */
public class WechatUtil {

	public static PayReq genPayReq(PayTypeBean type, Product product) {
		PayReq req = new PayReq();
		req.appId = SharedPreferencesUtils.get("WX_APP_ID");
		req.partnerId = type.getPid();
		req.prepayId = product.getPrepay_id();
		req.packageValue = "Sign=WXPay";
		// A random UUID without hyphens gives a 32-character nonce.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds, not milliseconds: 12345678 ms becomes "12345".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 参数按名称排序后拼接,加商户密钥做 MD5
		String content = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + type.getPrk();
		// Any field changed after this line no longer matches sign.
		req.sign = Md5Encrypt.md5(content).toUpperCase();
		return req;
	}
}
