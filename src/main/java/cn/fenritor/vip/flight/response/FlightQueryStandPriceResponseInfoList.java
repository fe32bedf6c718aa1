/*
 * Plain holder, not a BaseResponse, for one group's FlightQueryStandPriceResponseInfo list in pif;
 * it is the element type of FlightQueryStandPriceResponse's pfs list.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.flight.entity.FlightQueryStandPriceResponseInfo;

import java.util.List;

public class FlightQueryStandPriceResponseInfoList {

	private List<FlightQueryStandPriceResponseInfo> pif;

	public List<FlightQueryStandPriceResponseInfo> getPif() {
		return pif;
	}

	public void setPif(List<FlightQueryStandPriceResponseInfo> pif) {
		this.pif = pif;
	}
}
