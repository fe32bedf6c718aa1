// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * 分享 SDK 的初始化与各平台的开发者信息。No platform is reachable here, so the stand-in only keeps them.
 */
public class ShareSDK {
	private static String appKey;
	private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();

	private ShareSDK() {
	}

	public static void initSDK(Context context, String key) {
		appKey = key;
	}

	public static void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
		devInfos.put(platformName, info);
	}
}
