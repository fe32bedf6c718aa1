/*
 * Adds a list of Approverrecord entries from the approve package to the shared BaseResponse
 * fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.approve.entity.Approverrecord;

import java.util.List;

public class GetOrderApprovalRecordsResponse extends BaseResponse {

	/**
	 * Null until setAlt runs; the setter keeps the caller's list reference.
	 */
	private List<Approverrecord> alt;

	public List<Approverrecord> getAlt() {
		return alt;
	}

	public void setAlt(List<Approverrecord> alt) {
		this.alt = alt;
	}
	
	
}
