/*
 * Carries the check-in mobile number. Paging depends on the inherited start and count fields,
 * which the caller must set separately.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 按手机号查询值机记录，分页用继承的start、count
 */
public class FlightCheckInSearchOrderRequest extends BaseRequest {

	/**
	 * 值机手机号
	 */
	private String checkinMobile;

	public String getCheckinMobile() {
		return checkinMobile;
	}

	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}
}
