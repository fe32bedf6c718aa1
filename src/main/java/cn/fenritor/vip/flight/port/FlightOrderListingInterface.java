/*
 * Callbacks for restoring a view by an int tag and for updating page number and limit.
 */
package cn.fenritor.vip.flight.port;

public interface FlightOrderListingInterface {

	void restoreScreenViewShow(int checkTag);

	void refreshPagerCount(int pageNumber, int limit);

}
