/*
 * Holds the refund-order number that comes back after a refund is applied for. The value is stored
 * in the field rid.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 申请退票的返回:退票单号
 */
public class FlightApplyTicketRefundResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String rid;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}
}
