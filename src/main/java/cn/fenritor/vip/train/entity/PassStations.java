/*
 * Carries one stop on a train's route as text fields: station name, arrival, departure and dwell
 * time, and whether the stop lies within the rider's segment.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 经停站信息
 */
public class PassStations implements Serializable {
	private static final long serialVersionUID = 1L;
	private String stn;// 站名
	private String atm;// 到达时间
	private String stm;// 发车时间
	private String spt;// 停留时间
	/**
	 * The in-segment flag is the text 'true' or 'false', not a boolean, so test it with equals or
	 * Boolean.parseBoolean rather than using it as a flag directly.
	 */
	private String ioh;// 是否在乘车区间内 true/false

	public String getStn() {
		return stn;
	}

	public void setStn(String stn) {
		this.stn = stn;
	}

	public String getAtm() {
		return atm;
	}

	public void setAtm(String atm) {
		this.atm = atm;
	}

	public String getStm() {
		return stm;
	}

	public void setStm(String stm) {
		this.stm = stm;
	}

	public String getSpt() {
		return spt;
	}

	public void setSpt(String spt) {
		this.spt = spt;
	}

	public String getIoh() {
		return ioh;
	}

	public void setIoh(String ioh) {
		this.ioh = ioh;
	}

}
