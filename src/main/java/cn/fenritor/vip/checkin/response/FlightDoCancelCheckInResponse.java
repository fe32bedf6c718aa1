/*
 * Adds four strings, ncf, acd, cum and cup, to the BaseResponse fields, with plain accessors and
 * no logic.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightDoCancelCheckInResponse extends BaseResponse {
	/**
	 * The same four names also appear in FlightValidateCancelCheckInResponse. Both classes declare
	 * their own copies, so editing one class does not change the other.
	 */
	private String ncf;
	private String acd;
	private String cum;
	private String cup;

	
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

	public String getAcd() {
		return acd;
	}

	public void setAcd(String acd) {
		this.acd = acd;
	}

	public String getNcf() {
		return ncf;
	}

	public void setNcf(String ncf) {
		this.ncf = ncf;
	}
}
