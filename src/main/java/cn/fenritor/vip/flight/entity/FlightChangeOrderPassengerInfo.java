/*
 * Describes one passenger in a change order as a Serializable bean. Names and ticket numbers are
 * Strings that stay null until set, while the two per-ticket amounts are primitive doubles.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 乘机人信息
 */
public class FlightChangeOrderPassengerInfo implements Serializable{
	 /**
     * 乘机人姓名
     */
    private String pnm;
    /**
     * 旅客类型 0=成人,1=儿童（不支持婴儿）
     */
    private String ptp;
    /**
     * 票号
     */
    private String tkn;
    /**
     * 新票号
     */
    private String ntk;
    /**
     * 签转票费(每张票)
     */
    private double fee;
    /**
     * 差额票费(每张票)
     */
    private double cfe;
    /**
     * 乘机人证件号码
     */
    private String idn;
	public String getNtk() {
		return ntk;
	}
	public void setNtk(String ntk) {
		this.ntk = ntk;
	}
	public String getTkn() {
		return tkn;
	}
	public void setTkn(String tkn) {
		this.tkn = tkn;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	/**
	 * fee and cfe are primitive doubles, so an amount never set reads as 0.0, the same as a real
	 * zero, and a caller cannot tell the two apart.
	 */
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public double getCfe() {
		return cfe;
	}
	public void setCfe(double cfe) {
		this.cfe = cfe;
	}
	/**
	 * Returned exactly as set, with no format check on the number.
	 */
	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
	
}
