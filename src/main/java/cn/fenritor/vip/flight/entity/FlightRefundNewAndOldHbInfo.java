/*
 * Carries paired original and new flight values as plain strings, plus a list of
 * FlightOrderDetailTgqResInfo, with no parsing or checks. Every field is null until set. The list
 * setter and getter share the caller's list instead of copying it, so a change made through either
 * side shows in both. The fixed serialVersionUID keeps earlier serialized copies readable after
 * compatible changes.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 改签前后的航班(o 开头为原航班,n/d/a 为新航班)及退改签规则
 */
public class FlightRefundNewAndOldHbInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ofn;
	private String nfn;
	private String osc;
	private String nsc;
	private String opt;
	private String dpt;
	private String oea;
	private String dea;
	private String ora;
	private String ara;
	private String oda;
	private String ada;
	/**
	 * Serializing this object also requires every list element to be serializable; otherwise
	 * writing fails once the list holds entries.
	 */
	private List<FlightOrderDetailTgqResInfo> orgas;

	public String getOfn() {
		return ofn;
	}

	public void setOfn(String ofn) {
		this.ofn = ofn;
	}

	public String getNfn() {
		return nfn;
	}

	public void setNfn(String nfn) {
		this.nfn = nfn;
	}

	public String getOsc() {
		return osc;
	}

	public void setOsc(String osc) {
		this.osc = osc;
	}

	public String getNsc() {
		return nsc;
	}

	public void setNsc(String nsc) {
		this.nsc = nsc;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getOea() {
		return oea;
	}

	public void setOea(String oea) {
		this.oea = oea;
	}

	public String getDea() {
		return dea;
	}

	public void setDea(String dea) {
		this.dea = dea;
	}

	public String getOra() {
		return ora;
	}

	public void setOra(String ora) {
		this.ora = ora;
	}

	public String getAra() {
		return ara;
	}

	public void setAra(String ara) {
		this.ara = ara;
	}

	public String getOda() {
		return oda;
	}

	public void setOda(String oda) {
		this.oda = oda;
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
