/*
 * Serializable bean with the business-travel details attached to an existing order when that order
 * is modified: the order number and type, the approval number, cost centre, project, travel
 * matters and, when a travel standard was broken, the violation reason as text and as a code. All
 * fields are plain strings with getters and setters and no checks, so unset values stay null. The
 * reason text and the reason code are independent fields, so the caller must keep them consistent.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * 修改订单的出差信息（ModifyTicketOrderRequest 的 orderInfo）
 */
public class ModifyTicketOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 订单类型
	 */
	private String orderType;
	/**
	 * 审批单号
	 */
	private String approvalNo;
	/**
	 * 成本中心
	 */
	private String costCenter;
	/**
	 * 项目
	 */
	private String projectId;
	/**
	 * 出差事由
	 */
	private String matters;
	/**
	 * 违背原因
	 */
	private String violationReason;
	/**
	 * 违背原因编号
	 */
	private String violationReasonCode;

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

	public String getApprovalNo() {
		return approvalNo;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getMatters() {
		return matters;
	}

	public void setMatters(String matters) {
		this.matters = matters;
	}

	public String getViolationReason() {
		return violationReason;
	}

	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}

	public String getViolationReasonCode() {
		return violationReasonCode;
	}

	public void setViolationReasonCode(String violationReasonCode) {
		this.violationReasonCode = violationReasonCode;
	}

}
