// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 地图视图：一个不画任何东西的 ViewGroup，持有它的 BaiduMap
 */
public class MapView extends ViewGroup {
	private final BaiduMap map;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		MapStatus status = options != null ? options.mapStatus : null;
		map = new BaiduMap(this, status != null ? status : new MapStatus.Builder().build());
	}

	/** For a MapView written in a layout. */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this, new MapStatus.Builder().build());
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing is drawn, so there is no rendering to resume. */
	public void onResume() {
	}

	/** Nothing is drawn, so there is no rendering to pause. */
	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, 0, r - l, b - t);
		}
	}
}
