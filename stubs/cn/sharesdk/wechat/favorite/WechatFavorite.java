// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.wechat.favorite;

/**
 * 微信收藏：平台名
 */
public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
