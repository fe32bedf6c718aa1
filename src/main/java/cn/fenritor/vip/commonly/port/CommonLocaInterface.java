package cn.fenritor.vip.commonly.port;

/**
 * Each flag selects one product history to reload. Several may be true.
 */
public interface CommonLocaInterface {
	/**
	 * 
	 * @param isFlightHistory 是否刷新飞机历史搜索
	 * @param isHotelHistory 是否刷新酒店历史搜索
	 * @param isTrainHistory 是否刷新火车历史搜索
	 */
	public void refreshCityHistory(boolean isFlightHistory,boolean isHotelHistory,boolean isTrainHistory);
}
