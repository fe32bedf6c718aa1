/*
 * One flight segment inside a change (endorsement) passenger record, held as a list under
 * FlightOrderIsEndorseLegPassengerBean.gef. Every flight detail is a String, including times and
 * codes, so this class does no parsing or checking. Each segment may also carry rule groups of the
 * same FlightOrderDetailTgqResInfo type that the refund flight bean uses, so one rule display can
 * serve both flows.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightOrderIsEndorseLegChangeFliBean implements Serializable{

	private String air;
	
	private String dpt;
	private String tdt;
	
	private String fte;
	private String tte;
	
	private String fno;
	private String cab;
	private String frc;
	
	private String toc;
	private String ptk;
	private String ngq;
	
	private String vel;//机票识别号
	
	/**
	 * Compared as text against "1" or "0"; a null value, left when the field was never set,
	 * matches neither case.
	 */
	private String dis;//是否旧票 1：旧票（无法改签） 0：新票（可以走改签编码）
	/**
	 * Stays null until setRgas is called; the class never creates an empty list, so readers must
	 * check for null before iterating.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas; 
	
	public String getDis() {
		return dis;
	}
	public void setDis(String dis) {
		this.dis = dis;
	}
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	public String getVel() {
		return vel;
	}
	public void setVel(String vel) {
		this.vel = vel;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getTdt() {
		return tdt;
	}
	public void setTdt(String tdt) {
		this.tdt = tdt;
	}
	public String getFte() {
		return fte;
	}
	public void setFte(String fte) {
		this.fte = fte;
	}
	public String getTte() {
		return tte;
	}
	public void setTte(String tte) {
		this.tte = tte;
	}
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
	public String getFrc() {
		return frc;
	}
	public void setFrc(String frc) {
		this.frc = frc;
	}
	public String getToc() {
		return toc;
	}
	public void setToc(String toc) {
		this.toc = toc;
	}
	public String getPtk() {
		return ptk;
	}
	public void setPtk(String ptk) {
		this.ptk = ptk;
	}
	public String getNgq() {
		return ngq;
	}
	public void setNgq(String ngq) {
		this.ngq = ngq;
	}
	
}
