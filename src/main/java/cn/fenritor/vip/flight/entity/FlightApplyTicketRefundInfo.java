/*
 * Pairs a flight id and a passenger id with a refund type, all unchecked strings that stay null
 * until set. The fixed serialVersionUID keeps earlier serialized instances readable after
 * compatible field changes.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 退票申请的一行 <refund>:航段、乘机人、退票类型
 */
public class FlightApplyTicketRefundInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String flightId;
	private String passengerId;
	private String refuntype;

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getRefuntype() {
		return refuntype;
	}

	public void setRefuntype(String refuntype) {
		this.refuntype = refuntype;
	}
}
