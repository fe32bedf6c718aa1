/*
 * Holds one refunded passenger's name, document type and number, ticket type and refund text, all
 * as strings.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 退票乘客明细
 */
public class ReturnInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pnm;// 乘客姓名
	private String itp;// 证件类型
	private String ino;// 证件号码
	private String stp;// 票类型
	/**
	 * In this class ttn holds refund information, but in TrainReturnDetails the same name holds
	 * the ticket type, so the two fields must not be mapped onto each other.
	 */
	private String ttn;// 退票信息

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

	public String getTtn() {
		return ttn;
	}

	public void setTtn(String ttn) {
		this.ttn = ttn;
	}

}
