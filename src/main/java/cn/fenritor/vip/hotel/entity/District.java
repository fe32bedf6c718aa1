/*
 * Read-only district or business-area item with no setters, so its id, name and type are filled
 * from the parsed reply. It is Serializable so it can be passed back through an Intent.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 行政区或商圈（getDistrict 返回的 bus 项），选中后以 Intent 传回查询页
 */
public class District implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String nam;// 名称
	private String typ;// 类型，作为酒店查询的 type 发送

	public String getId() {
		return id;
	}

	public String getNam() {
		return nam;
	}

	public String getTyp() {
		return typ;
	}

}
