/*
 * Wraps a list of ticket-order changes and serialises it to XML for one modify request.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.entity.ModifyTicketOrderInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ModifyTicketOrderRequest extends BaseRequest{
	private List<ModifyTicketOrderInfo> orderInfos;

	public List<ModifyTicketOrderInfo> getOrderInfos() {
		return orderInfos;
	}

	public void setOrderInfos(List<ModifyTicketOrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}
	
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// getClass() means a subclass would also serialise with a "request" root.
		xStream.alias("request", getClass());
		// Without this alias, each list entry would be written under the fully qualified
		// ModifyTicketOrderInfo class name instead of "orderInfo".
		xStream.alias("orderInfo", ModifyTicketOrderInfo.class);
		return xStream.toXML(this);
	}
}
