// Stand-in for ShareSDK's one-key share screen: keeps what is to be shared and shares to nobody.
package cn.fenritor.vip.commonly.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * 一键分享。No share platform is reachable here, so show() offers no platform and nothing is sent.
 */
public class OnekeyShare {
	/**
	 * Each setter stores its value under a fixed key here. A repeated call keeps only the last
	 * value, and null is stored as a value rather than removing the key.
	 */
	private final HashMap<String, Object> shareParams = new HashMap<String, Object>();
	private int notifyIcon;
	private String notifyTitle;
	private boolean silent;
	private String platform;

	/**
	 * The icon and title are set together, so a later call replaces both.
	 */
	public void setNotification(int icon, String title) {
		notifyIcon = icon;
		notifyTitle = title;
	}

	public void setAddress(String address) {
		shareParams.put("address", address);
	}

	public void setTitle(String title) {
		shareParams.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParams.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParams.put("text", text);
	}

	public void setImagePath(String imagePath) {
		shareParams.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		shareParams.put("url", url);
	}

	public void setComment(String comment) {
		shareParams.put("comment", comment);
	}

	public void setSite(String site) {
		shareParams.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParams.put("siteUrl", siteUrl);
	}

	/**
	 * Latitude and longitude are stored boxed as Float, so anything reading the map must cast to
	 * Float, not Double.
	 */
	public void setLatitude(float latitude) {
		shareParams.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		shareParams.put("longitude", longitude);
	}

	/**
	 * Silent mode and the platform name live in their own fields, outside the parameter map.
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/** Shares to nobody: there is no platform to offer or to send to. */
	public void show(Context context) {
	}
}
