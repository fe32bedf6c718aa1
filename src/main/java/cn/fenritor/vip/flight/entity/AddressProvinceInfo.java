/*
 * Maps one row of the address_province table keyed by provinceID. Both fields are read-only to
 * callers, and no parent column is mapped.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

/**
 * 配送地址的省份(主库 address_province 表)
 */
@Table(name = "address_province")
public class AddressProvinceInfo {
	@Id
	@Column(column = "provinceID")
	private String provinceID;
	@Column(column = "province")
	private String province;

	public String getProvinceID() {
		return provinceID;
	}
	public String getProvince() {
		return province;
	}
}
