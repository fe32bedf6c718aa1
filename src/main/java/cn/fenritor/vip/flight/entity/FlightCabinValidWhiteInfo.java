/*
 * Pairs two text values, cab and pid, through plain getters and setters, with no checks.
 */
package cn.fenritor.vip.flight.entity;

public class FlightCabinValidWhiteInfo {
	//cab	舱位   pid	航班号

	private String cab;
	private String pid;
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}

}
