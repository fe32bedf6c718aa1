/*
 * Names a hotel and a stay period for a room-type listing. The check-in and check-out dates are
 * kept as plain strings with no parsing or ordering check, so their format and order are up to the
 * caller.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 酒店房型列表请求参数（getRoomList）
 */
public class RoomListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String hotelId;// 酒店id
	private String checkInDate;// 入住日期
	private String checkOutDate;// 离店日期

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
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

}
