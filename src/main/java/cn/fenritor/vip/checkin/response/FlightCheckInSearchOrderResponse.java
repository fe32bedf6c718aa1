/*
 * Carries the result of a check-in order search: the fields inherited from BaseResponse, a tct
 * string and the matching orders as FlightCheckInOrderListInfo entries.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.checkin.entity.FlightCheckInOrderListInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightCheckInSearchOrderResponse extends BaseResponse {
	private String tct;

	/**
	 * The list is null until setCords is called. The setter stores the caller's list reference, so
	 * later changes to that list show through getCords.
	 */
	private List<FlightCheckInOrderListInfo> cords;

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public List<FlightCheckInOrderListInfo> getCords() {
		return cords;
	}

	public void setCords(List<FlightCheckInOrderListInfo> cords) {
		this.cords = cords;
	}

}
