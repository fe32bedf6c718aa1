/*
 * Carries one page of hotels plus act, the count of all matching hotels, which can be larger than
 * hotelDatas.size() when the results span several pages.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.Hotel;

import java.util.ArrayList;

/**
 * 酒店列表响应：本页酒店与满足条件的酒店总数
 */
public class HotelListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<Hotel> hotelDatas;// 本页酒店
	private int act;// 总数

	public ArrayList<Hotel> getHotelDatas() {
		return hotelDatas;
	}

	public int getAct() {
		return act;
	}

}
