// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化
 */
public class SDKInitializer {
	/** The stand-in has no map engine, key or cache to set up, so there is nothing to do. */
	public static void initialize(Context context) {
	}
}
