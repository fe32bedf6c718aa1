/*
 * Holds one price-check result; a tpr of 0 is treated as a failed check.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * PAT验价结果
 */
@SuppressWarnings("serial")
public class FlightTicketPatResponseInfo implements Serializable {
	private double tpr;//票价

	public double getTpr() {
		return tpr;
	}
	public void setTpr(double tpr) {
		this.tpr = tpr;
	}
}
