/*
 * Holds the change-order number, which is different from the ticket order number, used to fetch
 * one change order's details.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 改签订单详情请求(getchangeOrderByNo)
 */
public class FlightGetchangeOrderByNoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String changeOrderNo;

	public String getChangeOrderNo() {
		return changeOrderNo;
	}

	public void setChangeOrderNo(String changeOrderNo) {
		this.changeOrderNo = changeOrderNo;
	}
}
