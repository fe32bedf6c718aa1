/*
 * Serializable bean of string fields plus one boolean flag, with plain getters and setters, so
 * Java serialization can carry it whole.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

public class TravelItemsInfo implements Serializable {
	private String pjn;
	private String pnm;
	private String trr;
	private String bmn;
	private String ccn;
	private String cnm;
	private String travelitems;
	private String weibeishixiang;
	/**
	 * Held as a string like every other field here; nothing parses it or checks its range.
	 */
	private String trrnumber;
	
	/**
	 * Starts true, so a freshly built item reports isweibei until setIsweibei(false) is called.
	 */
	private	boolean isweibei=true;
	public String getTrrnumber() {
		return trrnumber;
	}

	public void setTrrnumber(String trrnumber) {
		this.trrnumber = trrnumber;
	}

	
	public String getTravelitems() {
		return travelitems;
	}

	public void setTravelitems(String travelitems) {
		this.travelitems = travelitems;
	}

	

	/**
	 * The bean pattern applied to a boolean named isweibei gives the accessor pair isIsweibei and
	 * setIsweibei.
	 */
	public boolean isIsweibei() {
		return isweibei;
	}

	public String getWeibeishixiang() {
		return weibeishixiang;
	}

	public void setWeibeishixiang(String weibeishixiang) {
		this.weibeishixiang = weibeishixiang;
	}

	public void setIsweibei(boolean isweibei) {
		this.isweibei = isweibei;
	}

	public String getBmn() {
		return bmn;
	}

	public void setBmn(String bmn) {
		this.bmn = bmn;
	}

	public String getCcn() {
		return ccn;
	}

	public void setCcn(String ccn) {
		this.ccn = ccn;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getPjn() {
		return pjn;
	}

	public void setPjn(String pjn) {
		this.pjn = pjn;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getTrr() {
		return trr;
	}

	public void setTrr(String trr) {
		this.trr = trr;
	}

}
