/*
 * One saved search as five strings: departure and arrival city, each as a code and name pair, plus
 * the date. deptDate is not parsed, so past dates are not filtered out here.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 火车票查询历史记录，以对象方式保存在SharedPreferences中
 */
public class HistoryCity implements Serializable {
	/**
	 * Fixed at 1 so records stored earlier still read back while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String cityCode;// 出发城市代码
	private String cityName;// 出发城市名称
	private String ddCityCode;// 到达城市代码
	private String ddCityName;// 到达城市名称
	private String deptDate;// 出发日期

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDdCityCode() {
		return ddCityCode;
	}

	public void setDdCityCode(String ddCityCode) {
		this.ddCityCode = ddCityCode;
	}

	public String getDdCityName() {
		return ddCityName;
	}

	public void setDdCityName(String ddCityName) {
		this.ddCityName = ddCityName;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

}
