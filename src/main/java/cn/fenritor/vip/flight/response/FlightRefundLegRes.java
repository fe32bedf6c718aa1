/*
 * Adds a list of FlightRefundLegPassengerBean entries, held as pngs, to the shared BaseResponse
 * fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightRefundLegPassengerBean;

import java.util.List;

public class FlightRefundLegRes extends BaseResponse {

	/**
	 * Null until setPngs runs; the reference is kept as passed, with no copy or null check.
	 */
	private List<FlightRefundLegPassengerBean> pngs;

	public List<FlightRefundLegPassengerBean> getPngs() {
		return pngs;
	}

	public void setPngs(List<FlightRefundLegPassengerBean> pngs) {
		this.pngs = pngs;
	}
	
	
}
