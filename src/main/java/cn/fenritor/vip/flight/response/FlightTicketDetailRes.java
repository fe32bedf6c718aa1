/*
 * Adds a list of FlightTicketDetailResInfo entries to the shared BaseResponse fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightTicketDetailRes extends BaseResponse {

	/**
	 * The element type sits in this same package, so no import is needed.
	 */
	private List<FlightTicketDetailResInfo> cds;

	public List<FlightTicketDetailResInfo> getCds() {
		return cds;
	}

	public void setCds(List<FlightTicketDetailResInfo> cds) {
		this.cds = cds;
	}
	
}
