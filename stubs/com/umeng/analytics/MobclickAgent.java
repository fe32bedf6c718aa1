// Stand-in for the Umeng analytics SDK: records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * 统计：页面、会话与事件。Nothing is recorded or sent.
 */
public class MobclickAgent {
	private MobclickAgent() {
	}

	/**
	 * The flag is ignored here, while Umeng's agent turns on its log output with it.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
