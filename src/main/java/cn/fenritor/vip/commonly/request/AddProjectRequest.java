/*
 * Request body for addProject. Alongside the BaseRequest fields it carries an operation type and a
 * project name, both held as plain strings that no setter checks.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 新增项目（addProject）
 */
public class AddProjectRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 操作类型
	 */
	private String modifyType;
	/**
	 * 项目名称
	 */
	private String proName;

	public String getModifyType() {
		return modifyType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

}
