/*
 * Describes one change to a saved contact as plain strings over BaseRequest: modifyType selects
 * the operation, conId names the contact, and the rest carry the names, documents, phone and
 * relation. Documents are split across idNo, passport and qt, so a contact can hold several at
 * once and each is set on its own.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 新增/修改/删除常用联系人请求（modifyCommonContact）
 */
public class ModifyCommonContactRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String modifyType;// I新增 U修改 D删除
	/**
	 * Identifies which stored contact an update or delete applies to; nothing here requires it to
	 * be set for those operations.
	 */
	private String conId;// 联系人编号
	private String conName;// 姓名
	private String englishName;// 英文名
	private String idNo;// 身份证
	private String passport;// 护照
	/**
	 * qt is independent of idNo and passport; nothing here picks one document over another.
	 */
	private String qt;// 其他证件
	private String mobilephone;// 手机
	private String relation;// 关系
	private String contactType;// 出生日期

	public String getModifyType() {
		return modifyType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}

	public String getConId() {
		return conId;
	}

	public void setConId(String conId) {
		this.conId = conId;
	}

	public String getConName() {
		return conName;
	}

	public void setConName(String conName) {
		this.conName = conName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getQt() {
		return qt;
	}

	public void setQt(String qt) {
		this.qt = qt;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}
}
