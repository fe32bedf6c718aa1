/*
 * Adds one list of RelatedOrderInfo entries to BaseResponse; the setter keeps the passed list
 * itself and the getter hands that same list back.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;

import java.util.List;

/**
 * @Description 获取相关联订单 response
 */
public class GetRelatedOrdersResponse extends BaseResponse{
	private List<RelatedOrderInfo> ofs;

	public List<RelatedOrderInfo> getOfs() {
		return ofs;
	}

	public void setOfs(List<RelatedOrderInfo> ofs) {
		this.ofs = ofs;
	}

}
