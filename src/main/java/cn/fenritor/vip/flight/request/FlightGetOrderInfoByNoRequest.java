/*
 * Holds the order number whose ticket-order details are to be fetched. It adds nothing to
 * BaseRequest except that one field.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 机票订单详情请求(getOrderInfoByNo)
 */
public class FlightGetOrderInfoByNoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
