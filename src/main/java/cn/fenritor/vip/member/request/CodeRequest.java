/*
 * Carries up to three identifiers, mobile, userName and hykh, on top of BaseRequest's fields. This
 * class requires none of them; which ones are filled is left to the caller, and unset ones stay
 * null.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 获取短信验证码请求（getCode）
 */
public class CodeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String mobile;// 手机号
	private String userName;// 工号
	private String hykh;// 会员卡号

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHykh() {
		return hykh;
	}

	public void setHykh(String hykh) {
		this.hykh = hykh;
	}
}
