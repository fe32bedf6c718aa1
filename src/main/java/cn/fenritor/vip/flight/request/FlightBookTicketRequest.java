/*
 * Booking request that gathers legs, passengers, contact details, an insurance code, two tiers of
 * violation data, cost centre and project codes, a travel order number, a route and delivery info,
 * and sends them as XML through toXML. The aliases rename only the two list element types. Every
 * other field, including deliveryInfo, is written under its field name, and the delivery object's
 * own fields nest inside that element.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.FlightBookTicketContactInfo;
import cn.fenritor.vip.flight.entity.FlightBookTicketDeliveryTypeInfo;
import cn.fenritor.vip.flight.entity.FlightBookTicketTravelInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 机票预订对象
 * 
 */
public class FlightBookTicketRequest extends BaseRequest {
	/**
	 * Accessors for the second-tier violation fields and legType come before the field
	 * declarations, and this order has no effect in Java.
	 */
	public String getSecViolation() {
		return secViolation;
	}

	public void setSecViolation(String secViolation) {
		this.secViolation = secViolation;
	}

	public String getViolationItem() {
		return violationItem;
	}

	public void setViolationItem(String violationItem) {
		this.violationItem = violationItem;
	}

	public String getSecViolationItem() {
		return secViolationItem;
	}

	public void setSecViolationItem(String secViolationItem) {
		this.secViolationItem = secViolationItem;
	}

	public String getSecViolationReasonCode() {
		return secViolationReasonCode;
	}

	public void setSecViolationReasonCode(String secViolationReasonCode) {
		this.secViolationReasonCode = secViolationReasonCode;
	}

	public String getSecViolationReason() {
		return secViolationReason;
	}

	public void setSecViolationReason(String secViolationReason) {
		this.secViolationReason = secViolationReason;
	}

	public String getLegType() {
		return legType;
	}

	public void setLegType(String legType) {
		this.legType = legType;
	}

	/**
	 * Insurance is given as a single code string, so one code applies to the whole request.
	 */
	private String insuranceCode;//保险代码
	/**
	 * Each list becomes a wrapper element named after the field, legs or psgs, with one child per
	 * entry.
	 */
	private List<FlightBookTicketTravelInfo> legs;
	private List<FlightBookTicketContactInfo> psgs;
	/**
	 * Contact mobile, name and email are plain strings set independently of the psgs list.
	 */
	private String contactMobile;//联系人电话
	private String contactName;//联系人
	private String contactEmail;//联系人Email
	/**
	 * violation and secViolation are the first and second violation tiers. The first tier pairs
	 * with violationItem and the firViolationReason code and text, and the second with
	 * secViolationItem and the secViolationReason code and text.
	 */
	private String violation;
	private String violationItem;//违规项编号
	private String secViolationItem;//二次违规项编号
	private String firViolationReasonCode;//首违原因编码
	private String firViolationReason;//首违原因内容
	private String secViolation;
	private String secViolationReasonCode;//二次违规原因编码
	private String secViolationReason;//二次违规原因内容
	private String cllx;
	private String remark;//备注
	private String costCenter;//成本中心编号
	private String xmdh;//项目代码
	private String clsx;
	private String travelOrderNo;//出差申请单号
	private String route;//查询的途径地路由
	/**
	 * A single object rather than a list, so it takes no alias and is written as a deliveryInfo
	 * element. XStream adds a class attribute if the runtime type differs from the declared one.
	 */
	private FlightBookTicketDeliveryTypeInfo deliveryInfo;
	private String legType;//机票类型
	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getViolation() {
		return violation;
	}

	public void setViolation(String violation) {
		this.violation = violation;
	}

	public String getFirViolationReasonCode() {
		return firViolationReasonCode;
	}

	public void setFirViolationReasonCode(String firViolationReasonCode) {
		this.firViolationReasonCode = firViolationReasonCode;
	}

	public String getFirViolationReason() {
		return firViolationReason;
	}

	public void setFirViolationReason(String firViolationReason) {
		this.firViolationReason = firViolationReason;
	}

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public void setInsuranceCode(String insuranceCode) {
		this.insuranceCode = insuranceCode;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getTravelOrderNo() {
		return travelOrderNo;
	}

	public void setTravelOrderNo(String travelOrderNo) {
		this.travelOrderNo = travelOrderNo;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public FlightBookTicketDeliveryTypeInfo getDeliveryInfo() {
		return deliveryInfo;
	}

	public void setDeliveryInfo(FlightBookTicketDeliveryTypeInfo deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	public List<FlightBookTicketTravelInfo> getLegs() {
		return legs;
	}

	public void setLegs(List<FlightBookTicketTravelInfo> legs) {
		this.legs = legs;
	}

	public List<FlightBookTicketContactInfo> getPsgs() {
		return psgs;
	}

	public void setPsgs(List<FlightBookTicketContactInfo> psgs) {
		this.psgs = psgs;
	}

	/**
	 * Field order in the XML follows XStream's reflection of the declared fields, not the order of
	 * the accessors above.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		// Short names leg and psg replace the fully qualified class names XStream would otherwise
		// write for list entries.
		xStream.alias("leg", FlightBookTicketTravelInfo.class);
		xStream.alias("psg", FlightBookTicketContactInfo.class);
		return xStream.toXML(this);
	}
}
