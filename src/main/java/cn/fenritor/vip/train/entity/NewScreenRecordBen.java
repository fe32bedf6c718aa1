/*
 * Declares no fields beyond serialVersionUID, so an instance carries no data.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 订单查询记录条件
 */
public class NewScreenRecordBen implements Serializable {
	private static final long serialVersionUID = 1L;

}
