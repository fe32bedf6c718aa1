/*
 * Adds one string field, nml, to the shared BaseResponse fields.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightValidWhiteResponse extends BaseResponse {

	/**
	 * Null until set; no format or value is checked.
	 */
	private String nml;

	public String getNml() {
		return nml;
	}

	public void setNml(String nml) {
		this.nml = nml;
	}
	
	
}
