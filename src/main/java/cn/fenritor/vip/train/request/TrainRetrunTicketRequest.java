/*
 * Asks to refund tickets of one order: orderId picks the order and ticketNo the tickets within it.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 退票（trainRetrunTicket）
 */
public class TrainRetrunTicketRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderId;// 订单号
	/**
	 * Several tickets share one string, e.g. "A,B" for two; no splitting or trimming happens here.
	 */
	private String ticketNo;// 票号，逗号分隔

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

}
