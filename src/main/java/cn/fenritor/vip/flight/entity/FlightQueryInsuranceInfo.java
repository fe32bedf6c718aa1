/*
 * One insurance offer, with a name, document code, cover dates, quote and note, plus a selection
 * flag. Dates and the quote are Strings, while jsj is the only numeric amount, so arithmetic on
 * the quote requires parsing it first.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

public class FlightQueryInsuranceInfo implements Serializable{

	private double jsj;
	private String inm;//保险名称
	private String idp;//文件代码
	private String ist;//投保开始日期
	private String ied;//投保结束日期
	/**
	 * Held as text, so an empty or non-numeric quote will fail when parsed, not when stored.
	 */
	private String iyx;//保险报价
	/**
	 * Defaults to false, so an offer is unselected until setIschoose(true) is called.
	 */
	private boolean ischoose;//是否选中
	private String idv;//备注
	public double getJsj() {
		return jsj;
	}
	public void setJsj(double jsj) {
		this.jsj = jsj;
	}
	public String getInm() {
		return inm;
	}
	public void setInm(String inm) {
		this.inm = inm;
	}
	public String getIdp() {
		return idp;
	}
	public void setIdp(String idp) {
		this.idp = idp;
	}
	public String getIst() {
		return ist;
	}
	public void setIst(String ist) {
		this.ist = ist;
	}
	public String getIed() {
		return ied;
	}
	public void setIed(String ied) {
		this.ied = ied;
	}
	public String getIyx() {
		return iyx;
	}
	public void setIyx(String iyx) {
		this.iyx = iyx;
	}
	public boolean isIschoose() {
		return ischoose;
	}
	public void setIschoose(boolean ischoose) {
		this.ischoose = ischoose;
	}
	public String getIdv() {
		return idv;
	}
	public void setIdv(String idv) {
		this.idv = idv;
	}
}
