/*
 * Adds only the check-in date to BaseRequest, as a String in whatever format the caller sets.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 到店时间选项请求参数（getArriveTime）
 */
public class ArriveTimeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String checkInDate;// 入住日期

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

}
