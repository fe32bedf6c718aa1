package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * 送审订单（SenApproveListRequest 的 order）
 */
public class SenApproveInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
