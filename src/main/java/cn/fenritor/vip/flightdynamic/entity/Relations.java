/*
 * Mutable holder for one contact attached to a followed flight, keeping the number, the name and
 * the type as unchecked Strings. Unlike the flight entities it is not Serializable, so it cannot
 * be put into an Intent extra as is.
 */
package cn.fenritor.vip.flightdynamic.entity;

/**
 * 关注航班的联系人（请求里的relation）
 */
public class Relations {
	/**
	 * 联系方式（手机号）
	 */
	private String contacts;
	/**
	 * 联系人姓名
	 */
	private String contactsName;
	/**
	 * 联系方式类型
	 */
	private String contactsType;

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsName() {
		return contactsName;
	}

	public void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}

	public String getContactsType() {
		return contactsType;
	}

	public void setContactsType(String contactsType) {
		this.contactsType = contactsType;
	}
}
