/*
 * Hotel facility filter item: an id, a name and a checked flag for the filter UI.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 酒店设施筛选项（getHotelBaseDataList 返回的 fas 项）
 */
public class Facilitie implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String nam;// 设施名称
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNam() {
		return nam;
	}

	public void setNam(String nam) {
		this.nam = nam;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Makes a shallow copy through Object.clone, so toggling checked on the copy leaves the
	 * original unchanged.
	 */
	@Override
	public Facilitie clone() throws CloneNotSupportedException {
		return (Facilitie) super.clone();
	}

}
