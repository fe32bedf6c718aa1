/*
 * Adds two Strings, bus and dsb, and a list of QueryTravelStandardsInfo entries from the flight
 * package to BaseResponse. It also declares Serializable itself, and each field has a plain getter
 * and setter.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.QueryTravelStandardsInfo;

import java.io.Serializable;
import java.util.List;

public class QueryTravelStandardsResponse extends BaseResponse implements Serializable {

	private String bus;
	private String dsb;
	private List<QueryTravelStandardsInfo> tsd;

	public String getBus() {
		return bus;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public String getDsb() {
		return dsb;
	}

	public void setDsb(String dsb) {
		this.dsb = dsb;
	}

	public List<QueryTravelStandardsInfo> getTsd() {
		return tsd;
	}

	public void setTsd(List<QueryTravelStandardsInfo> tsd) {
		this.tsd = tsd;
	}

}
