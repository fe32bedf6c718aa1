/*
 * Adds a single cup string to the common response fields; this class does not define what the
 * string holds.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 获取短信验证码的返回
 */
public class FlightGetMobileCaptchaResponse extends BaseResponse {
	private String cup;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}
}
