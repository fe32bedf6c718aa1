/*
 * Describes one change to a saved address: modifyType picks the operation and the other fields
 * describe the entry. Addrs holds the same values under different names (nm, add, pcd), so copying
 * between the two is done field by field.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 新增/修改/删除常用地址请求（modifyCommonAddress）
 */
public class ModifyCommonAddressRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * A plain string, not an enum, so a letter outside I, U and D is not caught here.
	 */
	private String modifyType;// I新增 U修改 D删除
	private String id;// 地址编号
	private String name;// 收件人
	private String tel;// 手机
	private String address;// 地址
	private String postcode;// 邮编

	public String getModifyType() {
		return modifyType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
