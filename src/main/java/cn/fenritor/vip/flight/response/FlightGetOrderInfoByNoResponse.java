/*
 * Response describing one order as many flat scalar fields plus two lists: fif of
 * FlightOrderDetailHbInfo and pif of FlightOrderDetailPassengerInfo. Most scalars are Strings,
 * while fee, oth, spr and pav are doubles. Each accessor only reads or writes its own field, so
 * nothing is parsed, validated or derived, and the order of setter calls does not matter.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightOrderDetailHbInfo;
import cn.fenritor.vip.flight.entity.FlightOrderDetailPassengerInfo;

import java.util.List;

public class FlightGetOrderInfoByNoResponse extends BaseResponse {

	/**
	 * String fields stay null until set, so code reading them must handle null as well as whatever
	 * text format the sender uses.
	 */
	private String aif;
	private String apc;
	private String bkt;
	private String ccn;
	private String ced;
	private String clx;
	private String cnm;
	private String cpy;
	private String crf;
	private String dfee;
	private String doi;
	private String dtp;
	/**
	 * fee is a double, while dfee, sfee and tax are Strings; an unset fee reads 0.0, and an unset
	 * String reads null.
	 */
	private double fee;
	private String ftp;
	private String ina;
	private String inc;
	private String inn;
	private String isa;
	private String lk;
	private String lkt;
	private String orn;
	private String osn;
	private String ost;
	/**
	 * Like fee, oth defaults to 0.0, so a reader cannot tell a value the sender left out from an
	 * actual zero.
	 */
	private double oth;
	private String pmd;
	private String psb;
	private String pst;
	private String ser;
	private String sfee;
	private String sfw;
	/**
	 * This is one of only four double fields in this class, with fee, oth and pav; all the other
	 * scalars are Strings.
	 */
	private double spr;
	private String syst;
	private String tax;
	private String vii;
	private String vrc;
	private String vs;
	private String zfj;
	private String zfk;
	/**
	 * The two lists are held by reference: setFif and setPif keep the caller's list, and getFif
	 * and getPif return it, so changes on either side show in the response.
	 */
	private List<FlightOrderDetailHbInfo> fif;
	private List<FlightOrderDetailPassengerInfo> pif;
	private String ifp;
	private String ifc;
	private String ifr;
	private String pjn;
	private String pnm;
	private String tdn;
	private String icg;
	private String trr;
	private String vlr;
	private String zhm;
	/**
	 * pav is declared last, but its accessors come first; as a double it reads 0.0 until set.
	 */
	private double pav;
	
	
	
	public String getVlr() {
		return vlr;
	}
	public void setVlr(String vlr) {
		this.vlr = vlr;
	}
	public String getZhm() {
		return zhm;
	}
	public void setZhm(String zhm) {
		this.zhm = zhm;
	}
	public double getPav() {
		return pav;
	}
	public void setPav(double pav) {
		this.pav = pav;
	}
	public String getCed() {
		return ced;
	}
	public void setCed(String ced) {
		this.ced = ced;
	}
	public String getTrr() {
		return trr;
	}
	public void setTrr(String trr) {
		this.trr = trr;
	}
	/**
	 * getIfp sits apart from setIfp, which follows the icg accessors; the pair still reads and
	 * writes ifp alone.
	 */
	public String getIfp() {
		return ifp;
	}
	public String getIcg() {
		return icg;
	}
	public void setIcg(String icg) {
		this.icg = icg;
	}
	public void setIfp(String ifp) {
		this.ifp = ifp;
	}
	public String getIfr() {
		return ifr;
	}
	public void setIfr(String ifr) {
		this.ifr = ifr;
	}
	public String getIfc() {
		return ifc;
	}
	public void setIfc(String ifc) {
		this.ifc = ifc;
	}
	/**
	 * Returns the primitive double, so a missing fee can never come back as null here.
	 */
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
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
	public String getTdn() {
		return tdn;
	}
	public void setTdn(String tdn) {
		this.tdn = tdn;
	}
	public String getAif() {
		return aif;
	}
	public void setAif(String aif) {
		this.aif = aif;
	}
	public String getApc() {
		return apc;
	}
	public void setApc(String apc) {
		this.apc = apc;
	}
	public String getBkt() {
		return bkt;
	}
	public void setBkt(String bkt) {
		this.bkt = bkt;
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
	public String getClx() {
		return clx;
	}
	public void setClx(String clx) {
		this.clx = clx;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getCrf() {
		return crf;
	}
	public void setCrf(String crf) {
		this.crf = crf;
	}
	/**
	 * dfee is text, so any numeric use needs the caller to parse it and handle null.
	 */
	public String getDfee() {
		return dfee;
	}
	public void setDfee(String dfee) {
		this.dfee = dfee;
	}
	public String getDoi() {
		return doi;
	}
	public void setDoi(String doi) {
		this.doi = doi;
	}
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	public String getFtp() {
		return ftp;
	}
	public void setFtp(String ftp) {
		this.ftp = ftp;
	}
	public String getIna() {
		return ina;
	}
	public void setIna(String ina) {
		this.ina = ina;
	}
	public String getInc() {
		return inc;
	}
	public void setInc(String inc) {
		this.inc = inc;
	}
	public String getInn() {
		return inn;
	}
	public void setInn(String inn) {
		this.inn = inn;
	}
	public String getIsa() {
		return isa;
	}
	public void setIsa(String isa) {
		this.isa = isa;
	}
	public String getLk() {
		return lk;
	}
	public void setLk(String lk) {
		this.lk = lk;
	}
	public String getLkt() {
		return lkt;
	}
	public void setLkt(String lkt) {
		this.lkt = lkt;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getOsn() {
		return osn;
	}
	public void setOsn(String osn) {
		this.osn = osn;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public double getOth() {
		return oth;
	}
	public void setOth(double oth) {
		this.oth = oth;
	}
	public String getPmd() {
		return pmd;
	}
	public void setPmd(String pmd) {
		this.pmd = pmd;
	}
	public String getPsb() {
		return psb;
	}
	public void setPsb(String psb) {
		this.psb = psb;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getSer() {
		return ser;
	}
	public void setSer(String ser) {
		this.ser = ser;
	}
	public String getSfee() {
		return sfee;
	}
	public void setSfee(String sfee) {
		this.sfee = sfee;
	}
	public String getSfw() {
		return sfw;
	}
	public void setSfw(String sfw) {
		this.sfw = sfw;
	}
	/**
	 * getSpr returns the primitive value, which is 0.0 until setSpr is called; getSyst below
	 * belongs to a separate String field.
	 */
	public double getSpr() {
		return spr;
	}
	public String getSyst() {
		return syst;
	}
	public void setSpr(double spr) {
		this.spr = spr;
	}
	public void setSyst(String syst) {
		this.syst = syst;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getVii() {
		return vii;
	}
	public void setVii(String vii) {
		this.vii = vii;
	}
	public String getVrc() {
		return vrc;
	}
	public void setVrc(String vrc) {
		this.vrc = vrc;
	}
	public String getVs() {
		return vs;
	}
	public void setVs(String vs) {
		this.vs = vs;
	}
	public String getZfj() {
		return zfj;
	}
	public void setZfj(String zfj) {
		this.zfj = zfj;
	}
	public String getZfk() {
		return zfk;
	}
	public void setZfk(String zfk) {
		this.zfk = zfk;
	}
	/**
	 * Returns the stored list itself, or null if setFif was never called; no empty list is
	 * substituted.
	 */
	public List<FlightOrderDetailHbInfo> getFif() {
		return fif;
	}
	public void setFif(List<FlightOrderDetailHbInfo> fif) {
		this.fif = fif;
	}
	/**
	 * Same as getFif: null until set, and the live list rather than a copy.
	 */
	public List<FlightOrderDetailPassengerInfo> getPif() {
		return pif;
	}
	public void setPif(List<FlightOrderDetailPassengerInfo> pif) {
		this.pif = pif;
	}

}
