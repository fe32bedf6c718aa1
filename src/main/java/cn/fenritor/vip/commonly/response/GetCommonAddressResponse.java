/*
 * Extends BaseResponse with a single list of AddressInfo entries, which the setter stores and the
 * getter returns as the same reference.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.AddressInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class GetCommonAddressResponse extends BaseResponse {
	private List<AddressInfo> ars;

	public List<AddressInfo> getArs() {
		return ars;
	}

	public void setArs(List<AddressInfo> ars) {
		this.ars = ars;
	}

}
