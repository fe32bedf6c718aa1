/*
 * Request for getProject. proName is its only extra field and stays null unless the setter is
 * called.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 项目列表（getProject）
 */
public class ProjectRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 项目名称（模糊查询）
	 */
	private String proName;

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

}
