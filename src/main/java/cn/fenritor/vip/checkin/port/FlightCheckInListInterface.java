/*
 * Callbacks for a check-in cancellation: success, or failure with code and message.
 */
package cn.fenritor.vip.checkin.port;

public interface FlightCheckInListInterface {
	public void doCancleCheckInResponseSuccess();
	public void doCancleCheckInResponseFail(String errorCode, String errorMessage);
}
