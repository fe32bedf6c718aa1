/*
 * Holds five String fields and eleven double amounts as a Serializable bean, each read and written
 * through a plain getter and setter with no checks. The String fields stay null until set. The
 * doubles start at 0.0, so for every amount an unset value and a true zero look the same to
 * callers.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FlightGetRefundDetailPassengerInfoResponse implements Serializable{

    /**
     * inr, inu and the other doubles are primitives, so they are never null, and reading one
     * before its setter runs gives 0.0.
     */
    private double inr;

    private double inu;
    
    private String idt;

    private String pid;
    
    private String pnm;
    
    private String pty;
    
    private String tkn;
    
    private double fee;

	/**
	 * Returns the stored amount unchanged, with no rounding.
	 */
	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public String getIdt() {
		return idt;
	}

	public void setIdt(String idt) {
		this.idt = idt;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getPty() {
		return pty;
	}

	public void setPty(String pty) {
		this.pty = pty;
	}

	public String getTkn() {
		return tkn;
	}

	public void setTkn(String tkn) {
		this.tkn = tkn;
	}

	public double getInr() {
		return inr;
	}

	public void setInr(double inr) {
		this.inr = inr;
	}

	public double getInu() {
		return inu;
	}

	public void setInu(double inu) {
		this.inu = inu;
	}

	/**
	 * ina through rsf follow the same pattern as the fields above: primitive doubles, 0.0 until
	 * set, and returned unchanged by their getters.
	 */
	private double ina;

	private double rta;

	private double rfe;

	private double rac;

	private double rsp;

	private double rwa;
	private double rfa;

	private double rsf;


	public double getRwa() {
		return rwa;
	}

	public void setRwa(double rwa) {
		this.rwa = rwa;
	}

	public double getIna() {
		return ina;
	}

	public void setIna(double ina) {
		this.ina = ina;
	}
	
	/**
	 * getRac sits apart from setRac, which appears further down, but the pair still reads and
	 * writes the same rac field.
	 */
	public double getRac() {
		return rac;
	}

	public double getRta() {
		return rta;
	}

	public void setRta(double rta) {
		this.rta = rta;
	}

	public double getRfe() {
		return rfe;
	}

	public void setRfe(double rfe) {
		this.rfe = rfe;
	}

	public void setRac(double rac) {
		this.rac = rac;
	}

	public double getRsp() {
		return rsp;
	}

	public void setRsp(double rsp) {
		this.rsp = rsp;
	}

	public double getRfa() {
		return rfa;
	}

	public void setRfa(double rfa) {
		this.rfa = rfa;
	}

	public double getRsf() {
		return rsf;
	}

	public void setRsf(double rsf) {
		this.rsf = rsf;
	}
    
}
