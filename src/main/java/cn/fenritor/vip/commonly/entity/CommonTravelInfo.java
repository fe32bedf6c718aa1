/*
 * Holds the travel context a user has selected: three ids or names (apn, ctn, pid), the current
 * cost-centre, project and travel-list entries, a reason and a travelitems string. The class
 * declares no serialVersionUID, so Java derives one from the class shape, and changing its fields
 * changes that id. Serializing an instance also requires every non-null referenced object to be
 * Serializable; otherwise NotSerializableException is thrown.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

public class CommonTravelInfo implements Serializable {

	private String apn;

	/**
	 * The setter stores the reference itself, not a copy, so later changes to that CostMx are
	 * visible here; the other object fields work the same way.
	 */
	private CostMx currentCostMx;

	private String ctn;

	private ProjectMx currentProjectMx;

	private String pid;

	private Reason reason;

	private String travelitems;
	
	private TravelListInfo currentlistinfo;

	public String getTravelitems() {
		return travelitems;
	}

	public void setTravelitems(String travelitems) {
		this.travelitems = travelitems;
	}

	public TravelListInfo getCurrentlistinfo() {
		return currentlistinfo;
	}

	public void setCurrentlistinfo(TravelListInfo currentlistinfo) {
		this.currentlistinfo = currentlistinfo;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public CostMx getCurrentCostMx() {
		return currentCostMx;
	}

	public void setCurrentCostMx(CostMx currentCostMx) {
		this.currentCostMx = currentCostMx;
	}

	public String getCtn() {
		return ctn;
	}

	public void setCtn(String ctn) {
		this.ctn = ctn;
	}

	public ProjectMx getCurrentProjectMx() {
		return currentProjectMx;
	}

	public void setCurrentProjectMx(ProjectMx currentProjectMx) {
		this.currentProjectMx = currentProjectMx;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public Reason getReason() {
		return reason;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

}
