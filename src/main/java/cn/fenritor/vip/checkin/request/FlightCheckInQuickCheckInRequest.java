/*
 * Holds the strings for a quick check-in call: flight number, ticket number, passenger email, a
 * unique request key and the seat code, plus handCode and codeFlag. It adds only getters and
 * setters over BaseRequest with no validation, so any field left unset stays null.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class FlightCheckInQuickCheckInRequest extends BaseRequest {

	/**
	 * flightNo :航班号
	 */
	private String flightNo;
	/**
	 * ticketNo :票号
	 */
	private String ticketNo;
	/**
	 * emailInfo : 乘客的邮箱
	 */
	private String emailInfo;
	/**
	 * requestId : 唯一键
	 */
	private String requestId;
	/**
	 * seatCode : 座位号
	 */
	private String seatCode;
	/**
	 * 手机进行验证时才会用到的那个VIP_手机_随机数
	 */
	private String handCode;
	/**
	 * Undocumented flag kept next to handCode, as in the cancel, flight query, seat list and
	 * cancel-validation requests.
	 */
	private String codeFlag;
	
	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getEmailInfo() {
		return emailInfo;
	}

	public void setEmailInfo(String emailInfo) {
		this.emailInfo = emailInfo;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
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
