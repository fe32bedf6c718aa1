/*
 * Holds the filters of the refund list query as plain strings on top of BaseRequest. Like the
 * order list request it takes a date range, a travel type and a query range, but it filters by
 * passenger name, and nothing here validates any value.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 退票订单列表（searchTrainReturnTicket）
 */
public class SearchTrainReturnTicketRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String beginDate;// 起始日期
	private String endDate;// 截止日期
	/**
	 * The field is named orderStatus, yet its note marks it as the refund status filter.
	 */
	private String orderStatus;// 退票状态
	private String cllx;// 差旅类型
	private String queryRange;// 查询范围
	private String passengerName;// 乘车人

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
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

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getQueryRange() {
		return queryRange;
	}

	public void setQueryRange(String queryRange) {
		this.queryRange = queryRange;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

}
