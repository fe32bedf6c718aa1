/*
 * One order to send for approval. CommonlyLogic.showApprovalViewShow builds one of these per
 * ticked order and takes orderType from the order's otp, or from its own orderType argument when
 * otp is empty.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * 送审订单（SenApproveListRequest 的 order）
 */
public class SenApproveInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 订单类型 1 机票 2 火车 3 酒店
	 */
	private String orderType;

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
}
