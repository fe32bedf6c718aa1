/*
 * Holds five text values, fln, cab, dpt, art and pri, each null until set. pri is kept as a
 * String, so any arithmetic on it needs parsing first.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 获取多张特价机票的舱位对应的航班价格
 */
public class FlightGetLowFlightCabinInfo {

	private String fln;
	
	private String cab;
	
	private String dpt;
	
	private String art;
	
	private String pri;

	public String getFln() {
		return fln;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	public String getPri() {
		return pri;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}
	
	
}
