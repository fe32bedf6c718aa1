// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态的一次变化：新的中心点和/或新的缩放级别
 */
public final class MapStatusUpdate {
	private final LatLng target;
	private final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** The status after this change: what it does not name stays as it was. */
	MapStatus applyTo(MapStatus status) {
		MapStatus.Builder builder = new MapStatus.Builder(status);
		if (target != null) {
			builder.target(target);
		}
		if (zoom != null) {
			builder.zoom(zoom);
		}
		return builder.build();
	}
}
