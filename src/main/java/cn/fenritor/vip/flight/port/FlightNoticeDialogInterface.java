/*
 * Callback pair with no arguments, one for a cancel action and one for a confirm action.
 */
package cn.fenritor.vip.flight.port;

public interface FlightNoticeDialogInterface {

	void cancel();

	void confirm();
}
