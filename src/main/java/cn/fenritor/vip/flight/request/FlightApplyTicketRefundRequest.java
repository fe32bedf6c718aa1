/*
 * Refund application request holding a cancel reason ID and text, a second VIP pair of the same
 * shape, the order number and the list of refund entries. Callers set the fields and then call
 * toXML, which writes a request root with each list item as a refund element. All four reason
 * fields are independent strings, and nothing here ties an ID to its text.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.FlightApplyTicketRefundInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 机票申请退票请求对象
 * 
 */
public class FlightApplyTicketRefundRequest extends BaseRequest {

	/**
	 * Reason data comes in ID and text pairs, and the VIP pair is set and serialized separately
	 * from the first pair.
	 */
	private String cancelResonId;
	private String cancelReson;
	private String vipCancelResonId;
	private String vipCancelReson;
	
	private String orderNo;
	/**
	 * Written as a refunds wrapper element around refund children, and XStream leaves the element
	 * out when the list is null.
	 */
	private List<FlightApplyTicketRefundInfo> refunds;
	public String getCancelResonId() {
		return cancelResonId;
	}
	public void setCancelResonId(String cancelResonId) {
		this.cancelResonId = cancelResonId;
	}
	public String getCancelReson() {
		return cancelReson;
	}
	public void setCancelReson(String cancelReson) {
		this.cancelReson = cancelReson;
	}
	public String getVipCancelResonId() {
		return vipCancelResonId;
	}
	public void setVipCancelResonId(String vipCancelResonId) {
		this.vipCancelResonId = vipCancelResonId;
	}
	public String getVipCancelReson() {
		return vipCancelReson;
	}
	public void setVipCancelReson(String vipCancelReson) {
		this.vipCancelReson = vipCancelReson;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public List<FlightApplyTicketRefundInfo> getRefunds() {
		return refunds;
	}
	public void setRefunds(List<FlightApplyTicketRefundInfo> refunds) {
		this.refunds = refunds;
	}
	@Override
	public String toXML() {
		// A fresh XStream per call keeps the alias setup local to this request type.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("refund", FlightApplyTicketRefundInfo.class);
		return xStream.toXML(this);
	}
}
