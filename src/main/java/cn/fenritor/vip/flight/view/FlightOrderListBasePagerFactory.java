/*
 * Picks the tab page class from the tab's title code: "0" gives the normal order pager, "1" the
 * refund pager and "2" the endorse pager, each built with the same arguments.
 */
package cn.fenritor.vip.flight.view;

import android.content.Context;

import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;

/**
 * 根据标题编码创建对应的订单列表子页面
 */
public class FlightOrderListBasePagerFactory {
	public static FlightOrderListInfoBasePager getViewPager(Context context,FlightOrderListTabStripData flightOrderListTabStripData,FlightOrderListingInterface listinginterface,int position) {

		if ("0".equals(flightOrderListTabStripData.getTitlecode())){
			return new FlightNormalOrderListPager(context,flightOrderListTabStripData,listinginterface,position);
		} else if ("1".equals(flightOrderListTabStripData.getTitlecode())){
			return new FlightRefundOrderListPager(context,flightOrderListTabStripData,listinginterface,position);
		}else if ("2".equals(flightOrderListTabStripData.getTitlecode())) {
			return new FlightEndorseOrderListPager(context,flightOrderListTabStripData,listinginterface,position);
		}
		// Any other code, including a null one, yields null, so callers must check the result
		// before using it as a page.
		return null;
	}
}
