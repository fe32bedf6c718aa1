/*
 * Holds nineteen String fields and one list of FlightOrderDetailTgqResInfo as a plain,
 * non-Serializable bean. Every field is reached through a getter and setter that store and return
 * the value unchanged, so any format or range rule rests with the caller. Strings start as null,
 * and the list starts as null rather than empty, so callers must check for null before iterating
 * over it.
 */
package cn.fenritor.vip.flight.entity;

import java.util.List;

public class FlightOrderDetailHbInfo {

	private String cab;

	private String air;

	private String dpt;

	private String dpc;

	private String art;

	private String arc;

	private String tct;

	private String tdt;

	private String fln;

	private String cbn;
	
	private String ptp;
	
	private String fte;

	private String cci;

	private String cat;

	private String tte;
	
	/**
	 * dis, chr, rer and upr are Strings, so any numeric use of them needs parsing, and null marks
	 * a value that was never set.
	 */
	private String dis;
	
	private String chr;
	
	private String rer;
	
	private String upr;
	
	public String getCbn() {
		return cbn;
	}

	public void setCbn(String cbn) {
		this.cbn = cbn;
	}

	/**
	 * getTct and getTdt come before their setters, which sit further down, but each pair still
	 * reads and writes one field.
	 */
	public String getTct() {
		return tct;
	}

	public String getTdt() {
		return tdt;
	}

	public String getCci() {
		return cci;
	}

	public void setCci(String cci) {
		this.cci = cci;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setTdt(String tdt) {
		this.tdt = tdt;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	/**
	 * Declared among the accessors, rgas stays null until setRgas runs. getRgas hands back that
	 * same list, not a copy.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;

	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}

	public String getAir() {
		return air;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getDpc() {
		return dpc;
	}

	public void setDpc(String dpc) {
		this.dpc = dpc;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	public String getArc() {
		return arc;
	}

	public void setArc(String arc) {
		this.arc = arc;
	}

	public String getFln() {
		return fln;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getPtp() {
		return ptp;
	}

	public void setPtp(String ptp) {
		this.ptp = ptp;
	}

	public String getFte() {
		return fte;
	}

	public void setFte(String fte) {
		this.fte = fte;
	}

	public String getTte() {
		return tte;
	}

	public void setTte(String tte) {
		this.tte = tte;
	}

	/**
	 * The cabin code is returned as set, with no check against cbn.
	 */
	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getDis() {
		return dis;
	}

	public void setDis(String dis) {
		this.dis = dis;
	}

	public String getChr() {
		return chr;
	}

	public void setChr(String chr) {
		this.chr = chr;
	}

	public String getRer() {
		return rer;
	}

	public void setRer(String rer) {
		this.rer = rer;
	}

	public String getUpr() {
		return upr;
	}

	public void setUpr(String upr) {
		this.upr = upr;
	}
	
	
	
}
