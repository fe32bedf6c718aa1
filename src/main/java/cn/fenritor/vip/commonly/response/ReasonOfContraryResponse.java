/*
 * Response for the reason list. reasons is typed as ArrayList rather than List, so callers of the
 * setter must pass an ArrayList, and the getter hands back that same instance.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.Reason;

import java.util.ArrayList;

/**
 * 违背原因/退票原因列表返回
 */
public class ReasonOfContraryResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<Reason> reasons;

	public ArrayList<Reason> getReasons() {
		return reasons;
	}

	public void setReasons(ArrayList<Reason> reasons) {
		this.reasons = reasons;
	}
}
