/*
 * Holds seven String values as a serializable bean, with one getter and one setter per field and
 * no other logic, so instances can be filled by setters, passed across a serialization boundary
 * and read back unchanged.
 */
package cn.fenritor.vip.member.entity;

import java.io.Serializable;

public class ParaComp  implements Serializable {

	/**
	 * A fixed serialization version, so a serialized instance stays readable while this value is
	 * left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String prn;
	
	private String prd;
	
	private String prv;
	
	private String pva;
	
	private String sta;
	
	private String cot;
	
	private String tol;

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

	public String getSta() {
		return sta;
	}

	public void setSta(String sta) {
		this.sta = sta;
	}

	public String getCot() {
		return cot;
	}

	public void setCot(String cot) {
		this.cot = cot;
	}

	public String getTol() {
		return tol;
	}

	public void setTol(String tol) {
		this.tol = tol;
	}
	
	
}
