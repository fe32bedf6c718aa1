/*
 * Holds two string values, ifv and vic, on top of the base response fields, with plain accessors;
 * both stay null until set.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class AgainStandardHotelTicketResponse extends BaseResponse {
	private String ifv;
	private String vic;
	public String getIfv() {
		return ifv;
	}
	public void setIfv(String ifv) {
		this.ifv = ifv;
	}
	public String getVic() {
		return vic;
	}
	public void setVic(String vic) {
		this.vic = vic;
	}
	
	
	
}
