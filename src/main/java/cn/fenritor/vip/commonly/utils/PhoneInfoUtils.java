/*
 * Reads the device's ANDROID_ID through the application context. It returns an empty string
 * instead of null when either the context or the setting is absent.
 */
package cn.fenritor.vip.commonly.utils;

import android.provider.Settings;

import cn.fenritor.vip.index.VeApplication;

/**
 * 手机信息
 */
public class PhoneInfoUtils {

	/**
	 * 设备的 ANDROID_ID，应用未启动时为 ""
	 */
	public static String getANDROID_ID() {
		if (VeApplication.getContext() == null) {
			return "";
		}
		String id = Settings.Secure.getString(VeApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
