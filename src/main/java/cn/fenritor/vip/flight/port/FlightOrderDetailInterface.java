/*
 * Callback that hands an implementer the int position of a checked button.
 */
package cn.fenritor.vip.flight.port;

public interface FlightOrderDetailInterface {

	void checkedButton(int pos);

}
