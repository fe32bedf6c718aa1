/*
 * Serializable carrier of four String values, each exposed through a plain getter and setter pair
 * with no validation or derived state.
 */
package cn.fenritor.vip.member.entity;

import java.io.Serializable;

public class ResetPassBean implements Serializable{
	private String code;
	private String Phone;
	private String clkh;
	private String gh;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPhone() {
		return Phone;
	}
	/**
	 * The field is named Phone and the parameter phone, so the names differ in case and the
	 * assignment reaches the field without this.
	 */
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getClkh() {
		return clkh;
	}
	public void setClkh(String clkh) {
		this.clkh = clkh;
	}
	public String getGh() {
		return gh;
	}
	public void setGh(String gh) {
		this.gh = gh;
	}
	
	
}
