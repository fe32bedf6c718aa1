/*
 * Flight search parameters: session, departure and arrival cities, date and departure period,
 * airline, cabin and passenger types, rank, a passenger list, original cabin and discount, sort
 * type, a filter flag, a product type and an official-site login flag. Every field except psgList
 * is a String, so dates and flags travel in whatever text form the caller supplies. It has no
 * toXML override of its own, so unlike the other list-bearing requests here it sets no element
 * alias for psgList entries.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.FlightSearchTicketRequestPassengerInfo;

import java.util.List;

public class FlightSearchRequest extends BaseRequest {
	/**
	 * Session ID is stored as given, and nothing in this class checks it.
	 */
	private String sessionId;
	private String departCity;//起飞城市
	private String arrivalCity;//到达城市
	/**
	 * The date is held as text, and no format is parsed or checked here.
	 */
	private String departDate;//起飞日期
	
	private String departPeriod;//出发时段
	private String airways;//航空公司
	
	private String cllx;
	private String cabinType;//舱位类型
	
	private String employeesRank;
	private String passengerType;//乘客类型
	
	/**
	 * The only non-string field, a list of FlightSearchTicketRequestPassengerInfo, which stays
	 * null until setPsgList is called.
	 */
	private List<FlightSearchTicketRequestPassengerInfo> psgList;
	
	/**
	 * originalCabin and originalDiscount are independent strings, and nothing here requires them
	 * to be set together or with the route fields.
	 */
	private String originalCabin;//原始舱位
	private String originalDiscount;//原始折扣
	
	private String sortType;//排序方式
	/**
	 * ifFilter and ifOfficial are strings rather than booleans, so their accepted values depend on
	 * the caller and the receiving side, not on this class.
	 */
	private String ifFilter;//是否过滤航班
	
	private String proType;//产品类型
	
	private String ifOfficial;//是否是官网已登录
	/**
	 * Accessors are not in field order, and each one only reads or writes its own field with no
	 * validation.
	 */
	public String getDepartCity() {
		return departCity;
	}
	public void setDepartCity(String departCity) {
		this.departCity = departCity;
	}
	public String getArrivalCity() {
		return arrivalCity;
	}
	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}
	public String getDepartDate() {
		return departDate;
	}
	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getAirways() {
		return airways;
	}
	public void setAirways(String airways) {
		this.airways = airways;
	}
	public String getPassengerType() {
		return passengerType;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
	public String getCabinType() {
		return cabinType;
	}
	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}
	public String getEmployeesRank() {
		return employeesRank;
	}
	public void setEmployeesRank(String employeesRank) {
		this.employeesRank = employeesRank;
	}
	public List<FlightSearchTicketRequestPassengerInfo> getPsgList() {
		return psgList;
	}
	public void setPsgList(List<FlightSearchTicketRequestPassengerInfo> psgList) {
		this.psgList = psgList;
	}
	public String getSortType() {
		return sortType;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	public String getIfFilter() {
		return ifFilter;
	}
	public void setIfFilter(String ifFilter) {
		this.ifFilter = ifFilter;
	}
	public String getDepartPeriod() {
		return departPeriod;
	}
	public void setDepartPeriod(String departPeriod) {
		this.departPeriod = departPeriod;
	}
	public String getProType() {
		return proType;
	}
	public void setProType(String proType) {
		this.proType = proType;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getOriginalCabin() {
		return originalCabin;
	}
	public void setOriginalCabin(String originalCabin) {
		this.originalCabin = originalCabin;
	}
	public String getOriginalDiscount() {
		return originalDiscount;
	}
	public void setOriginalDiscount(String originalDiscount) {
		this.originalDiscount = originalDiscount;
	}
	public String getIfOfficial() {
		return ifOfficial;
	}
	public void setIfOfficial(String ifOfficial) {
		this.ifOfficial = ifOfficial;
	}
}
