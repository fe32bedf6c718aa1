/*
 * Holds the search parameters for looking up contacts: the contact-name field, a search key and an
 * employee id. It relies on BaseRequest for any serialisation.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class CommonContactRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cnm;//常用联系人
	private String searchKey;
	private String empId;
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getSearchKey() {
		return searchKey;
	}
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	public String getEmpId() {
		return empId;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
}
