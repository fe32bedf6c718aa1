/*
 * Sends one ticket price, as text, along with the inherited BaseRequest fields.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 按票价匹配保险和服务费（matchTrainBx）
 */
public class MatchTrainBxRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * The price is passed as text exactly as it is set; nothing here parses or checks it.
	 */
	private String ticketPrice;// 票价

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

}
