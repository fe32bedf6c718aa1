/*
 * Holds five text values, jct, jat, jcc, jdt and jsj, as a Serializable bean. Each stays null
 * until its setter runs and is returned as stored.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FlightGetStopoverInfo implements Serializable{

	private String jct;
	
	private String jat;
	
	private String jcc;
	
	private String jdt;
	
	private String jsj;

	/**
	 * jsj's accessors come before the others, but declaration order has no effect on behavior.
	 */
	public String getJsj() {
		return jsj;
	}

	public void setJsj(String jsj) {
		this.jsj = jsj;
	}

	public String getJct() {
		return jct;
	}

	public void setJct(String jct) {
		this.jct = jct;
	}

	public String getJat() {
		return jat;
	}

	public void setJat(String jat) {
		this.jat = jat;
	}

	public String getJcc() {
		return jcc;
	}

	public void setJcc(String jcc) {
		this.jcc = jcc;
	}

	public String getJdt() {
		return jdt;
	}

	public void setJdt(String jdt) {
		this.jdt = jdt;
	}
	
	
}
