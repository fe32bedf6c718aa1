// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 圆形覆盖物的选项：圆心、半径（米）、填充色
 */
public final class CircleOptions extends OverlayOptions {
	LatLng center;
	int radius;
	int fillColor;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(int radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions fillColor(int color) {
		this.fillColor = color;
		return this;
	}

	@Override
	Overlay newOverlay() {
		// A plain Overlay here, where Baidu gives a Circle.
		return new Overlay(this);
	}
}
