/*
 * Holds one cost-centre entry as five strings, cti, ct, cnm, ctn and the status sts, with plain
 * accessors and no logic. The fixed serialVersionUID keeps serialized forms compatible as long as
 * the fields are unchanged.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * 成本中心明细
 */
public class CostMx implements Serializable{
	private static final long serialVersionUID = 4718547152473612311L;
	private String 	cti;
	private String 	ct;
	
	private String 	cnm;
	
	private String ctn;
	
	private String 	sts;//状态
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getCtn() {
		return ctn;
	}
	public void setCtn(String ctn) {
		this.ctn = ctn;
	}
	public String getCt() {
		return ct;
	}
	public void setCt(String ct) {
		this.ct = ct;
	}
	public String getCti() {
		return cti;
	}
	public void setCti(String cti) {
		this.cti = cti;
	}
	 
}
