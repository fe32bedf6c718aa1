/*
 * Carries only the order number that is used to look up the flights on that order which can be
 * checked in.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 根据订单号查询可值机的航班
 */
public class FilghtCheckInSearchFlightRequest extends BaseRequest {

	/**
	 * 订单号
	 */
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
