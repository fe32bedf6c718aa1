/*
 * Holds seventeen string values for one cancel-check-in validation, each stored and returned
 * unchanged by its accessors with no parsing or checks.
 */
package cn.fenritor.vip.checkin.entity;

public class FlightValidateCancelCheckInInfo {
	/**
	 * Names here are all-lowercase versions of FlightCheckInOrderListInfo fields (corn for cOrN,
	 * cdid for cdId, fcity for fCity, ftno for ftNo, tkno for tkNo, bpth for bPth), so copying
	 * between the two means mapping each name by hand rather than matching exact names.
	 */
	private String corn;
	private String cdid;
	private String cmob;
	/**
	 * City codes fcity and tcity each pair with a display name in fcityn and tcityn; set each pair
	 * together, since nothing links them.
	 */
	private String fcity;
	private String fcityn;
	private String tcity;
	private String tcityn;
	private String airwp;
	private String ftno;
	private String ftime;
	private String tkno;
	private String pasg;
	private String bpth;
	private String stno;
	private String valf;
	private String ifck;
	private String version;

	/**
	 * Because every field starts with two lowercase letters, accessors use the usual getCorn form,
	 * unlike the getcOrN style in FlightCheckInOrderListInfo.
	 */
	public String getCorn() {
		return corn;
	}

	public void setCorn(String corn) {
		this.corn = corn;
	}

	public String getCdid() {
		return cdid;
	}

	public void setCdid(String cdid) {
		this.cdid = cdid;
	}

	public String getCmob() {
		return cmob;
	}

	public void setCmob(String cmob) {
		this.cmob = cmob;
	}

	public String getFcity() {
		return fcity;
	}

	public void setFcity(String fcity) {
		this.fcity = fcity;
	}

	public String getFcityn() {
		return fcityn;
	}

	public void setFcityn(String fcityn) {
		this.fcityn = fcityn;
	}

	public String getTcity() {
		return tcity;
	}

	public void setTcity(String tcity) {
		this.tcity = tcity;
	}

	public String getTcityn() {
		return tcityn;
	}

	public void setTcityn(String tcityn) {
		this.tcityn = tcityn;
	}

	public String getAirwp() {
		return airwp;
	}

	public void setAirwp(String airwp) {
		this.airwp = airwp;
	}

	public String getFtno() {
		return ftno;
	}

	public void setFtno(String ftno) {
		this.ftno = ftno;
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getTkno() {
		return tkno;
	}

	public void setTkno(String tkno) {
		this.tkno = tkno;
	}

	public String getPasg() {
		return pasg;
	}

	public void setPasg(String pasg) {
		this.pasg = pasg;
	}

	public String getBpth() {
		return bpth;
	}

	public void setBpth(String bpth) {
		this.bpth = bpth;
	}

	public String getStno() {
		return stno;
	}

	public void setStno(String stno) {
		this.stno = stno;
	}

	public String getValf() {
		return valf;
	}

	public void setValf(String valf) {
		this.valf = valf;
	}

	public String getIfck() {
		return ifck;
	}

	public void setIfck(String ifck) {
		this.ifck = ifck;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
