/*
 * Holds an airline two-letter code and a departure city three-letter code as strings on top of
 * BaseRequest, with no other fields or logic.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class FlightCheckInCheckSupportBoardRequest extends BaseRequest{

	/**
	 * airways : 航空公司二字码
	 */
	private String airways;
	/**
	 * fromCity : 三字码
	 */
	private String fromCity;

	public String getAirways() {
		return airways;
	}

	public void setAirways(String airways) {
		this.airways = airways;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
}
