/*
 * Holds an order number and an amount, both strings, so the amount keeps the exact text it was
 * given and is never parsed or rounded here.
 */
package cn.fenritor.vip.pay.entity;

import java.io.Serializable;

/**
 * 待支付的订单:订单号和金额(支付请求的 <orderInfo>)
 */
@SuppressWarnings("serial")
public class OrderInfo implements Serializable {
	private String orderNo;//订单号
	private String transAmt;//金额

	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getTransAmt() {
		return transAmt;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
}
