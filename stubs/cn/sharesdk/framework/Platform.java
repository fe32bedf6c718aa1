// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.framework;

/**
 * 分享平台及一次分享的参数。No platform exists here, so neither is ever made.
 */
public abstract class Platform {
	public static class ShareParams {
	}
}
