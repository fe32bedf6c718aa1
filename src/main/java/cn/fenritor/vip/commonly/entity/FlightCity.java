/*
 * Maps one row of the airportCitys table: an airport, keyed by its code, with the city it belongs
 * to, names, abbreviation, domestic or international flag and country. As a CityBaseData it
 * converts itself through changeTo into the shared CityContent form. It derives the index letter
 * from the city abbreviation.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 *	机场Bean 
 */
@Table(name="airportCitys")
public class FlightCity extends CityBaseData implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The airport code is the key, so several airports of one city are separate rows that can
	 * share a cityCode.
	 */
	@Id 
	@Column(column="airportcode")
	private String airportCode;//机场编码
	@Column(column="citycode")
	private String cityCode;//城市编码
	@Column(column="cityname")
	private String cityName;//城市中文名称 
	@Column(column="airportname")
	private String airportName;//机场名称 
	@Column(column="airportshotname")
	private String airportshotName;//机场简称
	/**
	 * Stored in column airportename while named as the city's English name; changeTo passes it on
	 * as the English name of the city.
	 */
	@Column(column="airportename")
	private String cityeName;//英文名称
	@Column(column="shotename")
	private String shoteName;//城市缩写   
	@Column(column="domeflag")
	private String gngj;//国内国际标识
	@Column(column="iscitycode")
	private String iscitycode;// 是否为城市编码 
	@Column(column="country")
	private String country;//国家 
	public String getAirportCode() {
		return airportCode;
	}
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}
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
	public String getAirportName() {
		return airportName;
	}
	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
	public String getAirportshotName() {
		return airportshotName;
	}
	public void setAirportshotName(String airportshotName) {
		this.airportshotName = airportshotName;
	}
	public String getCityeName() {
		return cityeName;
	}
	public void setCityeName(String cityeName) {
		this.cityeName = cityeName;
	}
	public String getShoteName() {
		return shoteName;
	}
	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}
	
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getIscitycode() {
		return iscitycode;
	}
	public void setIscitycode(String iscitycode) {
		this.iscitycode = iscitycode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	
	/**
	 * Code fields cross over: CityContent.cityCode receives the airport code and cityId receives
	 * the city code. gngj and superCityName are left unset, and country, airportshotName and
	 * iscitycode are dropped.
	 */
	@Override
	public CityContent changeTo() {
		CityContent city = new CityContent();
		city.setCityId(cityCode);
		city.setCityCode(airportCode);
		city.setCityName(cityName);
		city.setCityEName(cityeName);
		city.setFirstLetter(getFirstLetter());
		city.setAirport(airportName);
		return city;
	}
	/**
	 * Takes the first character of shoteName and upper-cases it, so "bjs" gives "B". A null, empty
	 * or whitespace-only name gives "", and a name with a leading space such as " sh" gives " ".
	 */
	public String getFirstLetter(){
		return StringUtils.isNotBlank(shoteName)?shoteName.substring(0, 1).toUpperCase():"";
	}
	
}
