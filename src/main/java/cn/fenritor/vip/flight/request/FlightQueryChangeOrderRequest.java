/*
 * Carries the filters for listing change orders: cllx, an application date window, a change
 * status, a passenger name and a query range. Every filter is a plain String with no default,
 * validation or conversion, so a filter the caller never sets stays null. The format of each date
 * and code is whatever the caller puts in.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 改签订单列表请求(querychangeOrder)
 */
public class FlightQueryChangeOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cllx;
	/**
	 * The start and end of the window are kept as unparsed strings, and nothing here checks that
	 * the start comes before the end.
	 */
	private String applyStartDate;
	private String applyEndDate;
	private String changeStatus;
	private String passengerName;
	private String queryRange;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getApplyStartDate() {
		return applyStartDate;
	}

	public void setApplyStartDate(String applyStartDate) {
		this.applyStartDate = applyStartDate;
	}

	public String getApplyEndDate() {
		return applyEndDate;
	}

	public void setApplyEndDate(String applyEndDate) {
		this.applyEndDate = applyEndDate;
	}

	public String getChangeStatus() {
		return changeStatus;
	}

	public void setChangeStatus(String changeStatus) {
		this.changeStatus = changeStatus;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getQueryRange() {
		return queryRange;
	}

	public void setQueryRange(String queryRange) {
		this.queryRange = queryRange;
	}
}
