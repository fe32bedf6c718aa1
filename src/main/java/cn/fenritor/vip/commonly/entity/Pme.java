/*
 * Holds four strings, prn, prd, prv and pva, each read and written through its own getter and
 * setter with no checks or conversion.
 */
package cn.fenritor.vip.commonly.entity;

public class Pme {
	private String prn;
	private String prd;
	private String prv;
	private String pva;
	
	public String getPrn() {
		return prn;
	}
	public void setPrn(String prn) {
		this.prn = prn;
	}
	public String getPrd() {
		return prd;
	}
	public void setPrd(String prd) {
		this.prd = prd;
	}
	public String getPrv() {
		return prv;
	}
	public void setPrv(String prv) {
		this.prv = prv;
	}
	public String getPva() {
		return pva;
	}
	public void setPva(String pva) {
		this.pva = pva;
	}
	 
}
