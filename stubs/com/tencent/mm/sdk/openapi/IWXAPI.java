// Stand-in for the old WeChat SDK (pay only): a payment answers unpaid unless a test sets it to paid.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 与微信交互的接口
 */
public interface IWXAPI {
	/**
	 * Here registerApp returns nothing, while in the SDK both registerApp and handleIntent return
	 * a boolean.
	 */
	void registerApp(String appId);

	/** Sends a request; a pay request is answered by starting the app's .wxapi.WXPayEntryActivity. */
	boolean sendReq(BaseReq req);

	/** Hands the answer that an intent carries, if any, to the handler's onResp. */
	void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
