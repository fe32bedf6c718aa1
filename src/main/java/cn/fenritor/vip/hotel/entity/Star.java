/*
 * Hotel star-level filter item: a star code, a display name and a checked flag for the filter UI.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 酒店星级筛选项（getHotelBaseDataList 返回的 str 项）
 */
public class Star implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private String sn;// 星级代码
	private String sna;// 星级名称
	private boolean checked;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getSna() {
		return sna;
	}

	public void setSna(String sna) {
		this.sna = sna;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Makes a shallow copy through Object.clone, so the copy's checked flag can change without
	 * touching the original.
	 */
	@Override
	public Star clone() throws CloneNotSupportedException {
		return (Star) super.clone();
	}

}
