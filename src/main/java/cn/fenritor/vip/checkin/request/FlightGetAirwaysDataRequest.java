/*
 * Parameterless request; its only constructor just defers to BaseRequest.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 获取已开通值机的航司列表
 */
public class FlightGetAirwaysDataRequest extends BaseRequest{


	public FlightGetAirwaysDataRequest() {
		super();
	}

}
