/*
 * Adds a list of FlightNormalOrderListInfo entries, under the name ods, to the shared BaseResponse
 * fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightNormalOrderListInfo;

import java.util.List;

public class FlightQueryTicketOrderResponse extends BaseResponse {

	/**
	 * Null until setOds runs; the stored list is the same object the caller passed in.
	 */
	private List<FlightNormalOrderListInfo> ods;

	public List<FlightNormalOrderListInfo> getOds() {
		return ods;
	}

	public void setOds(List<FlightNormalOrderListInfo> ods) {
		this.ods = ods;
	}
	
}
