/*
 * One flight segment in a refund, held as a list under FlightRefundLegPassengerBean.gef. It stores
 * flight identity, times, airport codes, cabin and aircraft as Strings, plus optional rule groups.
 * The rgas field uses the same FlightOrderDetailTgqResInfo type as the change segment bean, so
 * rule display code can take either.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightRefundFlightHbBean implements Serializable{

	private String ari;//乘机人证件号，同类间乘机人唯一识别号
	private String air;//航空公司
	private String fdt;//起飞时间
	private String tdt;//到达时间
	private String fte;//起飞三字码
	private String tte;//目的地三字码
	/**
	 * This and frn carry the same label; the class keeps them independent and never copies one
	 * into the other.
	 */
	private String fno;//航班号
	private String cab;//舱位等级
	private String frc;//机型
	private String ptk;//改签单号
	private String frn;//航班号
	private String toc;
	/**
	 * Kept separate from ari even though both carry the same description; setting one leaves the
	 * other untouched.
	 */
	private String ton;//乘机人证件号，同类间乘机人唯一识别号
	private String tp;//OK
	/**
	 * Null until set; for this bean to be serialized, the list given here must itself be
	 * serializable.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas; 
	
	public String getToc() {
		return toc;
	}
	public void setToc(String toc) {
		this.toc = toc;
	}
	public String getTp() {
		return tp;
	}
	public String getTon() {
		return ton;
	}
	public void setTon(String ton) {
		this.ton = ton;
	}
	public String getFrn() {
		return frn;
	}
	public void setFrn(String frn) {
		this.frn = frn;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}
	public String getAri() {
		return ari;
	}
	public void setAri(String ari) {
		this.ari = ari;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getFdt() {
		return fdt;
	}
	public void setFdt(String fdt) {
		this.fdt = fdt;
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
	public String getPtk() {
		return ptk;
	}
	public void setPtk(String ptk) {
		this.ptk = ptk;
	}
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	
}
