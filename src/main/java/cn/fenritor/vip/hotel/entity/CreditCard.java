/*
 * Serializable holder for the guarantee card details sent with a hotel order. Most fields have
 * only setters, so values flow one way into the request; only the card number, the holder's phone
 * and the ID number can be read back. Nothing here validates any field.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 担保信用卡，作为 HotelOrderCreateRequest 的 creditCard 节点发送
 */
public class CreditCard implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cardNo;// 卡号
	private String cardType;// 卡类型
	private String cvv;// 验证码
	private String owner;// 持卡人
	private String idPhone;// 持卡人手机
	private String identificationType;// 证件类型
	private String identificationNum;// 证件号码
	private String issuingBank;// 发卡银行
	/**
	 * Expiry month and year are kept as separate Strings, with no check on range or format.
	 */
	private String month;// 有效期月
	private String year;// 有效期年

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getIdPhone() {
		return idPhone;
	}

	public void setIdPhone(String idPhone) {
		this.idPhone = idPhone;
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

	public void setIssuingBank(String issuingBank) {
		this.issuingBank = issuingBank;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
