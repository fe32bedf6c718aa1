/*
 * Response that holds the followed flights as a list of FlightData. The list is exposed through
 * plain accessors and can be null when none is set.
 */
package cn.fenritor.vip.flightdynamic.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flightdynamic.entity.FlightData;

import java.util.List;

public class AttentionB2GFlightScheduleResponse extends BaseResponse {
	/**
	 * A fixed version number keeps serialized responses readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The followed flights, the same FlightData rows as GetB2GFlightScheduleResponse holds.
	 */
	private List<FlightData> fdts;
	public List<FlightData> getFdts() {
		return fdts;
	}
	public void setFdts(List<FlightData> fdts) {
		this.fdts = fdts;
	}
}
