/*
 * Request bean for approving or rejecting one order. orderNo and orderType pick the order,
 * aprvStatus carries the decision, and aprvContent carries accompanying text.
 */
package cn.fenritor.vip.approve.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 审批订单请求(approveOrder):aprvStatus "1" 同意 / "0" 拒绝
 */
public class ApproveOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String orderType;
	/**
	 * Kept as a String, so the decision codes are compared as text and not as numbers.
	 */
	private String aprvStatus;
	private String aprvContent;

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
	public String getAprvStatus() {
		return aprvStatus;
	}
	public void setAprvStatus(String aprvStatus) {
		this.aprvStatus = aprvStatus;
	}
	public String getAprvContent() {
		return aprvContent;
	}
	public void setAprvContent(String aprvContent) {
		this.aprvContent = aprvContent;
	}
}
