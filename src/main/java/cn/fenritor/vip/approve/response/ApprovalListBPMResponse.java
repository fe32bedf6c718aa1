/*
 * Response wrapper that holds the ApprovalOrder list under the field ods, exposed through a plain
 * getter and setter.
 */
package cn.fenritor.vip.approve.response;

import cn.fenritor.vip.approve.entity.ApprovalOrder;
import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class ApprovalListBPMResponse extends BaseResponse
{
	private List<ApprovalOrder> ods;

	public List<ApprovalOrder> getOds() {
		return ods;
	}

	public void setOds(List<ApprovalOrder> ods) {
		this.ods = ods;
	}

}
