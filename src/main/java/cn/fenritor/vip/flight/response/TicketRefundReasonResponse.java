package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightRefundReasonInfo;

import java.util.List;

/**
 * The list in reas is stored exactly as passed to setReas and is null if never set.
 */
public class TicketRefundReasonResponse extends BaseResponse {

	private List<FlightRefundReasonInfo> reas;

	public List<FlightRefundReasonInfo> getReas() {
		return reas;
	}

	public void setReas(List<FlightRefundReasonInfo> reas) {
		this.reas = reas;
	}
	
}
