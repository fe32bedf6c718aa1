/*
 * Request for getLocateCity that sends latitude and longitude as strings. No number format or
 * range is checked here, so the values go out exactly as the caller set them.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 按经纬度查询所在城市（getLocateCity）
 */
public class LocateCityRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 纬度
	 */
	private String lat;
	/**
	 * 经度
	 */
	private String lon;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}
}
