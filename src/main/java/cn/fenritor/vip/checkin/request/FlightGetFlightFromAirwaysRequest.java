/*
 * Request holding the airline code, passenger name, document type and number, departure city code,
 * passenger phone, handCode and codeFlag as strings. It is Serializable, so it can travel as an
 * Intent extra; the check-in passengers fragment reads the host activity's copy to prefill its
 * form.
 */
package cn.fenritor.vip.checkin.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import java.io.Serializable;

/**
 * 根据出发城市、航司、乘机人信息查询航班
 */
public class FlightGetFlightFromAirwaysRequest extends BaseRequest implements Serializable{
	
	/**
	 * airways : 航空公司二字码
	 */
	private String airways;
	/**
	 * passenger 乘机人姓名
	 */
	private String passenger;
	/**
	 * cardType 证件类型
	 */
	private String cardType;
	/**
	 * cardId 证件号
	 */
	private String cardId;
	/**
	 * 出发城市的三字码
	 */
	private String fromCity;
	
	/**
	 * 乘机人电话
	 */
	private String checkinMobile;
	
	/**
	 * 手机进行验证时才会用到的那个VIP_手机_随机数
	 */
	private String handCode;
	
	private String codeFlag;
	
	
	public String getAirways() {
		return airways;
	}
	public void setAirways(String airways) {
		this.airways = airways;
	}
	public String getPassenger() {
		return passenger;
	}
	public void setPassenger(String passenger) {
		this.passenger = passenger;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * cardId is not read when the check-in passengers form is prefilled; only passenger, cardType
	 * and checkinMobile are.
	 */
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getCheckinMobile() {
		return checkinMobile;
	}
	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}
	public String getHandCode() {
		return handCode;
	}
	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}
	public String getCodeFlag() {
		return codeFlag;
	}
	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}
	
	
}
