/*
 * Wraps the list of ClkMx records held in emp.
 */
package cn.fenritor.vip.index.entity;

import java.util.List;

public class ClkList {
	private List<ClkMx> emp;
	public List<ClkMx> getEmp() {
		return emp;
	}
	public void setEmp(List<ClkMx> emp) {
		this.emp = emp;
	}
}
