// Stand-in for the old WeChat SDK (pay only): a payment answers unpaid unless a test sets it to paid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 支付请求：商户下单后得到的预支付会话及其签名
 */
public class PayReq extends BaseReq {
	/**
	 * These are plain fields only, while the SDK's PayReq also carries extData and validates its
	 * fields in checkArgs.
	 */
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
