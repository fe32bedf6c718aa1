/*
 * Immutable key/value pair: both fields are set once in the constructor and only read afterwards.
 * It is Serializable so option lists can travel in Intents.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 选择项（发卡银行、证件类型）：key 为代码，value 为显示名称
 */
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String value;

	public Item(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

}
