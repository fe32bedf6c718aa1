/*
 * Carries one project record as plain strings, including its start, end and creation dates, which
 * are stored as text and never parsed or checked here.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

//运营项目
public class ProjectMx implements Serializable{
	/**
	 * A fixed serialVersionUID lets instances serialized earlier load again after a rebuild, as
	 * long as the fields stay compatible. Changing the number makes those instances unreadable.
	 */
	private static final long serialVersionUID = 3822458060983677316L;
	/**
	 * 项目名称
	 */
	private String pjn;
	/**
	 * 项目编号
	 */
	private String pnm;
	private String pid;

	/**
	 * 项目起始日期
	 */
	private String sdt;
	/**
	 * 项目截止日期
	 */
	private String edt;
	/**
	 * 项目经理名称
	 */
	private String pm;
	/**
	 * 项目状态
	 */
	private String sts;
	/**
	 * 创建时间
	 */
	private String ct;
	public String getPjn() {
		return pjn;
	}
	public void setPjn(String pjn) {
		this.pjn = pjn;
	}
	public String getPnm() {
		return pnm;
	}
	
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getSdt() {
		return sdt;
	}
	public void setSdt(String sdt) {
		this.sdt = sdt;
	}
	public String getEdt() {
		return edt;
	}
	public void setEdt(String edt) {
		this.edt = edt;
	}
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getCt() {
		return ct;
	}
	public void setCt(String ct) {
		this.ct = ct;
	}
	
}
