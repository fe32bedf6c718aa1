/*
 * Describes one flight segment in a whitelist check: session, flight number, cabin and policy id.
 * It holds the same four fields as FlightVoyage.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 白名单验证的航段 <white>
 */
@SuppressWarnings("serial")
public class WhitesHbInfo implements Serializable {
	private String sessionId;//会话id
	private String flightNo;//航班号
	private String cabin;//舱位
	private String policyId;//政策id

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getCabin() {
		return cabin;
	}
	public void setCabin(String cabin) {
		this.cabin = cabin;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
}
