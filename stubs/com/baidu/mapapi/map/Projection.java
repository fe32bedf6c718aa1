// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * 经纬度与屏幕坐标互换：以地图中心为视图中心的墨卡托投影，每级缩放放大一倍（0 级时全世界 256 像素宽）
 */
public final class Projection {
	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng latLng) {
		double scale = worldSize();
		double x = (worldX(latLng.longitude) - worldX(centre().longitude)) * scale + width / 2.0;
		double y = (worldY(latLng.latitude) - worldY(centre().latitude)) * scale + height / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = worldSize();
		double wx = worldX(centre().longitude) + (point.x - width / 2.0) / scale;
		double wy = worldY(centre().latitude) + (point.y - height / 2.0) / scale;
		double longitude = wx * 360 - 180;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
		return new LatLng(latitude, longitude);
	}

	private LatLng centre() {
		return status.target != null ? status.target : new LatLng(0, 0);
	}

	private double worldSize() {
		return 256 * Math.pow(2, status.zoom);
	}

	/** 0..1 from west to east */
	private static double worldX(double longitude) {
		return (longitude + 180) / 360;
	}

	/** 0..1 from north to south */
	private static double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
