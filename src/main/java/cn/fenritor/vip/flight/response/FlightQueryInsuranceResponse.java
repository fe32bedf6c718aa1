/*
 * Response carrying a FlightQueryInsuranceInfo list in ins and declaring Serializable itself; Java
 * serialization of an instance then also needs every list element to be serializable.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightQueryInsuranceInfo;

import java.io.Serializable;
import java.util.List;

public class FlightQueryInsuranceResponse extends BaseResponse implements Serializable{

	private List<FlightQueryInsuranceInfo> ins;

	public List<FlightQueryInsuranceInfo> getIns() {
		return ins;
	}

	public void setIns(List<FlightQueryInsuranceInfo> ins) {
		this.ins = ins;
	}
}
