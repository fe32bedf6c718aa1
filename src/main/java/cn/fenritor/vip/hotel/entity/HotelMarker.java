/*
 * Pairs a map Marker with a pending visibility flag, so flags can be set on many markers first and
 * then applied in one pass.
 */
package cn.fenritor.vip.hotel.entity;

import com.baidu.mapapi.map.Marker;

/**
 * 地图上的酒店覆盖物及其显示标记：setShwo 只记下标记，setVisible 再把它用到覆盖物上
 */
public class HotelMarker {
	private Marker marker;
	private boolean show;

	public HotelMarker(Marker marker, boolean show) {
		this.marker = marker;
		this.show = show;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setShwo(boolean show) {
		this.show = show;
	}

	public void setVisible() {
		// Pushes the stored flag onto the marker; calling setShwo alone never changes what is
		// drawn.
		marker.setVisible(show);
	}

}
