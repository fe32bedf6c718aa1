/*
 * Holds the strings returned for one quick check-in, all read and written through plain accessors
 * with no checks.
 */
package cn.fenritor.vip.checkin.entity;

public class FlightQuickCheckInResponseInfo {
	/**
	 * Nine field names, ono, tno, pnr, psg, cid, bpt, sno, cad and ncf, match fields of
	 * FlightCheckInFlightFromAirwaysInfo, and bpf matches FlightCheckInOrderListInfo; unlike that
	 * flight record, this class is not Serializable.
	 */
	private String orn;
	private String ono;
	private String tno;
	private String pnr;
	private String psg;
	private String cid;
	private String bpt;
	private String sno;
	private String bpf;
	private String ins;
	private String cad;
	private String ncf;

	public String getOrn() {
		return orn;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}

	public String getOno() {
		return ono;
	}

	public void setOno(String ono) {
		this.ono = ono;
	}

	public String getTno() {
		return tno;
	}

	public void setTno(String tno) {
		this.tno = tno;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getPsg() {
		return psg;
	}

	public void setPsg(String psg) {
		this.psg = psg;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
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

	public String getBpf() {
		return bpf;
	}

	public void setBpf(String bpf) {
		this.bpf = bpf;
	}

	public String getIns() {
		return ins;
	}

	public void setIns(String ins) {
		this.ins = ins;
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
