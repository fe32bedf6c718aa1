/*
 * Serializable bean of eleven string fields plus a selection flag. It has only getters and
 * setters, with no validation or derived values.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

public class TravelListInfo implements Serializable {

	private String spz;
	private String spr;
	private String tpn;
	private String apn;
	private String aps;
	private String alf;
	private String tlr;
	
	/**
	 * These are raw strings like the fields above; no setter trims them, parses them or rejects
	 * null.
	 */
	private String spt;
	private String std;
	private String end;
	private String det;
	
	/**
	 * Defaults to false, so every entry starts unchecked. Only setIschecked changes it, and it is
	 * serialized along with the strings.
	 */
	private boolean ischecked;
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public String getApn() {
		return apn;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	public String getAps() {
		return aps;
	}
	public void setAps(String aps) {
		this.aps = aps;
	}
	
	public String getSpz() {
		return spz;
	}
	public void setSpz(String spz) {
		this.spz = spz;
	}
	public String getSpr() {
		return spr;
	}
	public void setSpr(String spr) {
		this.spr = spr;
	}
	
	public String getTpn() {
		return tpn;
	}
	public void setTpn(String tpn) {
		this.tpn = tpn;
	}
	
	public String getStd() {
		return std;
	}
	public void setStd(String std) {
		this.std = std;
	}
	public String getDet() {
		return det;
	}
	public void setDet(String det) {
		this.det = det;
	}
	public String getTlr() {
		return tlr;
	}
	public void setTlr(String tlr) {
		this.tlr = tlr;
	}
	public String getAlf() {
		return alf;
	}
	public void setAlf(String alf) {
		this.alf = alf;
	}
	public String getSpt() {
		return spt;
	}
	public void setSpt(String spt) {
		this.spt = spt;
	}
	
	

}
