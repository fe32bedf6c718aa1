/*
 * Carries the reply to a train booking on top of BaseResponse: ods lists the orders it created, is
 * held by reference, and is null until setOds is called.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.Orders;

import java.util.List;

/**
 * 火车票下单返回，ods为生成的订单
 */
public class TrainOrderResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private List<Orders> ods;

	public List<Orders> getOds() {
		return ods;
	}

	public void setOds(List<Orders> ods) {
		this.ods = ods;
	}

}
