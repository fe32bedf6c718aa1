package cn.fenritor.vip.flightdynamic.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flightdynamic.entity.FlightDatas;

import java.util.List;

public class AttentionB2GFlightScheduleResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * These items are FlightDatas, unlike GetB2GFlightScheduleResponse, which holds FlightData.
	 */
	private List<FlightDatas> fdts;
	public List<FlightDatas> getFdts() {
		return fdts;
	}
	public void setFdts(List<FlightDatas> fdts) {
		this.fdts = fdts;
	}
}
