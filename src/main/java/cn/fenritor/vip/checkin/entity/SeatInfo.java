/*
 * Holds one seat entry as three unparsed strings, sno, sst and stp; SeatInfoList gathers these in
 * its sets list.
 */
package cn.fenritor.vip.checkin.entity;

public class SeatInfo {
	private String sno;
	private String sst;
	private String stp;

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getSst() {
		return sst;
	}

	public void setSst(String sst) {
		this.sst = sst;
	}

	public String getStp() {
		return stp;
	}

	public void setStp(String stp) {
		this.stp = stp;
	}

}
