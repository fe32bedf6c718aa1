/*
 * Plain bean that adds rqId, cup, cum and a list of SeatInfoList entries to the BaseResponse
 * fields.
 */
package cn.fenritor.vip.checkin.response;

import cn.fenritor.vip.checkin.entity.SeatInfoList;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class FlightGetSeatListResponse extends BaseResponse {
	private String rqId;
	private String cup;
	private String cum;
	/**
	 * The list is null until setCifs is called and is stored by reference, so callers need a null
	 * check before iterating.
	 */
	private List<SeatInfoList> cifs;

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

	public String getRqId() {
		return rqId;
	}

	public void setRqId(String rqId) {
		this.rqId = rqId;
	}

	public List<SeatInfoList> getCifs() {
		return cifs;
	}

	public void setCifs(List<SeatInfoList> cifs) {
		this.cifs = cifs;
	}

}
