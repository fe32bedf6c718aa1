/*
 * Holds userName, password and cardNo as plain strings over BaseRequest's fields, with no encoding
 * or checks, so the password is kept exactly as set and any unset field is null.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 登录请求（getLoginMember / checkLogin）
 */
public class LoginRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String userName;// 用户名
	private String password;// 密码
	private String cardNo;// 差旅卡号

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
