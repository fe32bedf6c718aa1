/*
 * Adds order-list filters to BaseRequest: cllx, a date type with start and end dates, order
 * status, passenger name and query range. Each is a plain string, no format is checked here, and
 * all stay null until set.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 机票订单列表请求(queryTicketOrder)
 */
public class FlightQueryTicketOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cllx;
	/**
	 * dateType is a separate string, so this class does not fix which date startDate and endDate
	 * apply to.
	 */
	private String dateType;
	private String startDate;
	private String endDate;
	private String orderStatus;
	private String passengerName;
	private String queryRange;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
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

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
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
