/*
 * Gathers the fields of a password reset as plain strings over BaseRequest: mobile, code, userName
 * and hykh match the fields of CodeRequest and CheckValidateCodeRequest, with newPassword added.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 重置密码请求（getPassword）
 */
public class GetPasswordRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String mobile;// 手机号
	private String code;// 验证码
	private String userName;// 工号
	private String hykh;// 会员卡号
	private String newPassword;// 新密码

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		// Stored as given; this class does no hashing, trimming or confirmation check, so any such
		// step has to happen before the setter is called.
		this.newPassword = newPassword;
	}
}
