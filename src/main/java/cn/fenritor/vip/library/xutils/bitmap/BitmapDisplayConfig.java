package cn.fenritor.vip.library.xutils.bitmap;

import android.graphics.drawable.Drawable;

/**
 * How BitmapUtils shows an image: the drawable shown while it loads.
 */
public class BitmapDisplayConfig {
	private Drawable loadingDrawable;

	public BitmapDisplayConfig() {
	}

	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}
}
