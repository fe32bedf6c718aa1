/*
 * Carries the device position as two primitive doubles for a nearby-address lookup; both stay 0.0
 * if their setters are never called.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 当前位置附近地址请求参数（getNearLocation）
 */
public class NearLocationRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private double lat;// 纬度
	private double lon;// 经度

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

}
