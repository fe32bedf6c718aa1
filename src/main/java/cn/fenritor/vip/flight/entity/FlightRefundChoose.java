/*
 * Pairs one refund flight with the passengers being refunded on it, plus a selection flag and a
 * flight index. Both the flag and the index start at their defaults (false and 0), unlike the
 * passenger beans, which start selected.
 */
package cn.fenritor.vip.flight.entity;

import java.util.List;

public class FlightRefundChoose {

	private FlightRefundFlightHbBean refundFlight;
	private List<FlightRefundLegPassengerBean> refundpassengers;
	/**
	 * Defaults to false, so a flight is unselected until setIschecked(true) is called.
	 */
	private boolean ischecked;
	/**
	 * Reads 0 on a new instance, so an index that was never set looks the same as a real 0.
	 */
	private int flightindex;
	public FlightRefundFlightHbBean getRefundFlight() {
		return refundFlight;
	}
	public void setRefundFlight(FlightRefundFlightHbBean refundFlight) {
		this.refundFlight = refundFlight;
	}
	public List<FlightRefundLegPassengerBean> getRefundpassengers() {
		return refundpassengers;
	}
	public void setRefundpassengers(List<FlightRefundLegPassengerBean> refundpassengers) {
		this.refundpassengers = refundpassengers;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public int getFlightindex() {
		return flightindex;
	}
	public void setFlightindex(int flightindex) {
		this.flightindex = flightindex;
	}
	
}
