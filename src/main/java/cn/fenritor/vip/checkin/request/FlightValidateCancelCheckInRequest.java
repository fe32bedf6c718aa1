/*
 * Request holding a check-in order number with handCode and codeFlag; it shares those three fields
 * with the cancel request, which adds a request key and a verification code.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class FlightValidateCancelCheckInRequest extends BaseRequest {

	/**
	 * 值机单号
	 */
	private String checkinOrderNo;
	/**
	 * 手机进行验证时才会用到的那个VIP_手机_随机数
	 */
	private String handCode;
	
	private String codeFlag;

	public String getCheckinOrderNo() {
		return checkinOrderNo;
	}

	public void setCheckinOrderNo(String checkinOrderNo) {
		this.checkinOrderNo = checkinOrderNo;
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
