/*
 * Response with four string fields per their comments: an upper limit for the application date and
 * three Y/N flags. The flags cover special reviewer status, whether manual setting is allowed, and
 * whether the entered date is earlier than now. Callers test them as text.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class GetMemberBusinessInfoResponse extends BaseResponse{
	private String arl;//填入申请日上限【page】
	/**
	 * Per its comment, N and an empty value fall on the same side, opposite Y, so null or "" count
	 * as N.
	 */
	private String sby;//特殊审核人员？N或空是 Y是
	private String sds;//前台是否允许手动设置返回Y允许 N不允许
	private String tsds;//填写的申请日是否小于当前时间,Y小于  N大于
	public String getTsds() {
		return tsds;
	}
	public void setTsds(String tsds) {
		this.tsds = tsds;
	}
	public String getSds() {
		return sds;
	}
	public void setSds(String sds) {
		this.sds = sds;
	}
	public String getSby() {
		return sby;
	}
	public void setSby(String sby) {
		this.sby = sby;
	}
	public String getArl() {
		return arl;
	}
	public void setArl(String arl) {
		this.arl = arl;
	}
	
	
	
}
