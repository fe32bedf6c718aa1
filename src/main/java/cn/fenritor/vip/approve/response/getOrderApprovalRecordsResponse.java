/*
 * Response wrapper that carries the travel approval record list in alt; the setter stores the
 * caller's list and the getter returns that same reference.
 */
package cn.fenritor.vip.approve.response;

import cn.fenritor.vip.approve.entity.Approverrecord;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class getOrderApprovalRecordsResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	//差旅审批流水
	private List<Approverrecord> alt ;
	
	public List<Approverrecord> getAlt() {
		return alt ;
	}

	public void setAlt(List<Approverrecord> alt ) {
		this.alt  = alt ;
	}
}
