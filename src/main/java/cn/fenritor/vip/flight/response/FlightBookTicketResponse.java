/*
 * Response wrapping a list of FlightBookTicketInfo in btks beside the BaseResponse fields; the
 * list stays null until setBtks is called.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;

import java.util.List;

public class FlightBookTicketResponse extends BaseResponse {

	private List<FlightBookTicketInfo> btks;

	public List<FlightBookTicketInfo> getBtks() {
		return btks;
	}

	public void setBtks(List<FlightBookTicketInfo> btks) {
		this.btks = btks;
	}

}
