/*
 * Holds five strings and a check flag for one entry, with no parsing or validation of any value.
 * ischeck starts as false.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so Java derives one from the class's shape. Adding,
 * removing or retyping a field makes instances serialized earlier fail to load.
 */
public class RelatedOrderInfo implements Serializable {
	
	private String otp;
	private String ono;
	private String tln;
	private String pri;
	private String fee;
	private boolean ischeck;
	
	public boolean isIscheck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public String getOtp() {
		return otp;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public String getOno() {
		return ono;
	}
	public void setOno(String ono) {
		this.ono = ono;
	}
	public String getTln() {
		return tln;
	}
	public void setTln(String tln) {
		this.tln = tln;
	}
	public String getPri() {
		return pri;
	}
	public void setPri(String pri) {
		this.pri = pri;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	
}
