/*
 * Adds a list of FlightQueryTicketChangeOrderInfo entries to the shared BaseResponse fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightQueryTicketChangeOrderInfo;

import java.util.List;

public class FlightQueryTicketChangeOrderResponse extends BaseResponse {

	/**
	 * Null until setCos is called; the setter keeps the caller's list reference rather than a
	 * copy.
	 */
	private List<FlightQueryTicketChangeOrderInfo> cos;

	public List<FlightQueryTicketChangeOrderInfo> getCos() {
		return cos;
	}

	public void setCos(List<FlightQueryTicketChangeOrderInfo> cos) {
		this.cos = cos;
	}
	
	
}
