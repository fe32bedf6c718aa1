/*
 * Callbacks an implementer receives: a full listing response for cabin data, a list of listing
 * entries for a title count, and a no-argument signal to change the search date.
 */
package cn.fenritor.vip.flight.port;

import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.response.FilghtTicketListingResponseInfo;

import java.util.List;

public interface FlightTicketListingInterface {

	void refreshFlightCabinData(FilghtTicketListingResponseInfo info);

	void refreshTitleHbCount(List<FilghtTicketListingInfo> list);

	void changeSearchFlightDate();

}
