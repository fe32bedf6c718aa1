// Stand-in for the Baidu map SDK's search: keeps the app's geocoding listener.
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码与反地理编码结果的监听器
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
