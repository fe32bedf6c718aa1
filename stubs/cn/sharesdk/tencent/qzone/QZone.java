// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.tencent.qzone;

/**
 * QQ 空间：平台名
 */
public class QZone {
	public static final String NAME = "QZone";
}
