/*
 * Holds one approval order as plain String fields, each with a getter and setter that store and
 * return the value unchanged, with no checks or conversion. It implements Serializable, so
 * instances can pass through Java serialization.
 */
package cn.fenritor.vip.approve.entity;

import java.io.Serializable;

/**  
 * 审批订单实体
 */
public class ApprovalOrder implements Serializable {
	
	private String ord; //订单ID
	private String ost; //订单状态
	private String osn;
	private String tit;
	private String dsb; //订单描述
	private String ade; //审批备注
	private String ast; //审批状态
	
	/**
	 * A field that was never set reads back as null, so callers must handle missing values.
	 */
	public String getOrd() {
		return ord;
	}
	public void setOrd(String ord) {
		this.ord = ord;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getOsn() {
		return osn;
	}
	public void setOsn(String osn) {
		this.osn = osn;
	}
	public String getTit() {
		return tit;
	}
	public void setTit(String tit) {
		this.tit = tit;
	}
	public String getDsb() {
		return dsb;
	}
	public void setDsb(String dsb) {
		this.dsb = dsb;
	}
	public String getAde() {
		return ade;
	}
	public void setAde(String ade) {
		this.ade = ade;
	}
	public String getAst() {
		return ast;
	}
	public void setAst(String ast) {
		this.ast = ast;
	}

}
