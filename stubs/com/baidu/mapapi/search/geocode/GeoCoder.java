// Stand-in for the Baidu map SDK's search: keeps the app's geocoding listener.
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码检索。The app sets a listener and never asks for a (reverse) geocode, so the stand-in only
 * keeps the listener.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}
}
