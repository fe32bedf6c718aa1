/*
 * Response holding a list of FlightOrderIsEndorseLegPassengerBean in ses on top of BaseResponse;
 * setSes keeps the caller's list, not a copy, and getSes returns it.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

public class FlightOrderIsEndorseLegRes extends BaseResponse{

	private List<FlightOrderIsEndorseLegPassengerBean> ses;

	public List<FlightOrderIsEndorseLegPassengerBean> getSes() {
		return ses;
	}

	public void setSes(List<FlightOrderIsEndorseLegPassengerBean> ses) {
		this.ses = ses;
	}
	
}
