/*
 * Sends an edit of the member's own profile as plain strings over BaseRequest. Its fields repeat
 * VipMember's empNo, empName, englishName, cardId, mobile, email and address under the same names,
 * so values can be copied across from a VipMember field by field; modifyType is the only extra.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 修改个人资料请求（modifyEmployee）
 */
public class ModifyEmployeeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given; the class does not default it, so it stays null unless set.
	 */
	private String modifyType;// 修改标识 U
	private String empNo;// 工号
	private String empName;// 姓名
	private String englishName;// 英文名
	/**
	 * cardId is sent alone; unlike VipMember there is no cardType field beside it.
	 */
	private String cardId;// 证件号
	private String mobile;// 手机
	private String email;// 邮箱
	private String address;// 地址

	public String getModifyType() {
		return modifyType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
