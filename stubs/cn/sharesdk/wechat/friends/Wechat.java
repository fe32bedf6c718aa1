// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.wechat.friends;

/**
 * 微信好友：平台名
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
