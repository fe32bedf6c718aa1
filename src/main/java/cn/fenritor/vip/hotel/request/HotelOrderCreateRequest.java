/*
 * Collects everything needed to create a hotel order and turns it into one XML document with
 * toXML. This covers the hotel, dates, rooms and arrival window, the cost centre, contact, card,
 * invoice and approval data, and the reasons for breaking the travel standard. Every value except
 * the room list, contact and card is a plain string set by the caller. Three fields start with
 * defaults that are sent unless overwritten.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.hotel.entity.CreditCard;
import cn.fenritor.vip.hotel.entity.HotelPsgInfo;
import cn.fenritor.vip.hotel.entity.LinkInfo;
import cn.fenritor.vip.hotel.entity.RoomCheckinInfo;
import cn.fenritor.vip.hotel.entity.RoomModelInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 酒店创建订单请求参数
 */
public class HotelOrderCreateRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String hotelId;//酒店id
	private String travelOrderNo;//差旅订单号
	public String getTravelOrderNo() {
		return travelOrderNo;
	}

	public void setTravelOrderNo(String travelOrderNo) {
		this.travelOrderNo = travelOrderNo;
	}

	/**
	 * Each element is written as a roomModel element through the alias in toXML. A null list is
	 * omitted from the XML.
	 */
	private List<RoomModelInfo> roomModels;// 入住人信息
	private String payment;// 支付信息
	private String checkInDate;// 入住日期
	private String checkOutDate;// 离店时间
	/**
	 * Room count is a string, and nothing here checks it against the size of roomModels.
	 */
	private String roomNum;// 房间数
	private String earliestArrTime;// 最早到店时间
	private String latestArrTime;// 最晚到店时间
	/**
	 * Defaults to "N", so the request carries a guarantee flag even when the caller never sets
	 * one.
	 */
	private String ifGuarantee = "N";// 是否担保
	private String costCenter;// 成本中心
	private String projectId;// 费用类型
	/**
	 * This field and ddform have fixed default codes that go out with every order unless a setter
	 * replaces them.
	 */
	private String tripType = "2";// 行程类型
	private String ddform = "3120139013";// 预订来源

	private LinkInfo linkInfo;// 联系人信息
	

	
	//违反差标原因
	private String violation;//是否违反差标
	/**
	 * The violation fields are independent strings. Nothing here checks that an item or a reason
	 * accompanies a violation flag.
	 */
	private String violationItem;//违反的差标索引
	private String violationReasonCode;//预订理由代码
	private String violationReason;//预订理由名称
	public String getHotelId() {
		return hotelId;
	}

	
	public String getViolation() {
		return violation;
	}


	public void setViolation(String violation) {
		this.violation = violation;
	}


	public String getViolationItem() {
		return violationItem;
	}


	public void setViolationItem(String violationItem) {
		this.violationItem = violationItem;
	}


	public String getViolationReasonCode() {
		return violationReasonCode;
	}


	public void setViolationReasonCode(String violationReasonCode) {
		this.violationReasonCode = violationReasonCode;
	}


	public String getViolationReason() {
		return violationReason;
	}


	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}


	private String remarkForHotel;//酒店备注
	private String vipBookerId;
	/**
	 * Has no alias in toXML, but as a field it is still written under the element name creditCard.
	 */
	private CreditCard creditCard;
	private String ifNeedInvoice;
	private String approvalRuleId;
	private String matters;//差错说明
 
	
	
	public String getMatters() {
		return matters;
	}

	public void setMatters(String matters) {
		this.matters = matters;
	}

	public String getVipBookerId() {
		return vipBookerId;
	}

	public void setVipBookerId(String vipBookerId) {
		this.vipBookerId = vipBookerId;
	}

	public String getRemarkForHotel() {
		return remarkForHotel;
	}

	public void setRemarkForHotel(String remarkForHotel) {
		this.remarkForHotel = remarkForHotel;
	}

	
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public List<RoomModelInfo> getRoomModels() {
		return roomModels;
	}

	public void setRoomModels(List<RoomModelInfo> roomModels) {
		this.roomModels = roomModels;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public String getEarliestArrTime() {
		return earliestArrTime;
	}

	public void setEarliestArrTime(String earliestArrTime) {
		this.earliestArrTime = earliestArrTime;
	}

	public String getLatestArrTime() {
		return latestArrTime;
	}

	public void setLatestArrTime(String latestArrTime) {
		this.latestArrTime = latestArrTime;
	}

	public String getIfGuarantee() {
		return ifGuarantee;
	}

	public void setIfGuarantee(String ifGuarantee) {
		this.ifGuarantee = ifGuarantee;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTripType() {
		return tripType;
	}

	public void setTripType(String tripType) {
		this.tripType = tripType;
	}

	public String getDdform() {
		return ddform;
	}

	public void setDdform(String ddform) {
		this.ddform = ddform;
	}

	public LinkInfo getLinkInfo() {
		return linkInfo;
	}

	public void setLinkInfo(LinkInfo linkInfo) {
		this.linkInfo = linkInfo;
	}


	public String getIfNeedInvoice() {
		return ifNeedInvoice;
	}

	public void setIfNeedInvoice(String ifNeedInvoice) {
		this.ifNeedInvoice = ifNeedInvoice;
	}

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}

	public String getApprovalRuleId() {
		return approvalRuleId;
	}

	public void setApprovalRuleId(String approvalRuleId) {
		this.approvalRuleId = approvalRuleId;
	}

	@Override
	public String toXML() {
		// A new XStream is created on each call, so aliases never carry over between request
		// types.
		XStream xStream = new XStream();
		xStream.alias("request", HotelOrderCreateRequest.class);
		xStream.alias("roomModel", RoomModelInfo.class);
		xStream.alias("checkInInfo", RoomCheckinInfo.class);
		xStream.alias("psgInfo", HotelPsgInfo.class);
		xStream.alias("linkInfo", LinkInfo.class);
		return xStream.toXML(this);
	}

}
