/*
 * Adds return-order list filters to BaseRequest: cllx, an application date range, passenger name,
 * query range and returnFlag, all unchecked strings that stay null until set. It shares cllx,
 * passengerName and queryRange with FlightQueryTicketOrderRequest, but filters by application
 * dates instead of a chosen date type.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 退票订单列表请求(queryTicketReturnOrder)
 */
public class FlightQueryTicketReturnOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cllx;
	private String applyStartDate;
	private String applyEndDate;
	private String passengerName;
	private String queryRange;
	/**
	 * returnFlag is passed through as text, and no values for it are defined here.
	 */
	private String returnFlag;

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

	public String getReturnFlag() {
		return returnFlag;
	}

	public void setReturnFlag(String returnFlag) {
		this.returnFlag = returnFlag;
	}
}
