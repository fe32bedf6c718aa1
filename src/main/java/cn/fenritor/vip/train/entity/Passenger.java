/*
 * Describes one traveller in an order request: identity, ticket type, seat and price, plus the
 * 12306 login that goes with that traveller. Every value here is text, including price and ticket
 * type, and nothing is checked or converted on the way in.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 下单请求中的乘车人
 */
public class Passenger implements Serializable {
	private static final long serialVersionUID = 1L;
	private String passengerId;// 乘车人ID
	private String passengerName;// 姓名
	private String identificationType;// 证件类型
	private String identificationNum;// 证件号码
	/**
	 * Ticket type is a text code, so compare it with equals, for example
	 * "1".equals(getTicketType()), and not with ==, which tests object identity for strings.
	 */
	private String ticketType;// 票类型 1 成人 2 儿童 4 残军
	private String seatCode;// 坐席代码
	/**
	 * Price is text, so a sum needs parsing first, for example '553.5' to 553.5; a null or blank
	 * value makes such parsing throw.
	 */
	private String sortPrice;// 票价
	/**
	 * The account name and password are stored on each passenger object. Because the class is
	 * Serializable and neither field is transient, both are part of its serialized form.
	 */
	private String username;// 12306帐号
	private String password;// 12306密码

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getSortPrice() {
		return sortPrice;
	}

	public void setSortPrice(String sortPrice) {
		this.sortPrice = sortPrice;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
