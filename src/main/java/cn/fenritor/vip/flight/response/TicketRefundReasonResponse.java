/*
 * Adds a list of Reason entries, held as reas, to the shared BaseResponse fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.Reason;

import java.util.List;

public class TicketRefundReasonResponse extends BaseResponse {

	/**
	 * Null until setReas runs; the list is stored as passed.
	 */
	private List<Reason> reas;

	public List<Reason> getReas() {
		return reas;
	}

	public void setReas(List<Reason> reas) {
		this.reas = reas;
	}
	
}
