/*
 * Bundles one FlightOrderIsEndorseLegChangeFliBean with a list of
 * FlightOrderIsEndorseLegPassengerBean entries, an int index and a checked flag.
 */
package cn.fenritor.vip.flight.entity;

import java.util.List;

public class FlightEndorseChoose {
	/**
	 * Until set, flightindex is 0, ischecked is false and passagers is null, so a new instance
	 * looks like index 0 and unchecked.
	 */
	private int flightindex;
	private List<FlightOrderIsEndorseLegPassengerBean> passagers;
	private FlightOrderIsEndorseLegChangeFliBean flight;
	private boolean ischecked;
	public int getFlightindex() {
		return flightindex;
	}
	public void setFlightindex(int flightindex) {
		this.flightindex = flightindex;
	}
	public List<FlightOrderIsEndorseLegPassengerBean> getPassagers() {
		return passagers;
	}
	public void setPassagers(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
		this.passagers = passagers;
	}
	public FlightOrderIsEndorseLegChangeFliBean getFlight() {
		return flight;
	}
	public void setFlight(FlightOrderIsEndorseLegChangeFliBean flight) {
		this.flight = flight;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	
	
}
