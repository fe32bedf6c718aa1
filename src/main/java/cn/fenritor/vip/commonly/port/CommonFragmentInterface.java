/*
 * Lets a fragment's host reload the travel-standard data, push fresh travel-standard prices into
 * it, or change the travel type it shows.
 */
package cn.fenritor.vip.commonly.port;

import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;

public interface CommonFragmentInterface {
	/**
	 * 重新获取差标信息
	 */
	public void againGetTravelStandPrice();
	/**
	 * 刷新差标价格
	 */
	public void refreshTravelStandPrice(QueryTravelStandardsResponse response);
	/**
	 * 刷新出差类型
	 */
	public void refreshTravelType(int travelType);
}
