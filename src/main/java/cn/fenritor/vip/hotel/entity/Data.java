/*
 * One price-range filter item: its label, its order number and its low and high bounds as Strings,
 * plus a checked flag for the filter UI. The bounds and the id have getters only.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 价格区间筛选项（getHotelBaseDataList 返回的 das 项）。sn 是排序号，
 * SortUtils.sortHotelStar 经 ComparatorUtils 按字段名反射读取，所以 sn 必须声明在本类。
 */
public class Data implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String fun;// 显示文字
	private String sn;// 排序号
	private String beg;// 最低价格
	private String end;// 最高价格
	private boolean checked;

	public String getId() {
		return id;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getBeg() {
		return beg;
	}

	public String getEnd() {
		return end;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Makes a shallow copy through Object.clone; since the fields are Strings and a boolean, the
	 * copy's checked state is independent of the original.
	 */
	@Override
	public Data clone() throws CloneNotSupportedException {
		return (Data) super.clone();
	}

}
