/*
 * Adds only the order number to BaseRequest, as a String set by the caller.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 酒店订单详情请求参数（getHoteOrderInfo）
 */
public class HoteOrderInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderId;// 订单号

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
