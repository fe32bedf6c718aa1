/*
 * Plain mutable holder for three strings, odn, odm and rnm, each read and written through its own
 * getter and setter with no checks.
 */
package cn.fenritor.vip.hotel.entity;

public class HotelOrderCreateInfo {

	private String odn;
	private String odm;
	private String rnm;
	
	public String getOdn() {
		return odn;
	}
	public void setOdn(String odn) {
		this.odn = odn;
	}
	public String getOdm() {
		return odm;
	}
	public void setOdm(String odm) {
		this.odm = odm;
	}
	public String getRnm() {
		return rnm;
	}
	public void setRnm(String rnm) {
		this.rnm = rnm;
	}
	
}
