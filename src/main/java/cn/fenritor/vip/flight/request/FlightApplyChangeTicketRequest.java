/*
 * Change-ticket application request carrying a reason, an order number and a list of
 * FlightChangeTicketBean entries, which toXML turns into XML under a root named request.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.FlightChangeTicketBean;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 机票申请改签请求对象
 * 
 */
public class FlightApplyChangeTicketRequest extends BaseRequest {

	private String changeReason;
	private String orderNo;
	private List<FlightChangeTicketBean> orders;

	public String getChangeReason() {
		return changeReason;
	}

	public void setChangeReason(String changeReason) {
		this.changeReason = changeReason;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public List<FlightChangeTicketBean> getOrders() {
		return orders;
	}

	public void setOrders(List<FlightChangeTicketBean> orders) {
		this.orders = orders;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		// Without this alias each list entry would be written under its fully qualified class name
		// instead of order.
		xStream.alias("order", FlightChangeTicketBean.class);
		return xStream.toXML(this);
	}

}
