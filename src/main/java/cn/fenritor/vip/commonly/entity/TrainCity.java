/*
 * Maps one row of the trainCitys table, keyed by trainName, and turns it into CityContent through
 * the CityBaseData override changeTo. Only the first letter is derived; every other value is
 * copied as stored, and nothing checks for null.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import org.apache.commons.lang.StringUtils;

/**
 * The provincename field is stored in the column "provinceName", so database queries use that
 * spelling, not the field's.
 */
@Table(name = "trainCitys")
public class TrainCity extends CityBaseData {

	// 车次号
	@Id
	@Column(column = "trainname")
	private String trainName;
	// 车次名称
	@Column(column = "traincode")
	private String trainCode;
	// 车次名称英文
	@Column(column = "trainename")
	private String traineName;
	// 简拼
	@Column(column = "shotename")
	private String shoteName;
	// 城市名称
	@Column(column = "cityname")
	private String cityName;
	// 省份名称
	@Column(column = "provinceName")
	private String provincename;
	
	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getTraineName() {
		return traineName;
	}

	public void setTraineName(String traineName) {
		this.traineName = traineName;
	}

	public String getShoteName() {
		return shoteName;
	}

	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	/**
	 * trainCode becomes the CityContent code, trainName the display name and cityName the parent
	 * name. cityId is never set, and provincename is dropped.
	 */
	@Override
	public CityContent changeTo() {
		CityContent city = new CityContent();
		city.setCityCode(trainCode);
		city.setCityName(trainName);
		city.setSuperCityName(cityName);
		city.setFirstLetter(getFirstLetter());
		city.setCityEName(traineName);
		return city;
	}

	public String getFirstLetter() {
		// Blank or null shoteName gives "", otherwise its first character upper-cased, so "bjx"
		// gives "B".
		return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1)
				.toUpperCase() : "";
	}
}
