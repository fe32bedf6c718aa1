// Stand-in for the old WeChat SDK (pay only): a payment answers unpaid unless a test sets it to paid.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 生成 IWXAPI。There is no WeChat here: a pay request is answered at once, through the app's registered
 * activity whose name ends in ".wxapi.WXPayEntryActivity", with ERR_COMM (not paid), or with ERR_OK
 * after a test's own call to setPaidForTest(true).
 */
public class WXAPIFactory {
	private static final int TYPE_PAY = 5;
	private static final String EXTRA_TYPE = "wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
	private static boolean paidForTest;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPI(context, appId);
	}

	/** For tests only (the app never calls it): true makes a payment answer paid. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	private static class WXAPI implements IWXAPI {
		private final Context context;
		private String appId;

		WXAPI(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public void registerApp(String appId) {
			// The app id is stored but never read again, while the SDK's registerApp registers it
			// with WeChat.
			this.appId = appId;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Any request other than a payment is refused with false, while the SDK would hand it
			// on to the WeChat app.
			if (!(req instanceof PayReq)) {
				return false;
			}
			String entry = payEntryActivity();
			if (entry == null) {
				return false;
			}
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), entry);
			intent.putExtra(EXTRA_TYPE, TYPE_PAY);
			intent.putExtra(EXTRA_ERR_CODE, paidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		private String payEntryActivity() {
			try {
				ActivityInfo[] activities = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
				if (activities != null) {
					for (ActivityInfo activity : activities) {
						if (activity.name.endsWith(".wxapi.WXPayEntryActivity")) {
							return activity.name;
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// no such package: nothing to answer to
			}
			return null;
		}

		@Override
		public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return;
			}
			final int type = intent.getIntExtra(EXTRA_TYPE, 0);
			// The answer carries only a type and errCode, while the SDK answers a payment with a
			// PayResp that also holds prepayId and extData.
			BaseResp resp = new BaseResp() {
				@Override
				public int getType() {
					return type;
				}
			};
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			handler.onResp(resp);
		}
	}
}
