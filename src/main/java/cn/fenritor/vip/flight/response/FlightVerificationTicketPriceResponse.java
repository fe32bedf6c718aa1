/*
 * Extends BaseResponse with three string fields, cab, emg and pri. Each has a plain getter and
 * setter, and all start null with no checking or conversion.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightVerificationTicketPriceResponse extends BaseResponse {

	private String cab;
	private String emg;
	private String pri;
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getEmg() {
		return emg;
	}
	public void setEmg(String emg) {
		this.emg = emg;
	}
	public String getPri() {
		return pri;
	}
	public void setPri(String pri) {
		this.pri = pri;
	}
	
}
