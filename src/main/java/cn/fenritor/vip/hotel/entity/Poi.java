/*
 * A landmark from search results that also serves as one row of the poi_history table through the
 * xutils db annotations, so the same object can be shown and stored. createDate is filled with the
 * current time when the object is constructed, so a new Poi always carries a timestamp unless
 * setCreateDate replaces it.
 */
package cn.fenritor.vip.hotel.entity;

import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 地标（poiList 返回的 pos 项），也是关键字搜索历史的一行（历史库 poi_history 表）。
 * type 为 "3" 时是用户输入的酒店名，其它为地标。
 */
@Table(name = "poi_history")
public class Poi implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * _id is the table key column. It stays 0 until set_id or the db layer assigns it.
	 */
	@Id(column = "_id")
	private int _id;
	/**
	 * Only pnm, cnm, createDate and _id carry explicit column names; pnm and cnm are stored under
	 * poiName and cityName.
	 */
	@Column(column = "poiName")
	private String pnm;// 地标名称
	private String dnm;// 所在区域
	private String lon;// 经度
	private String lat;// 纬度
	@Column(column = "cityName")
	private String cnm;// 城市
	private String type;// 类型
	/**
	 * 记录创建的时间，历史按它倒序
	 */
	@Column(column = "createDate")
	private String createDate = VeDate.getStringDate();

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getDnm() {
		return dnm;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
