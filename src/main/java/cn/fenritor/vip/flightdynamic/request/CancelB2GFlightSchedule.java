/*
 * Request that carries a flight number, a travel range and a phone number as plain properties on
 * top of BaseRequest.
 */
package cn.fenritor.vip.flightdynamic.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class CancelB2GFlightSchedule extends BaseRequest {
	private String flightNo;    //航班号
	private String travelRange;
	private String phoneNumber;
 	
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getTravelRange() {
		return travelRange;
	}
	public void setTravelRange(String travelRange) {
		this.travelRange = travelRange;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
}
