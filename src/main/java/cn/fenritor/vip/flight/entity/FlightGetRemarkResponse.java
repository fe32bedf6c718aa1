/*
 * Extends BaseResponse with one list field, rgas, which stays null until setRgas stores a list.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightGetRemarkResponse extends BaseResponse{

	 
	private List<FlightOrderDetailTgqResInfo> rgas;

	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
 
}
