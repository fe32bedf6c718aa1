/*
 * Response describing a refund as flat String fields plus two lists: fif of
 * FlightGetRefundHbInfoResponse and tks of FlightGetRefundDetailPassengerInfoResponse. Every
 * scalar is a String, so nothing here is parsed or checked, and each accessor reads or writes only
 * its own field.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.vip.flight.entity.FlightGetRefundHbInfoResponse;

import java.util.List;

public class FlightGetRefundInfoByNoResponse extends BaseResponse {

	/**
	 * All scalars start as null, so callers must handle null for any field the sender left out.
	 */
	private String  ccn ;
	private String  apt ;
	private String  doi ;
	private String  dtp ;
	private String  ifc ;
	private String  lk  ;
	private String  lkm ;
	private String  orn ;
	private String  pnr ;
	private String  rbt ;
	private String  rdp ;
	private String  rfa ;
	private String  rfc ;
	private String  rfd ;
	private String  rfm ;
	private String  rfn ;
	private String  rst ;
	private String  tfe ;
	/**
	 * Both lists are stored by reference: the setters keep the caller's list and the getters
	 * return it unchanged, so edits from either side alter this response.
	 */
	private List<FlightGetRefundHbInfoResponse> fif;
	private List<FlightGetRefundDetailPassengerInfoResponse> tks;
	/**
	 * rfe is declared after the lists, but its accessors come first; it is an ordinary String
	 * field like the rest.
	 */
	private String rfe;
	
	
	
	public String getRfe() {
		return rfe;
	}
	public void setRfe(String rfe) {
		this.rfe = rfe;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getRfc() {
		return rfc;
	}
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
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
	public String getIfc() {
		return ifc;
	}
	public void setIfc(String ifc) {
		this.ifc = ifc;
	}
	public String getLk() {
		return lk;
	}
	public void setLk(String lk) {
		this.lk = lk;
	}
	public String getLkm() {
		return lkm;
	}
	public void setLkm(String lkm) {
		this.lkm = lkm;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getRbt() {
		return rbt;
	}
	public void setRbt(String rbt) {
		this.rbt = rbt;
	}
	public String getRdp() {
		return rdp;
	}
	public void setRdp(String rdp) {
		this.rdp = rdp;
	}
	public String getRfa() {
		return rfa;
	}
	public void setRfa(String rfa) {
		this.rfa = rfa;
	}
	public String getRfd() {
		return rfd;
	}
	public void setRfd(String rfd) {
		this.rfd = rfd;
	}
	public String getRfm() {
		return rfm;
	}
	public void setRfm(String rfm) {
		this.rfm = rfm;
	}
	public String getRfn() {
		return rfn;
	}
	public void setRfn(String rfn) {
		this.rfn = rfn;
	}
	public String getRst() {
		return rst;
	}
	public void setRst(String rst) {
		this.rst = rst;
	}
	/**
	 * tfe is kept as text, so any numeric use needs parsing and a null check by the caller.
	 */
	public String getTfe() {
		return tfe;
	}
	public void setTfe(String tfe) {
		this.tfe = tfe;
	}
	/**
	 * Returns null, not an empty list, when setFif was never called or was passed null.
	 */
	public List<FlightGetRefundHbInfoResponse> getFif() {
		return fif;
	}
	public void setFif(List<FlightGetRefundHbInfoResponse> fif) {
		this.fif = fif;
	}
	/**
	 * Same contract as getFif: the live list or null.
	 */
	public List<FlightGetRefundDetailPassengerInfoResponse> getTks() {
		return tks;
	}
	public void setTks(List<FlightGetRefundDetailPassengerInfoResponse> tks) {
		this.tks = tks;
	}
	

	
}
