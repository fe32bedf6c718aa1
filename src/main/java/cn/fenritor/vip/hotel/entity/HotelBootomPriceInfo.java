/*
 * Mutable pair of a date string and a double talprice; no accessor validates or converts either
 * value.
 */
package cn.fenritor.vip.hotel.entity;

public class HotelBootomPriceInfo {
	
	private String date;
	private double talprice;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	public double getTalprice() {
		return talprice;
	}
	public void setTalprice(double talprice) {
		this.talprice = talprice;
	}
	
}
