/*
 * Carries the order-list filter as public fields with no accessors, so the code on each side reads
 * and writes them directly.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 订单列表筛选条件，由筛选页经Intent返回给订单列表
 */
public class TrainOrderScreen implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;// 乘车人/联系人姓名
	public String orderType;// 订单状态（中文）
	public String startTime;// 起始日期
	public String stopTime;// 截止日期
	/**
	 * Selects which of the three order lists the filter applies to. A new object holds 0, the
	 * default for an int.
	 */
	public int type;// 0 普通订单 1 退票订单 2 改签订单
	public String veDateType;// 日期类型 预订日期/出发日期
	public String veTraveType;// 出行类型 不限/因公/因私
}
