/*
 * Pairs a chosen flight with its chosen cabin so a leg can be stored as one entry.
 * isAllowBackHaulFlight reads the outbound entry's cachelistinfo; if the entry or that field is
 * null it falls back to the single-flight rule.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import java.io.Serializable;

/**
 * 缓存选中的航班和舱位(CacheFlightData.travelDataMap 的去程/回程)
 */
@SuppressWarnings("serial")
public class FlightTicketOrderCache implements Serializable {
	private FilghtTicketListingInfo cachelistinfo;//航班
	private FlightTicketDetailResInfo cachedetailres;//舱位

	public FilghtTicketListingInfo getCachelistinfo() {
		return cachelistinfo;
	}
	public void setCachelistinfo(FilghtTicketListingInfo cachelistinfo) {
		this.cachelistinfo = cachelistinfo;
	}
	public FlightTicketDetailResInfo getCachedetailres() {
		return cachedetailres;
	}
	public void setCachedetailres(FlightTicketDetailResInfo cachedetailres) {
		this.cachedetailres = cachedetailres;
	}
}
