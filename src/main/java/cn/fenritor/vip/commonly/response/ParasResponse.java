/*
 * Wraps a list of Pme entries in a BaseResponse, storing and returning the list reference without
 * copying it.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.Pme;

import java.util.List;

/**
* 产品参数 response信息
*/
public class ParasResponse extends BaseResponse{
	private List<Pme> pms;

	public List<Pme> getPms() {
		return pms;
	}

	public void setPms(List<Pme> pms) {
		this.pms = pms;
	}
	
}
