/*
 * Response describing a change order as flat String fields plus two lists: fgs of
 * FlightRefundNewAndOldHbInfo and tks of FlightChangeOrderPassengerInfo. Each accessor only reads
 * or writes its own field; nothing is parsed, checked or derived, so the order of setter calls
 * does not matter.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FlightChangeOrderPassengerInfo;
import cn.fenritor.vip.flight.entity.FlightRefundNewAndOldHbInfo;

import java.util.List;

public class FlightGetChangeOrderByNumRes extends BaseResponse {

	/**
	 * Every scalar here is a String that stays null until set, so numeric-looking entries such as
	 * fee need parsing and a null check by the caller; chf is text here, while
	 * FlightCountChangeTicketCostResponse holds a field of the same name as a double.
	 */
	private String ano	;
	private String apt	;
	private String ccn	;
	private String chf	;
	private String chs	;
	private String cno	;
	private String cpy	;
	private String crf	;
	private String ddp	;
	private String dtp	;
	private String fee	;
	private String isa	;
	private String lk	;
	private String lkt	;
	private String orn	;
	private String pnr	;
	private String pst	;
	private String syst;
	/**
	 * Both list setters keep the caller's list reference, and the getters hand back that same
	 * list, so mutating it from either side changes the response.
	 */
	private List<FlightRefundNewAndOldHbInfo> fgs;//改签行程段信息
	private List<FlightChangeOrderPassengerInfo> tks;//改签人员信息
	/**
	 * clx and csn are declared after the lists, but their accessors come first; they are ordinary
	 * String fields like the rest.
	 */
	private String clx;
	private String csn;
	
	public String getClx() {
		return clx;
	}
	public void setClx(String clx) {
		this.clx = clx;
	}
	public String getCsn() {
		return csn;
	}
	public void setCsn(String csn) {
		this.csn = csn;
	}
	public String getAno() {
		return ano;
	}
	public void setAno(String ano) {
		this.ano = ano;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getChf() {
		return chf;
	}
	public void setChf(String chf) {
		this.chf = chf;
	}
	public String getChs() {
		return chs;
	}
	public void setChs(String chs) {
		this.chs = chs;
	}
	public String getCno() {
		return cno;
	}
	public void setCno(String cno) {
		this.cno = cno;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getDdp() {
		return ddp;
	}
	public void setDdp(String ddp) {
		this.ddp = ddp;
	}
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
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
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getSyst() {
		return syst;
	}
	public void setSyst(String syst) {
		this.syst = syst;
	}
	/**
	 * Returns null, not an empty list, when setFgs was never called or was given null.
	 */
	public List<FlightRefundNewAndOldHbInfo> getFgs() {
		return fgs;
	}
	public void setFgs(List<FlightRefundNewAndOldHbInfo> fgs) {
		this.fgs = fgs;
	}
	/**
	 * Same as getFgs: the live list or null.
	 */
	public List<FlightChangeOrderPassengerInfo> getTks() {
		return tks;
	}
	public void setTks(List<FlightChangeOrderPassengerInfo> tks) {
		this.tks = tks;
	}

}
