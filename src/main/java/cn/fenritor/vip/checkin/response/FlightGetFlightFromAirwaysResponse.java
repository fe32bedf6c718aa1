/*
 * Adds an rqId, a cup string and a list of FlightCheckInFlightFromAirwaysInfo entries to the
 * BaseResponse fields. The accessors are plain and nothing is derived.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightGetFlightFromAirwaysResponse extends BaseResponse {
	/**
	 * rqId and cup also appear on the seat-list and validate-cancel responses, each as an
	 * independent field of its own class.
	 */
	private String rqId;

	private String cup;
	private List<FlightCheckInFlightFromAirwaysInfo> flist;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public String getRqId() {
		return rqId;
	}

	public void setRqId(String rqId) {
		this.rqId = rqId;
	}

	public List<FlightCheckInFlightFromAirwaysInfo> getFlist() {
		return flist;
	}

	public void setFlist(List<FlightCheckInFlightFromAirwaysInfo> flist) {
		this.flist = flist;
	}
}
