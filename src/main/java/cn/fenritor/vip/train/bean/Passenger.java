/*
 * Plain string fields with getters and setters; the same class serves both directions, so on a
 * request unm and pwd are null, and on a reply the name and document fields may be null too.
 */
package cn.fenritor.vip.train.bean;

import java.io.Serializable;

/**
 * 查询12306帐号的乘车人：请求时带姓名和证件，返回时带帐号和密码，按no对应
 */
public class Passenger implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as text, so "01" and "1" are different values.
	 */
	private String no;// 序号，请求与返回按此对应
	private String passengerName;// 姓名
	private String passportId;// 证件号码
	/**
	 * The type code is kept raw, separately from passportId; nothing here checks that the two fit
	 * together.
	 */
	private String passportType;// 证件类型
	private String unm;// 12306帐号
	private String pwd;// 12306密码

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getPassportType() {
		return passportType;
	}

	public void setPassportType(String passportType) {
		this.passportType = passportType;
	}

	public String getUnm() {
		return unm;
	}

	public void setUnm(String unm) {
		this.unm = unm;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
