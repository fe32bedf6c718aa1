/*
 * Represents one selectable filter item: the value to filter on, an end value used by time-slot
 * items, its display text and whether it is selected.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 筛选项
 */
public class ScreenChildBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 筛选值（时段为起始时间）
	private String endCode;// 时段结束时间
	private String showValue;// 显示文字
	/**
	 * This flag is mutable and is read and cleared by SCreenGroupItem's helpers. A new object
	 * starts unselected because a boolean field defaults to false.
	 */
	private boolean choose;// 是否选中

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEndCode() {
		return endCode;
	}

	public void setEndCode(String endCode) {
		this.endCode = endCode;
	}

	public String getShowValue() {
		return showValue;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

}
