/*
 * Mutable holder of two strings, dat and vsn, and two doubles, spr and rmr; the doubles read 0.0
 * until set, and nothing validates any field.
 */
package cn.fenritor.vip.hotel.entity;

public class HotelOrderDetailPriceInfo {

	private String dat;
	private double spr;
	private double rmr;
	private String vsn;
	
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
	public double getRmr() {
		return rmr;
	}
	public void setRmr(double rmr) {
		this.rmr = rmr;
	}
	public String getVsn() {
		return vsn;
	}
	public void setVsn(String vsn) {
		this.vsn = vsn;
	}
	
}
