/*
 * Identifies one passenger's flight segment for check-in by order number, ticket number, passenger
 * id and flight number, together with the check-in mobile number. All five fields are plain
 * strings with no checks, so the caller must fill every field that the request needs.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 订单航段去值机（取座位图）
 */
public class FlightToCheckInRequest extends BaseRequest {

	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 票号
	 */
	private String ticketNo;
	/**
	 * 乘机人编号
	 */
	private String passengerId;
	/**
	 * 航班号
	 */
	private String flightNo;
	/**
	 * 值机手机号
	 */
	private String checkinMobile;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getCheckinMobile() {
		return checkinMobile;
	}

	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}
}
