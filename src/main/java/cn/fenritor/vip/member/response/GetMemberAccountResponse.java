/*
 * Response wrapping one GetMemberAccountInfo in the field coa, which stays null until it is set.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class GetMemberAccountResponse extends BaseResponse{
	private GetMemberAccountInfo coa;

	public GetMemberAccountInfo getCoa() {
		return coa;
	}

	public void setCoa(GetMemberAccountInfo coa) {
		this.coa = coa;
	}
	
}
