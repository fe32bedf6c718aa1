// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.tencent.weibo;

/**
 * 腾讯微博：平台名
 */
public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}
