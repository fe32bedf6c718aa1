/*
 * Describes one carousel page through chained setters that each return this. Subclasses build the
 * view in getView and call loadImage, which applies the scale type, shows the error image first
 * and then starts a BitmapUtils load of the url.
 */
package cn.fenritor.vip.library.adv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.vip.library.xutils.BitmapUtils;

/**
 * 轮播的一页：加载网络图片，加载前显示 error 指定的图片
 */
public abstract class BaseSliderView {
	protected Context context;
	private String url;
	private int errorRes = 0;
	private ScaleType scaleType = ScaleType.Fit;

	protected BaseSliderView(Context context) {
		this.context = context;
	}

	public BaseSliderView image(String url) {
		this.url = url;
		return this;
	}

	public BaseSliderView setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
		return this;
	}

	/**
	 * 图片加载不出来时显示的图片
	 */
	public BaseSliderView error(int resId) {
		this.errorRes = resId;
		return this;
	}

	public abstract View getView();

	/**
	 * 把图片加载进页面的 ImageView
	 */
	protected void loadImage(ImageView target) {
		// Fit, the default, maps to FIT_XY, which stretches the image to fill the view without
		// keeping its aspect ratio.
		switch (scaleType) {
		case CenterCrop:
			target.setScaleType(ImageView.ScaleType.CENTER_CROP);
			break;
		case CenterInside:
			target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			break;
		default:
			target.setScaleType(ImageView.ScaleType.FIT_XY);
			break;
		}
		// 0 means no placeholder was set; otherwise the placeholder shows until the url image
		// replaces it.
		if (errorRes != 0) {
			target.setImageResource(errorRes);
		}
		if (url != null) {
			new BitmapUtils(context).display(target, url);
		}
	}

	public enum ScaleType {
		CenterCrop, CenterInside, Fit
	}
}
