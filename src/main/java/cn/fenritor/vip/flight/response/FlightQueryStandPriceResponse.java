/*
 * Response holding a list of FlightQueryStandPriceResponseInfoList groups in pfs, each group
 * carrying its own inner list, so entries sit two levels deep.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightQueryStandPriceResponse extends BaseResponse{

	private List<FlightQueryStandPriceResponseInfoList> pfs;

	public List<FlightQueryStandPriceResponseInfoList> getPfs() {
		return pfs;
	}

	public void setPfs(List<FlightQueryStandPriceResponseInfoList> pfs) {
		this.pfs = pfs;
	}
	
}
