/*
 * Holds the reverse-lookup result for a position: the address, a nearby place name and the city
 * id. Each is readable, and this class has no setters.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 当前位置附近地址响应
 */
public class NearLocationResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String add;// 地址
	private String arn;// 附近地名
	private String cid;// 所在城市id

	public String getAdd() {
		return add;
	}

	public String getArn() {
		return arn;
	}

	public String getCid() {
		return cid;
	}

}
