/*
 * Pairs the list of Addrs in ars with an int total; the two are set separately, so total need not
 * equal ars.size(), and ars is null if never set while total defaults to 0.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.member.entity.Addrs;
import java.util.List;

/**
 * 常用地址列表应答（getCommonAddress）
 */
public class AddressResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<Addrs> ars;// 常用地址
	private int total;// 总条数

	public List<Addrs> getArs() {
		return ars;
	}

	public void setArs(List<Addrs> ars) {
		this.ars = ars;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
