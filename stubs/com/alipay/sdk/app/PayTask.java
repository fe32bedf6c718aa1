// Stand-in for the Alipay SDK: a payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付。There is no Alipay here: pay() answers at once that the order was not paid, in the
 * result form resultStatus={..};memo={..};result={..} (6001: the payment was not made).
 */
public class PayTask {
	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * payInfo is ignored, unlike Alipay, which pays that order.
	 */
	public String pay(String payInfo) {
		return "resultStatus={6001};memo={未支付};result={}";
	}
}
