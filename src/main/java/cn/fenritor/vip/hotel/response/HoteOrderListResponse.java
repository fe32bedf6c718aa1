/*
 * Carries one page of hotel orders together with the overall order count, so totalCount can exceed
 * orders.size() and tells a caller whether more pages exist.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.HotelOrder;

import java.util.ArrayList;

/**
 * 酒店订单列表响应：本页订单与订单总数
 */
public class HoteOrderListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<HotelOrder> orders;// 本页订单
	private int totalCount;// 总数

	public ArrayList<HotelOrder> getOrders() {
		return orders;
	}

	public int getTotalCount() {
		return totalCount;
	}

}
