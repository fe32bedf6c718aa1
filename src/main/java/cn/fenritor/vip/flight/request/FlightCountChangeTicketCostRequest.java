/*
 * Change-fee calculation request with an order number and a list of FlightCountChangeTicketInfo
 * entries, which toXML converts to XML with the root named request and each entry named order.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.FlightCountChangeTicketInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 机票计算改签费用请求对象
 * 
 */
public class FlightCountChangeTicketCostRequest extends BaseRequest {

	private String orderNo;
	private List<FlightCountChangeTicketInfo> orders;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public List<FlightCountChangeTicketInfo> getOrders() {
		return orders;
	}

	public void setOrders(List<FlightCountChangeTicketInfo> orders) {
		this.orders = orders;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		// Uses the same order element name as the change-application request, but for a different
		// entry class.
		xStream.alias("order", FlightCountChangeTicketInfo.class);
		return xStream.toXML(this);
	}

}
