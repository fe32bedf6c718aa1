/*
 * Holds the identifier of a refund order to cancel. Unlike the other cancel requests here, its
 * only field is named orderId rather than orderNo.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 取消退票订单请求(cancelReturnTicketOrder)
 */
public class FlightCancelReturnTicketOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
