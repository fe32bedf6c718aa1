/*
 * Row of the local hotel_city_history table, shaped like the flight history: one row per cityCode,
 * with a name and a creation date stored as a string. changeTo turns a row into a CityContent for
 * the city lists.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

/**
 * 酒店城市的搜索历史，按 cityCode 每个城市一条
 */
@Table(name = "hotel_city_history")
public class HotelCityHistory extends CityBaseData {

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

	@Override
	public CityContent changeTo() {
		CityContent city = new CityContent();
		// The code also goes into cityId, so a consumer that reads cityId gets the same value as
		// cityCode.
		city.setCityId(cityCode);
		city.setCityCode(cityCode);
		city.setCityName(cityName);
		return city;
	}
}
