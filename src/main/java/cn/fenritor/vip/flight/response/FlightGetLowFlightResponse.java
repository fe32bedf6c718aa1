/*
 * Response carrying a list of FilghtTicketListingInfo in fds beside the BaseResponse fields; the
 * setter stores the list reference itself, not a copy.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;

import java.util.List;

public class FlightGetLowFlightResponse extends BaseResponse{

	private List<FilghtTicketListingInfo> fds;

	public List<FilghtTicketListingInfo> getFds() {
		return fds;
	}

	public void setFds(List<FilghtTicketListingInfo> fds) {
		this.fds = fds;
	}
}
