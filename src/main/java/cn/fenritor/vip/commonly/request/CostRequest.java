/*
 * Request for getCostCenter. Its one extra field, costName, is the text the cost center list is
 * matched against.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 成本中心列表（getCostCenter）
 */
public class CostRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 成本中心名称（模糊查询）
	 */
	private String costName;

	public String getCostName() {
		return costName;
	}

	public void setCostName(String costName) {
		this.costName = costName;
	}

}
