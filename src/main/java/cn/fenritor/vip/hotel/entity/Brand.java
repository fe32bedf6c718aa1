/*
 * Hotel brand filter item: an id, a name and a type, plus a checked flag that the filter UI
 * toggles.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 酒店品牌筛选项（getHotelBaseDataList 返回的 bds 项），typ 区分连锁品牌与高档品牌
 */
public class Brand implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String fun;// 品牌名称
	private String typ;// 品牌类型
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Makes a shallow copy through Object.clone. All fields are Strings or a boolean, so the
	 * copy's checked flag can change without touching the original.
	 */
	@Override
	public Brand clone() throws CloneNotSupportedException {
		return (Brand) super.clone();
	}

}
