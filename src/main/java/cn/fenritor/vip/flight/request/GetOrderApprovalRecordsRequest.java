/*
 * Identifies whose approval records to fetch: an order number together with an order type and a
 * data type. All three are free strings that are passed through unchanged. No set of allowed
 * values is enforced by this class.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 订单审批记录请求(getOrderApprovalRecords):订单号、订单类型、数据类型
 */
public class GetOrderApprovalRecordsRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String orderType;
	private String dataType;

	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
