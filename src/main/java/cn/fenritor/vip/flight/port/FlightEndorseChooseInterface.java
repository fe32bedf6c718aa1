/*
 * Callback contract whose only method gives an implementer a list of
 * FlightOrderIsEndorseLegPassengerBean items to refresh from.
 */
package cn.fenritor.vip.flight.port;

import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

public interface FlightEndorseChooseInterface {

	void refreshEndorseChoosePassenger(
			List<FlightOrderIsEndorseLegPassengerBean> childrenList);

}
