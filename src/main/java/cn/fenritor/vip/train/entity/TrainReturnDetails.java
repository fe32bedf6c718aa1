/*
 * Holds one changed passenger's name, document type and number, ticket type, and the seat before
 * and after the change.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 改签乘客明细
 */
public class TrainReturnDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pnm;// 乘客姓名
	private String itp;// 证件类型
	private String ino;// 证件号码
	/**
	 * Here ttn is the ticket type, while ReturnInfos uses ttn for refund information.
	 */
	private String ttn;// 票类型
	private String ost;// 原座位
	private String nst;// 新座位

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getItp() {
		return itp;
	}

	public void setItp(String itp) {
		this.itp = itp;
	}

	public String getIno() {
		return ino;
	}

	public void setIno(String ino) {
		this.ino = ino;
	}

	public String getTtn() {
		return ttn;
	}

	public void setTtn(String ttn) {
		this.ttn = ttn;
	}

	public String getOst() {
		return ost;
	}

	public void setOst(String ost) {
		this.ost = ost;
	}

	public String getNst() {
		return nst;
	}

	public void setNst(String nst) {
		this.nst = nst;
	}

}
