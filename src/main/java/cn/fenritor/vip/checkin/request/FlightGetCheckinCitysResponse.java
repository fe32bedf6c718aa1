/*
 * Response whose only added field is the list of city entries in ctys; it sits in the request
 * package but extends BaseResponse. The list is null until set.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.checkin.response.FlightCheckinCitysDataInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

/**
 * 获取航司开通了值机服务的城市
 */
public class FlightGetCheckinCitysResponse extends BaseResponse {
	/** ctys :开通了值机服务的城市列表 */
	private List<FlightCheckinCitysDataInfo> ctys;

	public List<FlightCheckinCitysDataInfo> getCtys() {
		return ctys;
	}

	public void setCtys(List<FlightCheckinCitysDataInfo> ctys) {
		this.ctys = ctys;
	}

}
