/*
 * Carries the parameters for cancelling a check-in: the check-in order number, a unique request
 * key, a verification code, and the handCode and codeFlag values, all strings with plain getters
 * and setters on top of BaseRequest.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class FlightCancelCheckInRequest extends BaseRequest {

	/**
	 * 值机单号
	 */
	private String checkinOrderNo;
	/**
	 * 唯一键
	 */
	private String requestId;
	/**
	 * 验证码
	 */
	private String verification;
	/**
	 * 手机进行验证时才会用到的那个VIP_手机_随机数
	 */
	private String handCode;
	
	/**
	 * Undocumented flag kept beside handCode, as in the quick check-in, flight query, seat list
	 * and cancel-validation requests.
	 */
	private String codeFlag;

	public String getCheckinOrderNo() {
		return checkinOrderNo;
	}

	public void setCheckinOrderNo(String checkinOrderNo) {
		this.checkinOrderNo = checkinOrderNo;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getVerification() {
		return verification;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public String getHandCode() {
		return handCode;
	}

	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}

	public String getCodeFlag() {
		return codeFlag;
	}

	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}
	
}
