/*
 * Carries the order number whose detail is wanted. TrainOrders.ord and Orders.ord hold values of
 * this kind.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 订单详情（searchTrainOrderDetail）
 */
public class SearchTrainOrderDetailRreuqest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderNo;// 订单号

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
