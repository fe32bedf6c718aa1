/*
 * Request parameters for fetching the flights followed by one phone number. Both fields are plain
 * Strings set by the caller, and the class adds nothing else to BaseRequest.
 */
package cn.fenritor.vip.flightdynamic.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 查询已关注的航班
 */
public class AttentionB2GFlightScheduleRequrst extends BaseRequest {
	/**
	 * 关注人手机号
	 */
	private String phoneNumber;
	/**
	 * 是否含历史航班（0否）
	 */
	private String historyFlag;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getHistoryFlag() {
		return historyFlag;
	}

	public void setHistoryFlag(String historyFlag) {
		this.historyFlag = historyFlag;
	}
}
