/*
 * Holds the single order number that a request to cancel a change order sends; all other request
 * members are inherited from BaseRequest.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 取消改签订单请求(cancelEndorseTicketOrder)
 */
public class FlightCancelEndorseTicketOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
