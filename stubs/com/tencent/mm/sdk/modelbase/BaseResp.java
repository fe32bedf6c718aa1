// Stand-in for the old WeChat SDK (pay only): a payment answers unpaid unless a test sets it to paid.
package com.tencent.mm.sdk.modelbase;

/**
 * 微信的回应：类型与错误码
 */
public abstract class BaseResp {
	public int errCode;

	/** 5：支付 */
	public abstract int getType();

	/**
	 * Only three codes are defined here, while the SDK's ErrCode also has ERR_SENT_FAILED,
	 * ERR_AUTH_DENIED and ERR_UNSUPPORT.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}
}
