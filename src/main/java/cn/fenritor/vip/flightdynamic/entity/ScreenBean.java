/*
 * Serializable holder for the three flight-dynamic filter choices: time slot, airline and status.
 * Each is kept as a String exactly as set, with no checks, so the whole set can be passed in an
 * Intent or Bundle.
 */
package cn.fenritor.vip.flightdynamic.entity;

import java.io.Serializable;

/**
 * 航班动态筛选条件
 */
public class ScreenBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 计划时间段，如“上午(00:00-12:00)”
	 */
	private String time;
	/**
	 * 航空公司名称
	 */
	private String company;
	/**
	 * 航班状态
	 */
	private String state;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
