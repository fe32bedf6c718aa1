/*
 * Request carrying only an airline code on top of BaseRequest; airways stays null until set.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 获取航司开通了值机服务的城市
 */
public class FlightGetCheckinCitysRequest extends BaseRequest{

	private String airways;

	public FlightGetCheckinCitysRequest() {
		super();
	}

	public String getAirways() {
		return airways;
	}

	public void setAirways(String airways) {
		this.airways = airways;
	}
}
