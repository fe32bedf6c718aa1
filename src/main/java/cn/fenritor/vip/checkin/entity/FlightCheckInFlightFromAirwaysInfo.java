/*
 * Carries one flight record as plain strings for the check-in flight list.
 * FlightGetFlightFromAirwaysAdapter reads awy, fno, psg, fct, tct, fdt and ick to draw a row; the
 * other fields are only stored and returned by their accessors here.
 */
package cn.fenritor.vip.checkin.entity;

import java.io.Serializable;

/**
 * Every field is a String, so the whole record serializes without extra handling.
 */
public class FlightCheckInFlightFromAirwaysInfo implements Serializable {
	private String pnr;
	private String psgid;
	private String bpt;
	private String sno;
	private String ctb;
	private String cte;
	private String ono;
	private String con;
	private String cmb;
	private String ftr;
	private String ttr;
	private String tdt;
	private String dct;
	/**
	 * Shown verbatim as the row's flight number.
	 */
	private String fno;
	/**
	 * Expected as a date and a time separated by a space; the adapter splits it and skips both
	 * views when no space is present.
	 */
	private String fdt;
	private String scl;
	/**
	 * Departure city code: displayed raw and passed to CacheFlightCityCompose.getAirport for the
	 * airport name; tct is handled the same way for arrival.
	 */
	private String fct;
	private String fcn;
	private String tct;
	private String tcn;
	private String tno;
	/**
	 * Mapped to a label by FlightUtils.getCheckInFlightCodeName before display.
	 */
	private String ick;
	private String mdl;
	private String ctp;
	private String cid;
	/**
	 * Shown verbatim in the row's name view.
	 */
	private String psg;
	/**
	 * Resolved to an airline name via CacheFlightCityCompose.getAirComp; the raw code itself is
	 * not displayed.
	 */
	private String awy;
	private String cad;
	private String ncf;

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getPsgid() {
		return psgid;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
	}

	public String getBpt() {
		return bpt;
	}

	public void setBpt(String bpt) {
		this.bpt = bpt;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getCtb() {
		return ctb;
	}

	public void setCtb(String ctb) {
		this.ctb = ctb;
	}

	public String getCte() {
		return cte;
	}

	public void setCte(String cte) {
		this.cte = cte;
	}

	public String getOno() {
		return ono;
	}

	public void setOno(String ono) {
		this.ono = ono;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getCmb() {
		return cmb;
	}

	public void setCmb(String cmb) {
		this.cmb = cmb;
	}

	public String getFtr() {
		return ftr;
	}

	public void setFtr(String ftr) {
		this.ftr = ftr;
	}

	public String getTtr() {
		return ttr;
	}

	public void setTtr(String ttr) {
		this.ttr = ttr;
	}

	public String getTdt() {
		return tdt;
	}

	public void setTdt(String tdt) {
		this.tdt = tdt;
	}

	public String getDct() {
		return dct;
	}

	public void setDct(String dct) {
		this.dct = dct;
	}

	public String getFno() {
		return fno;
	}

	public void setFno(String fno) {
		this.fno = fno;
	}

	public String getFdt() {
		return fdt;
	}

	public void setFdt(String fdt) {
		this.fdt = fdt;
	}

	public String getScl() {
		return scl;
	}

	public void setScl(String scl) {
		this.scl = scl;
	}

	public String getFct() {
		return fct;
	}

	public void setFct(String fct) {
		this.fct = fct;
	}

	public String getFcn() {
		return fcn;
	}

	public void setFcn(String fcn) {
		this.fcn = fcn;
	}

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public String getTcn() {
		return tcn;
	}

	public void setTcn(String tcn) {
		this.tcn = tcn;
	}

	public String getTno() {
		return tno;
	}

	public void setTno(String tno) {
		this.tno = tno;
	}

	public String getIck() {
		return ick;
	}

	public void setIck(String ick) {
		this.ick = ick;
	}

	public String getMdl() {
		return mdl;
	}

	public void setMdl(String mdl) {
		this.mdl = mdl;
	}

	public String getCtp() {
		return ctp;
	}

	public void setCtp(String ctp) {
		this.ctp = ctp;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPsg() {
		return psg;
	}

	public void setPsg(String psg) {
		this.psg = psg;
	}

	public String getAwy() {
		return awy;
	}

	public void setAwy(String awy) {
		this.awy = awy;
	}

	public String getCad() {
		return cad;
	}

	public void setCad(String cad) {
		this.cad = cad;
	}

	public String getNcf() {
		return ncf;
	}

	public void setNcf(String ncf) {
		this.ncf = ncf;
	}

}
