/*
 * Request for getBookRange that carries a department number and an employee number as strings next
 * to the BaseRequest fields. Both stay null unless their setters are called.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 可预订同事列表（getBookRange）
 */
public class BookRangeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 部门编号
	 */
	private String deptNo;
	/**
	 * 员工编号
	 */
	private String empNo;

	public String getDeptNo() {
		return deptNo;
	}

	public void setDeptNo(String deptNo) {
		this.deptNo = deptNo;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

}
