/*
 * Holds the city id and need type for a district-list request. It has no toXML override, so
 * getDistrictData sends whatever the inherited toXML produces.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 获取城市下酒店的区域列表请求参数
 */

public class DistrictRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cityId;
	private String needType;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getNeedType() {
		return needType;
	}

	public void setNeedType(String needType) {
		this.needType = needType;
	}

}
