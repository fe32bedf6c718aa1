/*
 * Holds one train hot-city row, mapped by the xutils annotations to table trainHotCitys. changeTo
 * copies it into a CityContent and takes the first letter from shoteName.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import org.apache.commons.lang.StringUtils;

@Table(name = "trainHotCitys")
public class TrainHotCity {
	@Column(column = "trainname")
	@Id
	private String trainName;
	@Column(column = "traincode")
	private String trainCode;
	@Column(column = "trainename")
	private String traineName;
	@Column(column = "shotename")
	private String shoteName;
	@Column(column = "cityname")
	private String cityName;
	/**
	 * The column is provinceName but the field is provincename, and the mapping goes by the column
	 * attribute; changeTo does not carry this value over.
	 */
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
	 * Field meanings shift on the way over: trainName becomes the city name, trainCode the city
	 * code, traineName goes to setCityEName, and this row's cityName becomes the super city name.
	 */
	public CityContent changeTo() {
		CityContent city = new CityContent();
		city.setCityCode(trainCode);
		city.setCityName(trainName);
		city.setSuperCityName(cityName);
		city.setFirstLetter(getFirstLetter());
		city.setCityEName(traineName);
		return city;
	}

	/**
	 * Returns the upper-cased first character of shoteName, so "bj" gives "B"; a null, empty or
	 * whitespace-only value gives an empty string.
	 */
	public String getFirstLetter() {
		return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1)
				.toUpperCase() : "";
	}
}
