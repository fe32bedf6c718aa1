/*
 * Read-only order summary for the list screen. Every field, including the amount, the room count
 * and the number of nights, is a String with no setter, so the values come straight from the
 * parsed reply and any arithmetic needs parsing first. It is not Serializable, so it cannot be put
 * into an Intent extra as is.
 */
package cn.fenritor.vip.hotel.entity;

/**
 * 酒店订单列表项（getHoteOrderList 返回的 orders 项）
 */
public class HotelOrder {
	private String orderNo;// 订单号
	private String hotelName;// 酒店名称
	private String guest;// 入住人
	private String payment;// 支付方式
	private String payMoney;// 金额
	private String orderStatusName;// 订单状态
	private String roomNum;// 房间数
	private String jys;// 夜数
	private String checkInDate;// 入住日期
	private String checkOutDate;// 离店日期

	public String getOrderNo() {
		return orderNo;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getGuest() {
		return guest;
	}

	public String getPayment() {
		return payment;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public String getJys() {
		return jys;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

}
