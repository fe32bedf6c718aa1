/*
 * Names the order to cancel by its number and its order version, the same two values
 * HotelOrderInfoResponse exposes through getOrderNo and getVersion.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 取消酒店订单请求参数（orderCancel）
 */
public class OrderCancelRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;// 订单号
	private String version;// 订单版本

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
