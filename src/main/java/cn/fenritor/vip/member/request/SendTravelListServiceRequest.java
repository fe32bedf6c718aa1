/*
 * Holds the inputs for mailing a travel list: a target email, a date range and a comma-separated
 * searchType, all plain strings over BaseRequest.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 发送行程单请求（sendTravelListService）
 */
public class SendTravelListServiceRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String emailAddr;// 邮箱
	/**
	 * Dates are kept as strings with no parsing, so neither the format nor the order of startDate
	 * and endDate is checked here.
	 */
	private String startDate;// 开始日期
	private String endDate;// 截止日期
	private String searchType;// 1机票 2酒店 3火车票，逗号分隔

	public String getEmailAddr() {
		return emailAddr;
	}

	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
}
