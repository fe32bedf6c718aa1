/*
 * Adds cup, cum and one FlightQuickCheckInResponseInfo object to the BaseResponse fields.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.checkin.entity.FlightQuickCheckInResponseInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightQuickCheckInResponse extends BaseResponse {
	private String cup;
	private String cum;
	/**
	 * This holds a single record rather than a list. It stays null until setCrd is called, so
	 * readers must check it before use.
	 */
	private FlightQuickCheckInResponseInfo crd;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public String getCum() {
		return cum;
	}

	public void setCum(String cum) {
		this.cum = cum;
	}

	public FlightQuickCheckInResponseInfo getCrd() {
		return crd;
	}

	public void setCrd(FlightQuickCheckInResponseInfo crd) {
		this.crd = crd;
	}
}
