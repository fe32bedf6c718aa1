/*
 * Holds a code and a display name; toString returns the name, so list adapters that render items
 * through toString show the name.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 下拉选项:编码和名称,列表显示名称
 */
@SuppressWarnings("serial")
public class SpinnerContent implements Serializable {
	private String code;
	private String name;

	/**
	 * There are no setters, so both values are fixed once constructed.
	 */
	public SpinnerContent(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}
	@Override
	public String toString() {
		return name;
	}
}
