/*
 * Floor-price query result for one flight and cabin. Every field, including the level and the time
 * values, is stored as text with no parsing.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 政策底价查询返回数据
 * 
 *
 */
public class FlightQueryStandPriceResponseInfo {
	//航班号
	private String fno;
	//舱位
	private String cab;
	//舱位类别
	private String ptp;
	//舱位级别（经济舱等级最大为100）
	private String spr;
	//废票时间点
	private String acf;
	//废票起始时间
	private String fut;
	public String getFno() {
		return fno;
	}
	public void setFno(String fno) {
		this.fno = fno;
	}
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	/**
	 * The level is text even though its comment describes a numeric cap of 100, so ordering needs
	 * numeric parsing; compared as strings, "9" sorts after "100".
	 */
	public String getSpr() {
		return spr;
	}
	public void setSpr(String spr) {
		this.spr = spr;
	}
	public String getAcf() {
		return acf;
	}
	public void setAcf(String acf) {
		this.acf = acf;
	}
	public String getFut() {
		return fut;
	}
	public void setFut(String fut) {
		this.fut = fut;
	}
	
}
