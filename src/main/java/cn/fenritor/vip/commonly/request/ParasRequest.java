/*
 * Carries the code that tells members and non-members apart for a parameter request.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class ParasRequest extends BaseRequest {
	private String paraNoMember;//判断会员与非会员single码
	
	public String getParaNoMember() {
		return paraNoMember;
	}
	public void setParaNoMember(String paraNoMember) {
		this.paraNoMember = paraNoMember;
	}
}
