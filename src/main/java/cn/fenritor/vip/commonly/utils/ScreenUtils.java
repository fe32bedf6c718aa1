/*
 * Converts dp to pixels, reads the screen size from a Context's display metrics, and pins the font
 * scale at 1.
 */
package cn.fenritor.vip.commonly.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds the result: 5dp at density 1.5 gives 8 here, while getDimenT truncates
		// the same 7.5 to 7.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * dp 值换算为像素
	 */
	public static int getDimenT(int dp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * 字体大小不随系统设置缩放
	 */
	public static void setDensity(Resources resources) {
		Configuration config = resources.getConfiguration();
		// The configuration is pushed back only when the scale differs, so repeat calls do no
		// work.
		if (config.fontScale != 1.0f) {
			config.fontScale = 1.0f;
			resources.updateConfiguration(config, resources.getDisplayMetrics());
		}
	}
}
