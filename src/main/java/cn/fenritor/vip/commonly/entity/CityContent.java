/*
 * Shared city form produced by the CityBaseData sources and consumed by the flight, train and
 * hotel flows. Its converters copy the code and name into history objects stamped with the current
 * time, or into HotelCity and TrainCity objects. saveHistory picks one history converter by an int
 * type and passes the result to VeDbUtils.saveOrUpdateHistoryCity.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.cache.db.VeDbUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class CityContent implements Serializable {
	private static final long serialVersionUID = -1441443497897261122L;
	/**
	 * Name and code start as "" and the remaining fields start as null, so converters copy null
	 * for those others unless a setter filled them.
	 */
	String cityName = "";
	String cityCode = "";
	String cityJanpin;
	String  cityId;
	String  firstLetter;  
	String  superCityName; 
	String  cityEName; 
	String  airport;//机场名称 
	String  gngj;//国内国际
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
	public String getCityJanpin() {
		return cityJanpin;
	}
	public void setCityJanpin(String  cityJanpin) {
		this.cityJanpin = cityJanpin;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	/**
	 * A null, empty or whitespace-only value comes back as "", so callers always get a non-null
	 * string; for example a stored " " returns "".
	 */
	public String getFirstLetter() {
		return StringUtils.isNotBlank(firstLetter)?firstLetter:"";
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getSuperCityName() {
		return superCityName;
	}
	public void setSuperCityName(String superCityName) {
		this.superCityName = superCityName;
	}
	public String getCityEName() {
		return cityEName;
	}
	public void setCityEName(String cityEName) {
		this.cityEName = cityEName;
	}
	public String getAirport() {
		return airport;
	}
	public void setAirport(String airport) {
		this.airport = airport;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	/**
	 * The creation time is the epoch milliseconds at conversion, written as a string of digits, so
	 * every call gives a new createDate; changeToHotel and changeToTrain do the same.
	 */
	public FlightCityHisory changeToFlight(){
		FlightCityHisory cityHistory = new FlightCityHisory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	public HotelCityHistory changeToHotel(){
		 
		HotelCityHistory cityHistory = new HotelCityHistory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	
	/**
	 * Reuses cityCode as the hotel id and cityJanpin as the short name. cityId, firstLetter,
	 * airport and superCityName are not carried over.
	 */
	public HotelCity changeToHotelCity(){
		HotelCity city = new HotelCity();
		city.setHotelId(cityCode);
		city.setShoteName(cityJanpin);
		city.setHotelName(cityName);
		city.setHoteleName(cityEName);
		city.setGngj(gngj);
		return city;
	}
	public TrainCityHistory changeToTrain(){
		 
		TrainCityHistory cityHistory = new TrainCityHistory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	
	/**
	 * Copies only code, name and English name; unlike the history converters, it sets no
	 * timestamp.
	 */
	public TrainCity changeToTrainCity(){
		TrainCity city = new TrainCity();
		city.setTrainCode(cityCode);
		city.setTrainName(cityName);
		city.setTraineName(cityEName);
		return city;
	}
	
	// type: 0 flight, 1 train, 2 hotel
	public void saveHistory(int type){
		// A type outside 0 to 2 matches no branch and nothing is saved, with no error. Each branch
		// builds a fresh history object, so its createDate is the time of saving.
		if(type==0){			 
			VeDbUtils.saveOrUpdateHistoryCity(changeToFlight());				
		}else if(1==type){
			VeDbUtils.saveOrUpdateHistoryCity(changeToTrain());
		}else if(2==type){
			VeDbUtils.saveOrUpdateHistoryCity(changeToHotel());
		}		
	}	
	
}
