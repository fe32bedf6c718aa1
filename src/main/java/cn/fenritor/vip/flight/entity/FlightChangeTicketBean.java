/*
 * Describes one passenger's change request: the passenger id and original flight id, plus the new
 * flight number, cabin and departure time, all unchecked strings. It has the fields of
 * FlightCountChangeTicketInfo plus passengerId. The fixed serialVersionUID keeps earlier
 * serialized copies readable after compatible changes.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 改签申请的一行 <order>:乘机人、原航段、新航班号、舱位、起飞时间
 */
public class FlightChangeTicketBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String passengerId;
	private String flightId;
	private String flightNumber;
	private String shipSpace;
	private String departTime;

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getShipSpace() {
		return shipSpace;
	}

	public void setShipSpace(String shipSpace) {
		this.shipSpace = shipSpace;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}
}
