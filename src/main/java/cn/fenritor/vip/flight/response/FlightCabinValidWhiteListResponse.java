/*
 * Response holding a FlightCabinValidWhiteInfo list in cbns; setCbns stores the caller's list
 * itself, so later changes to that list show through getCbns.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightCabinValidWhiteInfo;

import java.util.List;

public class FlightCabinValidWhiteListResponse extends BaseResponse{

	private List<FlightCabinValidWhiteInfo> cbns;

	public List<FlightCabinValidWhiteInfo> getCbns() {
		return cbns;
	}

	public void setCbns(List<FlightCabinValidWhiteInfo> cbns) {
		this.cbns = cbns;
	}
}
