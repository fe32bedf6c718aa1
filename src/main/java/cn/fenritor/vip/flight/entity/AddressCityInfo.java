/*
 * Maps one row of the address_city table with cityID as the primary key. No field has a setter and
 * father has no getter, so callers can read only cityID and city.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

/**
 * 配送地址的城市(主库 address_city 表)
 */
@Table(name = "address_city")
public class AddressCityInfo {
	@Id
	@Column(column = "cityID")
	private String cityID;
	@Column(column = "city")
	private String city;
	@Column(column = "father")
	private String father;//上级编码

	public String getCityID() {
		return cityID;
	}
	public String getCity() {
		return city;
	}
}
