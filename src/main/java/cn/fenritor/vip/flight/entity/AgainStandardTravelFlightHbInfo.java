/*
 * Holds the flight number, cabin and policy id of one leg as plain strings with no checking. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming fields breaks reading instances serialized earlier.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 重新匹配差旅标准的航段 <leg>
 */
@SuppressWarnings("serial")
public class AgainStandardTravelFlightHbInfo implements Serializable {
	private String flightNo;//航班号
	private String cabin;//舱位
	private String policyId;//政策id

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
