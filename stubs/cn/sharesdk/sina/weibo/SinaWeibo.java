// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.sina.weibo;

/**
 * 新浪微博：平台名
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
