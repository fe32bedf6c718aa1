/*
 * Response carrying a list of FlightViolationInfoList entries on top of the BaseResponse fields;
 * the setter keeps the list reference it is given rather than a copy.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightViolationInfoList;

import java.util.List;

public class AgainStandardTravelTicketResponse extends BaseResponse{
	
	private List<FlightViolationInfoList> violationsList;

	public List<FlightViolationInfoList> getViolationsList() {
		return violationsList;
	}

	public void setViolationsList(List<FlightViolationInfoList> violationsList) {
		this.violationsList = violationsList;
	}
	
}
