// Stand-in for the Baidu location SDK: answers with the test position of the location.properties asset.
package com.baidu.location;

/**
 * 一次定位结果。Without a fix latitude and longitude are Double.MIN_VALUE (4.9E-324).
 */
public class BDLocation {
	private final String time;
	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String addrStr;

	BDLocation(String time, int locType, double latitude, double longitude, float radius, String addrStr) {
		this.time = time;
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.addrStr = addrStr;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
