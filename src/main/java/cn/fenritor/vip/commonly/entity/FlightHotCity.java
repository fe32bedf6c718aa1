/*
 * Describes one airport row of the airportHotCitys table, mapped column by column through the
 * xutils annotations, and turns it into the shared CityContent form through changeTo. Callers fill
 * it through the setters or the database layer, may call checkValueNotnull to replace null or
 * empty text with "" in all ten fields, and then call changeTo, which also derives the first
 * letter from shoteName. changeTo does not run that check itself, so any field still null is
 * passed to CityContent as null.
 */
package cn.fenritor.vip.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

@Table(name="airportHotCitys")
public class FlightHotCity extends CityBaseData implements Serializable {

	/**
	 * 热门机场城市实体
	 */
	private static final long serialVersionUID = 1L;
	// 机场代码 
	@Id
	@Column(column="airportcode")
	private String airportCode;
	// 城市代码
	@Column(column="citycode")
	private String cityCode;
	// 中文名称
	@Column(column="cityname")
	private String cityName;
	// 机场中文名称
	@Column(column="airportname")
	private String airportName;
	// 机场全拼
	@Column(column="airportshotname")
	private String airportshotName;
	// 英文名称
	@Column(column="airportename")
	private String cityeName;
	// 简拼
	@Column(column="shotename")
	private String shoteName;
	// 国内还是国际
	@Column(column="domeflag")
	private String gngj;
	@Column(column="iscitycode")
	private String iscitycode;
	@Column(column="country")
	private String country;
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
	 * Overrides the CityBaseData conversion. cityCode goes into cityId and airportCode into
	 * cityCode, so the airport code, not the city code, becomes the CityContent code.
	 * airportshotName, gngj, iscitycode and country are not copied, and shoteName is used only for
	 * its first letter.
	 */
	@Override
	public CityContent changeTo(){
		CityContent city = new CityContent();
		city.setCityId(cityCode);
		city.setCityCode(airportCode);
		city.setCityName(cityName);
		city.setCityEName(cityeName);
		city.setFirstLetter(getFirstLetter());
		city.setAirport(airportName);
		return city;
	}
	public String getFirstLetter() {
		// isNotBlank is false for null, empty and whitespace-only text, which then yields "".
		// Otherwise the first character is upper-cased, so "bjs" gives "B" and " bjs" gives " ".
		return StringUtils.isNotBlank(shoteName)?shoteName.substring(0, 1).toUpperCase():"";
	}
	public void checkValueNotnull() {
		// TextUtils.isEmpty is true only for null and zero length, so a value made of spaces is
		// kept as it is.
		if(TextUtils.isEmpty(airportCode)){
			airportCode = "";
		}
		if(TextUtils.isEmpty(cityCode)){
			cityCode = "";
		}
		if(TextUtils.isEmpty(cityName)){
			cityName = "";
		}
		if(TextUtils.isEmpty(airportName)){
			airportName = "";
		}
		if(TextUtils.isEmpty(airportshotName)){
			airportshotName = "";
		}
		if(TextUtils.isEmpty(cityeName)){
			cityeName = "";
		}
		if(TextUtils.isEmpty(shoteName)){
			shoteName = "";
		}
		if(TextUtils.isEmpty(gngj)){
			gngj = "";
		}
		if(TextUtils.isEmpty(iscitycode)){
			iscitycode = "";
		}
		if(TextUtils.isEmpty(country)){
			country = "";
		}
	
	}
}
