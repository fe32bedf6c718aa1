/*
 * Declares no instance fields, so a serialized instance carries no data.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 车次列表的日期
 */
public class DateTimeBen implements Serializable {
	private static final long serialVersionUID = 1L;

}
