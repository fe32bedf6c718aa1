/*
 * Adds a list of FlightTicketPatResponseInfo entries, held as pfs, to the shared BaseResponse
 * fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightTicketPatResponseInfo;

import java.util.List;

public class FlightTicketPatResponse extends BaseResponse {

	/**
	 * Null until setPfs runs; the caller's list is stored by reference.
	 */
	private List<FlightTicketPatResponseInfo> pfs;

	public List<FlightTicketPatResponseInfo> getPfs() {
		return pfs;
	}

	public void setPfs(List<FlightTicketPatResponseInfo> pfs) {
		this.pfs = pfs;
	}
	
}
