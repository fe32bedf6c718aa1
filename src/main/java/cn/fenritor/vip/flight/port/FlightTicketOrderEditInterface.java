/*
 * Callbacks that push totals to an order-editing view: a journey price with a flag and a delivery
 * info object, an insurance total with a count, and the chosen contacts list.
 */
package cn.fenritor.vip.flight.port;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.flight.entity.FlightBookTicketDeliveryTypeInfo;

import java.util.List;

public interface FlightTicketOrderEditInterface {

	void refreshJourneyPrice(double jouneyPriceAll, boolean ishb, FlightBookTicketDeliveryTypeInfo orderJihuobao);
	void refreshInsurancePriceAndCount( double insurancePriceAll,int num);
	void refreshOrderEditContacts(
			List<Contact> choosedContacts);
	
}
