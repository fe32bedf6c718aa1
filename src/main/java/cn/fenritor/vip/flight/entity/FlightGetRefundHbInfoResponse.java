/*
 * Holds eleven String fields and one list of FlightOrderDetailTgqResInfo as a Serializable bean,
 * each reached through a plain getter and setter. Java serialization of an instance works only if
 * the stored list and every element in it are themselves serializable. The Strings are null until
 * their setters run.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class FlightGetRefundHbInfoResponse implements Serializable{

	private String ada;
	
	private String dea;
	
	private String dpt;
	
	private String ara;
	
	private String arn;
	
	private String ati;
	
	private String fln;
	
	private String fda;
	
	private String cab;
	
	private String air;
	
	private String lin;
	
	/**
	 * rgas is null until setRgas runs. getRgas returns the stored list itself, not a copy, so
	 * changes a caller makes to it show up in this object.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;

	public String getAda() {
		return ada;
	}

	public void setAda(String ada) {
		this.ada = ada;
	}

	public String getDea() {
		return dea;
	}

	public void setDea(String dea) {
		this.dea = dea;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getAra() {
		return ara;
	}

	public void setAra(String ara) {
		this.ara = ara;
	}

	public String getArn() {
		return arn;
	}

	public void setArn(String arn) {
		this.arn = arn;
	}

	public String getAti() {
		return ati;
	}

	public void setAti(String ati) {
		this.ati = ati;
	}

	public String getFln() {
		return fln;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getFda() {
		return fda;
	}

	public void setFda(String fda) {
		this.fda = fda;
	}

	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getAir() {
		return air;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public String getLin() {
		return lin;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	/**
	 * Stores the reference as given, and passing null clears the list back to the unset state.
	 */
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	
	
}
