/*
 * Holds one cabin's control flag as a raw string with plain getter and setter.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 舱位的管控信息
 */
@SuppressWarnings("serial")
public class FlightTicketDetailResTravelInfo implements Serializable {
	private String gk;//管控 "2"=不能预订

	public String getGk() {
		return gk;
	}
	public void setGk(String gk) {
		this.gk = gk;
	}
}
