/*
 * Holds one approval step record, pairing the approver, step name, time and status with the
 * ordering employee's name, number and department. Every value is a String that is stored and
 * returned as given, the approval time included, so the caller decides its date format.
 */
package cn.fenritor.vip.approve.entity;

public class Approverrecord {

	/**
	 * 审批级位名称
	 */
	private String apl;
	/**
	 * 审批人
	 */
	private String apn;
	 
	/**
	 * 审批时间
	 */
	private String apt;
	/**
	 * 员工所在部门
	 */
	private String end;
	/**
	 * 审批状态
	 */
	private String aps;
	/**
	 * 下单员工
	 */
	private String ena;
	/**
	 * 员工编号
	 */
	private String eno;
	/**
	 * A field that was never set reads back as null.
	 */
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public String getEno() {
		return eno;
	}
	public void setEno(String eno) {
		this.eno = eno;
	}
	public String getEna() {
		return ena;
	}
	public void setEna(String ena) {
		this.ena = ena;
	}
	public String getApl() {
		return apl;
	}
	public void setApl(String apl) {
		this.apl = apl;
	}
	 
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getAps() {
		return aps;
	}
	public void setAps(String aps) {
		this.aps = aps;
	}
	public String getApn() {
		return apn;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	
	
}
