package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

public class RatePrice implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable as long as the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String dat;
	private double spr;
	private String qnt;

	public String getQnt() {
		return qnt;
	}

	public void setQnt(String qnt) {
		this.qnt = qnt;
	}

	public String getDat() {
		return dat;
	}

	public void setDat(String dat) {
		this.dat = dat;
	}

	public double getSpr() {
		return spr;
	}

	public void setSpr(double spr) {
		this.spr = spr;
	}

}
