/*
 * Request bean for the lower-fare cabin query on one flight: the session id, the traveller's rank,
 * the current cabin and the flight number.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 违背差旅标准时查询同航班可选的低价舱位(getlowFlight)
 */
@SuppressWarnings("serial")
public class FlightGetLowFlightRequest extends BaseRequest {
	/**
	 * Copied exactly as given; this class neither creates nor checks the session id.
	 */
	private String sessionId;
	private String employeesRank;//会员等级
	private String cabin;//舱位
	private String flightNo;//航班号

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getEmployeesRank() {
		return employeesRank;
	}
	public void setEmployeesRank(String employeesRank) {
		this.employeesRank = employeesRank;
	}
	public String getCabin() {
		return cabin;
	}
	public void setCabin(String cabin) {
		this.cabin = cabin;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
}
