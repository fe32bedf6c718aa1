/*
 * Holds one row of the hotelHotCitys table with the same columns as HotelCity and converts it to
 * CityContent the same way. A hot city and an ordinary hotel city holding equal values therefore
 * fill their CityContent objects with the same values. No null check runs before the conversion,
 * so any unset field is passed on as null.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

import org.apache.commons.lang.StringUtils;

@Table(name="hotelHotCitys")
public class HotelHotCity {
	@Id
	@Column(column="hotelid")
	private String hotelId;
	// 酒店中文名称
	@Column(column="hotelname")
	private String hotelName;
	// 酒店英文名称
	@Column(column="hotelename")
	private String hoteleName;
	// 简拼
	@Column(column="shotename")
	private String shoteName;
	// 省份名称
	@Column(column="provincename")
	private String provinceName;
	// 省地州县
	@Column(column="prefecturelevelcity")
	private String prefecturelevelCity;
	// 国内/国际
	@Column(column="domeflag")
	private String gngj;
	public String getHotelId() {
		return hotelId;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public String getHoteleName() {
		return hoteleName;
	}
	public void setHoteleName(String hoteleName) {
		this.hoteleName = hoteleName;
	}
	public String getShoteName() {
		return shoteName;
	}
	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getPrefecturelevelCity() {
		return prefecturelevelCity;
	}
	public void setPrefecturelevelCity(String prefecturelevelCity) {
		this.prefecturelevelCity = prefecturelevelCity;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	
	/**
	 * Copies hotelId into both cityId and cityCode and prefecturelevelCity into the parent city
	 * name. hoteleName and provinceName are not carried over.
	 */
	public CityContent changeTo(){
		CityContent city = new CityContent();
		
		city.setCityId(hotelId);
		city.setFirstLetter(getFirstLetter());
		city.setCityCode(hotelId);
		city.setCityName(hotelName);
		city.setSuperCityName(prefecturelevelCity);
		city.setCityJanpin(shoteName);
		city.setGngj(gngj);
		
		return city;
	}
	
	public String getFirstLetter() {
		// Null or blank shoteName gives "", otherwise its first character upper-cased, for example
		// "gz" gives "G".
		return StringUtils.isNotBlank(shoteName)?shoteName.substring(0, 1).toUpperCase():"";
	}
}
