/*
 * Query request that holds a flight value and a flight date as plain properties on top of
 * BaseRequest.
 */
package cn.fenritor.vip.flightdynamic.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class GetB2GFlightScheduleRequest extends BaseRequest {
	
	private String flightValue;
	public String getFlightValue() {
		return flightValue;
	}
	public void setFlightValue(String flightValue) {
		this.flightValue = flightValue;
	}
	
	private String flightDate;
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	
	
}
