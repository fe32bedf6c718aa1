/*
 * Carries the single key of the refund detail query, the refund number, stored as given and null
 * until setRefundId is called.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 退票订单详情（searchTrainReturnTicketDetail）
 */
public class SearchTrainReturnTicketDetailRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String refundId;// 退票单号

	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

}
