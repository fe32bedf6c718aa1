/*
 * Wraps a list of FlightCheckinAirwaysDataInfo entries together with the BaseResponse fields.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightGetCheckinAirwaysResponse extends BaseResponse{
	/**
	 * The list is null until setAirs is called, and the setter stores the given list reference
	 * directly.
	 */
	private List<FlightCheckinAirwaysDataInfo> airs;

	public List<FlightCheckinAirwaysDataInfo> getAirs() {
		return airs;
	}

	public void setAirs(List<FlightCheckinAirwaysDataInfo> airs) {
		this.airs = airs;
	}
	
}
