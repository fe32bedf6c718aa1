// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * 覆盖物的图片
 */
public final class BitmapDescriptor {
	final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
