/*
 * Holds the change-order number that comes back after a ticket change is applied for. The value is
 * stored in the field cno.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 申请改签的返回:改签单号
 */
public class FlightApplyChangeTicketRes extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String cno;

	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}
}
