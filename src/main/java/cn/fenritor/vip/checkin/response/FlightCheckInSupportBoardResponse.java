/*
 * Adds two strings, bdf and inst, to the fields inherited from BaseResponse.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightCheckInSupportBoardResponse extends BaseResponse {
	private String bdf;
	private String inst;

	/**
	 * The field is spelled bdf but the accessor pair uses BdF, so accessor-based mapping names the
	 * property bdF while field-based mapping sees bdf.
	 */
	public String getBdF() {
		return bdf;
	}

	public void setBdF(String bdF) {
		bdf = bdF;
	}

	public String getInst() {
		return inst;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

}
