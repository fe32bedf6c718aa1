/*
 * Pairs a city id with a landmark search keyword; only the keyword can be read back through a
 * getter.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 地标关键字查询请求参数（poiList）
 */
public class PoiListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cityId;// 城市id
	private String value;// 关键字

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
