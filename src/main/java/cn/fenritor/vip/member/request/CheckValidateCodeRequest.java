/*
 * Pairs a mobile number with the code entered for it, on top of BaseRequest's fields; both are
 * plain strings with no format check, and null if never set.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 校验短信验证码请求（checkValidateCode）
 */
public class CheckValidateCodeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String mobile;// 手机号
	private String code;// 验证码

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
}
