/*
 * Response that holds the queried flights as a list of FlightData in fdts. The list is exposed
 * through plain accessors and can be null.
 */
package cn.fenritor.vip.flightdynamic.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flightdynamic.entity.FlightData;

import java.util.List;

public class GetB2GFlightScheduleResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private List<FlightData> fdts;
	
	
	public List<FlightData> getFdts() {
		return fdts;
	}
	public void setFdts(List<FlightData> fdts) {
		this.fdts = fdts;
	}
}
