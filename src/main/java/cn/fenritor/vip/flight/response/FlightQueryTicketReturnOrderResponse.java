/*
 * Adds a list of FlightQueryTicketReturnOrderInfo entries to the shared BaseResponse fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightQueryTicketReturnOrderInfo;

import java.util.List;

public class FlightQueryTicketReturnOrderResponse extends BaseResponse {

	/**
	 * Shares the field name ods with FlightQueryTicketOrderResponse, but here each element is a
	 * FlightQueryTicketReturnOrderInfo.
	 */
	private List<FlightQueryTicketReturnOrderInfo> ods;

	public List<FlightQueryTicketReturnOrderInfo> getOds() {
		return ods;
	}

	public void setOds(List<FlightQueryTicketReturnOrderInfo> ods) {
		this.ods = ods;
	}
	
}
