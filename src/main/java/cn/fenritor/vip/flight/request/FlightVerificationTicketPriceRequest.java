/*
 * Cabin and price check request holding session ID, airline, departure and arrival cities, flight
 * date and number, a prior price and cabin, and a policy ID. It has no toXML override, and every
 * field is a String. No price arithmetic or comparison happens in this class.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 验舱验价请求对象
 * 
 */
public class FlightVerificationTicketPriceRequest extends BaseRequest {
	
	private String sessionId;
	private String aircom;//航空公司
	private String arrCity;
	private String deptCity;
	private String flightDate;
	private String flightNo;//航班号
	
	/**
	 * The prior price is kept as text, so a decimal value is neither parsed nor validated here.
	 */
	private String oldPrice;
	private String policyId;
	
	
	
	public String getAircom() {
		return aircom;
	}
	public void setAircom(String aircom) {
		this.aircom = aircom;
	}
	public String getArrCity() {
		return arrCity;
	}
	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}
	public String getDeptCity() {
		return deptCity;
	}
	public void setDeptCity(String deptCity) {
		this.deptCity = deptCity;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	/**
	 * Declared between the accessors rather than with the other fields, and this placement does
	 * not change the class.
	 */
	private String oldCabin;
	public String getOldCabin() {
		return oldCabin;
	}
	public void setOldCabin(String oldCabin) {
		this.oldCabin = oldCabin;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getOldPrice() {
		return oldPrice;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
}
