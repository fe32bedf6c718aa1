/*
 * A passenger in the refund flow, who owns the flight segments to refund through gef.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightRefundLegPassengerBean implements Serializable{
	private String nma;//姓名
	private String sed;//人员唯一识别号
	private String itp;//证件类型
	private String ino;//身份证号码
	/**
	 * Returns or stores the caller's list reference, so edits made through that list show up here.
	 */
	private List<FlightRefundFlightHbBean> gef;
	/**
	 * This and png are two separate type fields, set and read on their own; neither is derived
	 * from the other.
	 */
	private String ptp;//乘客类型
	private String png;//乘机人类型
	/**
	 * Starts true, so each passenger is selected for refund until it is cleared, unlike
	 * FlightRefundChoose.ischecked, which starts false.
	 */
	private boolean ischecked=true;

	public String getPng() {
		return png;
	}
	public void setPng(String png) {
		this.png = png;
	}
	public String getSed() {
		return sed;
	}
	public void setSed(String sed) {
		this.sed = sed;
	}
	public String getNma() {
		return nma;
	}
	public void setNma(String nma) {
		this.nma = nma;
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
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public List<FlightRefundFlightHbBean> getGef() {
		return gef;
	}
	public void setGef(List<FlightRefundFlightHbBean> gef) {
		this.gef = gef;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	
}
