/*
 * Serializable bean of six strings (ccd, awy, cnm, anm, snm, cen), each with a plain getter and
 * setter and no logic. Every field is null until it is set.
 */
package cn.fenritor.vip.checkin.response;

import java.io.Serializable;

public class FlightCheckinCitysDataInfo implements Serializable{
	private String ccd;
	/**
	 * Shares the name awy with FlightCheckinAirwaysDataInfo, but nothing in either class links the
	 * two values.
	 */
	private String awy;
	private String cnm;
	private String anm;
	private String snm;
	private String cen;

	public String getCcd() {
		return ccd;
	}

	public void setCcd(String ccd) {
		this.ccd = ccd;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getAnm() {
		return anm;
	}

	public void setAnm(String anm) {
		this.anm = anm;
	}

	public String getCen() {
		return cen;
	}

	public void setCen(String cen) {
		this.cen = cen;
	}

	public String getSnm() {
		return snm;
	}

	public void setSnm(String snm) {
		this.snm = snm;
	}

	public String getAwy() {
		return awy;
	}

	public void setAwy(String awy) {
		this.awy = awy;
	}

}
