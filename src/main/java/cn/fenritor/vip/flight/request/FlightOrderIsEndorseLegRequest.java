/*
 * Holds the order number used to ask which flight legs of that order can still be changed.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 可改签航段请求(endorseleg)
 */
public class FlightOrderIsEndorseLegRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
