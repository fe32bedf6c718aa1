/*
 * Maps one row of the address_area table with areaID as the primary key. No field has a setter and
 * father has no getter, so callers can read only areaID and area.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

/**
 * 配送地址的区县(主库 address_area 表)
 */
@Table(name = "address_area")
public class AddressAreaInfo {
	@Id
	@Column(column = "areaID")
	private String areaID;
	@Column(column = "area")
	private String area;
	@Column(column = "father")
	private String father;//上级编码

	public String getAreaID() {
		return areaID;
	}
	public String getArea() {
		return area;
	}
}
