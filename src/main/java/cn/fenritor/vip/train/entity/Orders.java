/*
 * Holds the order number returned when an order is placed, as a single text field.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 下单返回的订单
 */
public class Orders implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ord;// 订单号

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

}
