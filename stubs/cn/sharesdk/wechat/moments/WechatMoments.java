// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.wechat.moments;

/**
 * 微信朋友圈：平台名
 */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
