/*
 * Plain mutable holder for three strings, lkm, ema and mob, exposed by getters and setters that
 * store and return them unchanged.
 */
package cn.fenritor.vip.hotel.entity;

public class HotelOrderDetailLinkInfo {

	private String lkm;
	private String ema;
	private String mob;
	public String getLkm() {
		return lkm;
	}
	public void setLkm(String lkm) {
		this.lkm = lkm;
	}
	public String getEma() {
		return ema;
	}
	public void setEma(String ema) {
		this.ema = ema;
	}
	public String getMob() {
		return mob;
	}
	public void setMob(String mob) {
		this.mob = mob;
	}
	
}
