// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态：中心点与缩放级别
 */
public final class MapStatus {
	/** 缩放级别 */
	public final float zoom;
	/** 地图中心点，null 表示未给出 */
	public final LatLng target;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {
		private LatLng target;
		private float zoom = 12;

		public Builder() {
		}

		Builder(MapStatus status) {
			target = status.target;
			zoom = status.zoom;
		}

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom);
		}
	}
}
