/*
 * Sends a batch of orders for approval together with the approval method. Its toXML gives the root
 * element the name "request" and each order entry the name "order".
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.entity.SenApproveInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class SenApproveListRequest extends BaseRequest{
	private List<SenApproveInfo> orderList;

	private String approveWay;//审批方式
	
	public String getApproveWay() {
		return approveWay;
	}

	public void setApproveWay(String approveWay) {
		this.approveWay = approveWay;
	}

	public List<SenApproveInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<SenApproveInfo> orderList) {
		this.orderList = orderList;
	}
	
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// getClass() keeps the "request" root name for any subclass as well.
		xStream.alias("request", getClass());
		// Without this alias, XStream would write each SenApproveInfo in orderList under its fully
		// qualified class name.
		xStream.alias("order", SenApproveInfo.class);
		return xStream.toXML(this);
	}
}
