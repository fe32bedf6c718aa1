/*
 * Serializable request holding a unique request key, a flight number, handCode and codeFlag as
 * strings, with only getters and setters over BaseRequest.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import java.io.Serializable;

public class FlightGetSeatListRequest extends BaseRequest implements Serializable{

	/**
	 * 唯一键
	 */
	private String requestId;
	/**
	 * 航班号
	 */
	private String flightNo;
	/**
	 * 手机进行验证时才会用到的那个VIP_手机_随机数
	 */
	private String handCode;
	
	/**
	 * codeFlag has no documented meaning; it sits beside handCode just as in the cancel and quick
	 * check-in requests.
	 */
	private String codeFlag;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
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
