/*
 * A reason is a code plus display text; ischeck marks the user's pick in a list and starts false.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * 违背差旅标准的原因 / 退票原因
 */
public class Reason implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 原因编号
	 */
	private String number;
	/**
	 * 原因
	 */
	private String reasonName;
	/**
	 * 是否选中
	 */
	private boolean ischeck;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getReasonName() {
		return reasonName;
	}

	public void setReasonName(String reasonName) {
		this.reasonName = reasonName;
	}

	/**
	 * The getter follows the field name, so it reads isIscheck.
	 */
	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
