// Stand-in for ShareSDK: keeps the app's set-up and shares to nobody.
package cn.sharesdk.system.email;

/**
 * 邮件：平台名
 */
public class Email {
	public static final String NAME = "Email";
}
