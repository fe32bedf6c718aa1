/*
 * Gives a read-only view of one hotel order: booking data, price, payment and approval state, the
 * contact, pending payment orders and business-travel fields. Only getters exist, so nothing in
 * this class's code writes the fields. getOrderNo and getVersion supply the two values that
 * OrderCancelRequest needs.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.HotelOrderDetailLinkInfo;
import cn.fenritor.vip.pay.entity.OrderInfo;

import java.util.ArrayList;

/**
 * 酒店订单详情响应
 */
public class HotelOrderInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String orderNo;// 订单号
	private String version;// 订单版本，取消时送回
	private String orderStatus;// 订单状态
	private String businessType;// 因公因私：1 因公
	private String hotelName;// 酒店名称
	private String telphone;// 酒店电话
	private String roomName;// 房型名称
	private String roomNum;// 房间数
	private String roomNight;// 间夜数
	private String checkInDate;// 入住日期
	private String checkOutDate;// 离店日期
	private String nameList;// 入住人
	/**
	 * Stored as a double, so the amount is a binary floating-point value and should be formatted
	 * before display to avoid long fractions.
	 */
	private double totalPrice;// 总价
	private String payment;// 支付方式
	private String payFlag;// 支付状态
	/**
	 * The can* flags and ivt are strings marked "1" rather than booleans, so checks must compare
	 * text, e.g. "1".equals(getCanCancel()), which also tolerates a null value.
	 */
	private String canCancel;// 可否取消：1 可以
	private String canPay;// 可否支付：1 可以
	private String canSendApprove;// 可否送审：1 可以
	private String aps;// 审批状态
	private HotelOrderDetailLinkInfo linkInfo;// 联系人
	/**
	 * The getter hands back this same ArrayList, so changes a caller makes to it also change this
	 * response.
	 */
	private ArrayList<OrderInfo> orderInfo;// 待支付的订单
	private String travelOrderNo;// 出差单号
	private String cnc;// 成本中心代码
	private String costCenterName;// 成本中心名称
	private String projectNo;// 项目代码
	private String projectName;// 项目名称
	private String travelReason;// 出差事由
	private String ivt;// 是否违背差旅标准：1 违背
	private String violateItem;// 违背事项
	private String violateReason;// 违背原因

	public String getOrderNo() {
		return orderNo;
	}

	public String getVersion() {
		return version;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public String getRoomNight() {
		return roomNight;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public String getNameList() {
		return nameList;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getPayment() {
		return payment;
	}

	public String getPayFlag() {
		return payFlag;
	}

	public String getCanCancel() {
		return canCancel;
	}

	public String getCanPay() {
		return canPay;
	}

	public String getCanSendApprove() {
		return canSendApprove;
	}

	public String getAps() {
		return aps;
	}

	public HotelOrderDetailLinkInfo getLinkInfo() {
		return linkInfo;
	}

	public ArrayList<OrderInfo> getOrderInfo() {
		return orderInfo;
	}

	public String getTravelOrderNo() {
		return travelOrderNo;
	}

	public String getCnc() {
		return cnc;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public String getProjectNo() {
		return projectNo;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getTravelReason() {
		return travelReason;
	}

	public String getIvt() {
		return ivt;
	}

	public String getViolateItem() {
		return violateItem;
	}

	public String getViolateReason() {
		return violateReason;
	}

}
