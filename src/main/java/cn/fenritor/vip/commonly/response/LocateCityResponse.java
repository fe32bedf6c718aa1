/*
 * Holds the outcome of locating a place at three levels, province, city and area, each with an id
 * and a name, plus an area code and one further String, tcd. Every field is a String kept and
 * returned by a plain getter and setter pair, and any field left unset stays null.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class LocateCityResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private String pri;// 省 id
	private String prn; // 省 名称
	private String cid;// 市 ID
	private String cna;// 市名称
	private String aid;// 地区 id
	private String anm;// 地区名称
	private String acd; //地区CODE
	private String tcd;
	public String getPri() {
		return pri;
	}
	public void setPri(String pri) {
		this.pri = pri;
	}
	public String getPrn() {
		return prn;
	}
	public void setPrn(String prn) {
		this.prn = prn;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCna() {
		return cna;
	}
	public void setCna(String cna) {
		this.cna = cna;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getAnm() {
		return anm;
	}
	public void setAnm(String anm) {
		this.anm = anm;
	}
	public String getAcd() {
		return acd;
	}
	public void setAcd(String acd) {
		this.acd = acd;
	}
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}

}
