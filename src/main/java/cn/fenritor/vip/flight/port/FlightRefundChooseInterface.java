/*
 * Callback that hands an implementer the list of chosen FlightRefundLegPassengerBean entries so it
 * can refresh.
 */
package cn.fenritor.vip.flight.port;

import cn.fenritor.vip.flight.entity.FlightRefundLegPassengerBean;

import java.util.List;

public interface FlightRefundChooseInterface {

	void refreshChoosedPassengers(
			List<FlightRefundLegPassengerBean> choosedlist);

}
