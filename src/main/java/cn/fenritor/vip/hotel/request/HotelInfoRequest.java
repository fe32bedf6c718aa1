/*
 * Holds only the hotel id for a hotel detail query, set through its single setter; any shared
 * fields come from BaseRequest.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 酒店详情请求参数（getHotelInfo）
 */
public class HotelInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String hotelId;// 酒店id

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

}
