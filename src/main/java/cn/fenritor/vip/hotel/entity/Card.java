/*
 * Serializable holder for three strings: cid, cna and sn.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

public class Card implements Serializable {
	private String cid;
	private String cna;
	private String sn;
	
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
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	
	/**
	 * Builds a fresh Item from cid and cna on every call; sn is not passed on.
	 */
	public Item changeTo(){
		return new Item(cid,cna);
	}
	
}
