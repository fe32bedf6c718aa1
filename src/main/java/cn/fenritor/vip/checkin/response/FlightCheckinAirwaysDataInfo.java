/*
 * Serializable bean for one entry of the airs list in FlightGetCheckinAirwaysResponse, holding
 * four strings and an ischecked flag.
 */
package cn.fenritor.vip.checkin.response;

import java.io.Serializable;

public class FlightCheckinAirwaysDataInfo implements Serializable {
	private String awn;
	private String awy;
	private String cup;
	private String cum;
	/**
	 * This is a primitive boolean, so it defaults to false rather than null and a new entry reads
	 * as unchecked. The getter is isIschecked, which gives the bean property the name ischecked.
	 */
	private boolean ischecked;

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getAwy() {
		return awy;
	}

	public void setAwy(String awy) {
		this.awy = awy;
	}

	public String getAwn() {
		return awn;
	}

	public void setAwn(String awn) {
		this.awn = awn;
	}

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public String getCum() {
		return cum;
	}

	public void setCum(String cum) {
		this.cum = cum;
	}

}
