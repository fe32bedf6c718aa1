/*
 * Records one row of train_city_history, keyed by cityCode, with a second city pair in the dd
 * fields and a creation time kept as text. changeTo passes only the main city on to CityContent,
 * so the dd fields and createDate stay in the database row.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

@Table(name = "train_city_history")
public class TrainCityHistory extends CityBaseData {

	/**
	 * 城市代码
	 */
	@Id
	@Column(column = "cityCode")
	private String cityCode;

	/**
	 * 城市名称
	 */
	@Column(column = "cityName")
	private String cityName;

	/**
	 * 出发目的地
	 */
	@Column(column = "ddCityName")
	private String ddCityName;

	@Column(column = "ddCityCode")
	private String ddCityCode;
	/**
	 * 记录创建的时间
	 */
	@Column(column = "createDate")
	private String createDate;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDdCityName() {
		return ddCityName;
	}

	public void setDdCityName(String ddCityName) {
		this.ddCityName = ddCityName;
	}

	public String getDdCityCode() {
		return ddCityCode;
	}

	public void setDdCityCode(String ddCityCode) {
		this.ddCityCode = ddCityCode;
	}

	/**
	 * Copies only cityCode and cityName. cityId, the first letter and the other CityContent fields
	 * are left as the CityContent constructor set them.
	 */
	@Override
	public CityContent changeTo() {
		CityContent city = new CityContent();
		city.setCityCode(cityCode);
		city.setCityName(cityName);
		return city;
	}
}
