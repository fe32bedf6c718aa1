package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 改签单中一个航段的原航班和新航班
 */
@SuppressWarnings("serial")
public class FlightRefundNewAndOldHbInfo implements Serializable {
	private String ofn;//原航班号
	private String osc;//原舱位
	private String opt;//原起飞时间
	private String oea;//原出发机场
	private String ora;//原到达机场
	private String oda;//原到达时间
	private String nfn;//新航班号
	private String nsc;//新舱位
	private String dpt;//新起飞时间
	private String dea;//新出发机场
	private String ara;//新到达机场
	private String ada;//新到达时间
	private List<FlightOrderDetailTgqResInfo> orgas;//退改签规则

	public String getOfn() {
		return ofn;
	}
	public void setOfn(String ofn) {
		this.ofn = ofn;
	}
	public String getOsc() {
		return osc;
	}
	public void setOsc(String osc) {
		this.osc = osc;
	}
	public String getOpt() {
		return opt;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}
	public String getOea() {
		return oea;
	}
	public void setOea(String oea) {
		this.oea = oea;
	}
	public String getOra() {
		return ora;
	}
	public void setOra(String ora) {
		this.ora = ora;
	}
	public String getOda() {
		return oda;
	}
	public void setOda(String oda) {
		this.oda = oda;
	}
	public String getNfn() {
		return nfn;
	}
	public void setNfn(String nfn) {
		this.nfn = nfn;
	}
	public String getNsc() {
		return nsc;
	}
	public void setNsc(String nsc) {
		this.nsc = nsc;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getDea() {
		return dea;
	}
	public void setDea(String dea) {
		this.dea = dea;
	}
	public String getAra() {
		return ara;
	}
	public void setAra(String ara) {
		this.ara = ara;
	}
	public String getAda() {
		return ada;
	}
	public void setAda(String ada) {
		this.ada = ada;
	}
	public List<FlightOrderDetailTgqResInfo> getOrgas() {
		return orgas;
	}
	public void setOrgas(List<FlightOrderDetailTgqResInfo> orgas) {
		this.orgas = orgas;
	}
}
