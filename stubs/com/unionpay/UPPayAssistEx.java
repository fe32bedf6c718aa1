// Stand-in for the UnionPay payment plug-in: a payment answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 银联支付。Starts the plug-in's screen for a result with the order's transaction number and mode; that
 * screen answers at once that the order was not paid.
 */
public class UPPayAssistEx {
	/** 银联插件的请求码 */
	private static final int REQUEST_CODE = 10;

	private UPPayAssistEx() {
	}

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
