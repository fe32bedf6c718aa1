/*
 * Holds one FlightTicketDetailResInfo in groupinfo and a list of more entries of the same type in
 * childlistinfo, together with the text value prt.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailParentGroudList {
	private String prt;
	private FlightTicketDetailResInfo groupinfo;
	/**
	 * Starts as an empty ArrayList, so callers can add to getChildlistinfo() at once. The getter
	 * hands out this same list, and setChildlistinfo replaces the reference, even with null.
	 */
	private List<FlightTicketDetailResInfo> childlistinfo=new ArrayList<FlightTicketDetailResInfo>();
	public String getPrt() {
		return prt;
	}
	public void setPrt(String prt) {
		this.prt = prt;
	}
	public FlightTicketDetailResInfo getGroupinfo() {
		return groupinfo;
	}
	public void setGroupinfo(FlightTicketDetailResInfo groupinfo) {
		this.groupinfo = groupinfo;
	}
	public List<FlightTicketDetailResInfo> getChildlistinfo() {
		return childlistinfo;
	}
	public void setChildlistinfo(List<FlightTicketDetailResInfo> childlistinfo) {
		this.childlistinfo = childlistinfo;
	}
	
}
