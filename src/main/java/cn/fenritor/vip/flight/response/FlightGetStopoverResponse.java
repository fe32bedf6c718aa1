/*
 * Response carrying a FlightGetStopoverInfo list in stps; the setter stores the reference it is
 * given, and the list is null until set.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightGetStopoverInfo;

import java.util.List;

public class FlightGetStopoverResponse extends BaseResponse{

	private List<FlightGetStopoverInfo> stps;

	public List<FlightGetStopoverInfo> getStps() {
		return stps;
	}

	public void setStps(List<FlightGetStopoverInfo> stps) {
		this.stps = stps;
	}
}
