/*
 * Holds one passenger line of an order: name, document type and number, ticket type, seat and
 * ticket number, all as text.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 订单乘客明细
 */
public class TrainOrderMxs implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pnm;// 乘客姓名
	private String itp;// 证件类型
	private String ino;// 证件号码
	private String stp;// 票类型
	private String ttc;// 座位信息
	/**
	 * Here tno is a ticket number, while in TrainData tno is the train's number, so the two aren't
	 * interchangeable.
	 */
	private String tno;// 票号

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

	public String getStp() {
		return stp;
	}

	public void setStp(String stp) {
		this.stp = stp;
	}

	public String getTtc() {
		return ttc;
	}

	public void setTtc(String ttc) {
		this.ttc = ttc;
	}

	public String getTno() {
		return tno;
	}

	public void setTno(String tno) {
		this.tno = tno;
	}

}
