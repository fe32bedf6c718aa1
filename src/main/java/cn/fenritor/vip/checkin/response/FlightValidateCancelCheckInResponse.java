/*
 * Adds ncf, acd, cum, cup and rqId strings plus one FlightValidateCancelCheckInInfo to the
 * BaseResponse fields. Its four strings match those of FlightDoCancelCheckInResponse, which lacks
 * rqId and the nested info.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.checkin.entity.FlightValidateCancelCheckInInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightValidateCancelCheckInResponse extends BaseResponse {
	private String ncf;
	private String acd;
	private String cum;
	private String cup;
	private String rqId;

	/**
	 * This is a nested object rather than a string, and it is null until setfInfo is called. The
	 * accessor keeps the field's lowercase f (getfInfo), which fixes the bean property name as
	 * fInfo.
	 */
	private FlightValidateCancelCheckInInfo fInfo;

	public FlightValidateCancelCheckInInfo getfInfo() {
		return fInfo;
	}

	public void setfInfo(FlightValidateCancelCheckInInfo fInfo) {
		this.fInfo = fInfo;
	}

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

	public String getRqId() {
		return rqId;
	}

	public void setRqId(String rqId) {
		this.rqId = rqId;
	}
}
