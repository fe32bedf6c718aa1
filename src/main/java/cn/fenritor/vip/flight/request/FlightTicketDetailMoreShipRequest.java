/*
 * Request bean with session ID, cabin type, rank and a connecting flight number for a cabin query
 * on a connecting segment. It inherits serialization from BaseRequest and adds no toXML override.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 机票中转航段舱位查询接口
 * 
 */
public class FlightTicketDetailMoreShipRequest extends BaseRequest{
	/**
	 * All four fields are plain strings with accessors and no checks, and any of them may remain
	 * null.
	 */
	private String sessionId;
	private String cabinType;//舱位类型
	private String employeesRank;
	private String flightNo;//中转航班号
	
	
	public String getEmployeesRank() {
		return employeesRank;
	}
	public void setEmployeesRank(String employeesRank) {
		this.employeesRank = employeesRank;
	}
	public String getCabinType() {
		return cabinType;
	}
	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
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
}
