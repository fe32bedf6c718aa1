/*
 * Carries the requestId returned when a check-in cancellation starts, so that the SMS code request
 * is tied to that cancellation.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 取消值机时获取短信验证码
 */
public class FlightCheckInGetMobileCaptchaRequest extends BaseRequest {

	/**
	 * 唯一键（校验取消值机返回的rqId）
	 */
	private String requestId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
