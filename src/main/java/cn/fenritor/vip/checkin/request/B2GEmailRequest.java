/*
 * Request bean naming an e-mail address, the order whose documents go to it, the order type and a
 * platform value. All four are plain strings that the caller sets, and none is validated here.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 发送邮件（登机牌、行程单）
 */
public class B2GEmailRequest extends BaseRequest {

	/**
	 * 邮箱地址
	 */
	private String emailAddr;
	/**
	 * 订单号（值机单号）
	 */
	private String orderId;
	/**
	 * 订单类型
	 */
	private String orderType;
	/**
	 * 平台
	 */
	private String platform;

	public String getEmailAddr() {
		return emailAddr;
	}

	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
