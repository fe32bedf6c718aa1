package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.OrderApprovalInfo;

import java.util.List;

/**
 * Holds approval entries in alt; the list is null until setAlt is called.
 */
public class GetOrderApprovalRecordsResponse extends BaseResponse {

	private List<OrderApprovalInfo> alt;

	public List<OrderApprovalInfo> getAlt() {
		return alt;
	}

	public void setAlt(List<OrderApprovalInfo> alt) {
		this.alt = alt;
	}
	
	
}
