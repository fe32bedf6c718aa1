// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.system.text;

/**
 * 短信：平台名
 */
public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
