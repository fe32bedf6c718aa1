/*
 * Request for getReasonOfContrary. Its type field picks the kind of reason list and is passed as
 * an unchecked string.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 违背原因/退票原因列表（getReasonOfContrary）
 */
public class ReasonOfContraryRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 原因类型
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
