// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 标注覆盖物
 */
public final class Marker extends Overlay {
	boolean visible = true;

	Marker(MarkerOptions options) {
		super(options);
	}

	public int getZIndex() {
		return ((MarkerOptions) options).zIndex;
	}

	public LatLng getPosition() {
		return ((MarkerOptions) options).position;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
