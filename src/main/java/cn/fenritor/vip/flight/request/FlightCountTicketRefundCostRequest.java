/*
 * Asks for the refund cost of one ticket. The order number and the ticket number are both plain
 * strings that the caller must set, because nothing here fills or checks them.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 计算退票费用请求(countTicketRefundCost)
 */
public class FlightCountTicketRefundCostRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String ticketNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
