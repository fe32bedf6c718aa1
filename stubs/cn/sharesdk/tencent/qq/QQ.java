// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.tencent.qq;

/**
 * QQ：平台名
 */
public class QQ {
	public static final String NAME = "QQ";
}
