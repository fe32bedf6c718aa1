/*
 * Request bean that carries only a refund order number, and unlike the requests here that hold
 * lists it does not override toXML.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 根据退单单号获取退票信息请求对象
 * 
 */
public class FlightGetRefundInfoByNoRequest extends BaseRequest {
	private String refundOrderNo;

	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}
}
