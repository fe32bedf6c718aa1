/*
 * Bean for a saved delivery address that is also a row of the local address_info table; each
 * annotated field maps to the named column, with id as the String primary key, so two addresses
 * with the same id map to the same row. The address is kept both whole, in add, and split into
 * province, city and area names with their codes, plus the street part in address. ischecked marks
 * selection in a list and starts false.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 常用（配送）地址：服务器返回的 ars 列表元素，也可存入本地库
 */
@Table(name = "address_info")
public class AddressInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 地址ID
	 */
	@Id
	@Column(column = "_id")
	private String id;
	/**
	 * 收件人
	 */
	@Column(column = "name")
	private String nm;
	/**
	 * 电话
	 */
	@Column(column = "phone")
	private String tel;
	/**
	 * 省市区加详细地址
	 */
	@Column(column = "fullAddress")
	private String add;
	/**
	 * 邮政编码
	 */
	@Column(column = "postcode")
	private String pcd;
	/**
	 * 详细地址
	 */
	@Column(column = "address")
	private String address;
	/**
	 * 省
	 */
	@Column(column = "province")
	private String province;
	/**
	 * Code for the province above; the column and accessor names keep the spelling proviceCode.
	 */
	@Column(column = "proviceCode")
	private String proviceCode;
	/**
	 * 市
	 */
	@Column(column = "city")
	private String city;
	/**
	 * Code for the city above, stored next to its name.
	 */
	@Column(column = "cityCode")
	private String cityCode;
	/**
	 * 区
	 */
	@Column(column = "area")
	private String area;
	/**
	 * Code for the area above, stored next to its name.
	 */
	@Column(column = "areaCode")
	private String areaCode;
	/**
	 * 是否选中
	 */
	private boolean ischecked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public String getPcd() {
		return pcd;
	}

	public void setPcd(String pcd) {
		this.pcd = pcd;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProviceCode() {
		return proviceCode;
	}

	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * The getter is named after the field, so it reads isIscheck.
	 */
	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
