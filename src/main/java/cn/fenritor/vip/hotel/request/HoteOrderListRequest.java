/*
 * Request parameters for the hotel order list: six optional filters plus a query range.
 * existScreen tells whether any filter is in use, and clean_seccing clears them. The object is
 * Serializable, so the filter screen can receive and return the whole request through an Intent.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单列表请求参数（getHoteOrderList），筛选页经 Intent 传入传回
 */
public class HoteOrderListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cityId;// 城市id
	private String hotelName;// 酒店名称
	private String guest;// 入住人
	private String startDate;// 入住日期起
	private String endDate;// 入住日期止
	private String orderStatus;// 订单状态
	/**
	 * queryRange has no getter and is left out of both existScreen and clean_seccing, so clearing
	 * the filters keeps the chosen range and the range never counts as a filter.
	 */
	private String queryRange;// 查询范围：1 我的订单，2 全部订单

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getGuest() {
		return guest;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setQueryRange(String queryRange) {
		this.queryRange = queryRange;
	}

	/**
	 * 是否设了筛选条件
	 */
	public boolean existScreen() {
		// isNotBlank treats null, empty and whitespace-only as unset, so a guest of a single space
		// does not count as a filter.
		return StringUtils.isNotBlank(cityId) || StringUtils.isNotBlank(hotelName)
				|| StringUtils.isNotBlank(guest) || StringUtils.isNotBlank(startDate)
				|| StringUtils.isNotBlank(endDate) || StringUtils.isNotBlank(orderStatus);
	}

	/**
	 * 清空筛选条件
	 */
	public void clean_seccing() {
		// Sets the six filters back to null, after which existScreen returns false.
		cityId = null;
		hotelName = null;
		guest = null;
		startDate = null;
		endDate = null;
		orderStatus = null;
	}

}
