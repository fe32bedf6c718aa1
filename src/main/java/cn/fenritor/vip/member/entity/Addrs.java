/*
 * Carries one saved address as five plain strings: the id plus four contact values. Setters store
 * them with no checks or defaults, so any field never set reads as null.
 */
package cn.fenritor.vip.member.entity;

import java.io.Serializable;

/**
 * 常用地址
 */
public class Addrs implements Serializable {
	/**
	 * Fixed at 1 so serialized copies keep deserializing as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;// 地址编号
	private String nm;// 收件人
	private String tel;// 手机
	private String add;// 地址
	private String pcd;// 邮编

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public String getPcd() {
		return pcd;
	}

	public void setPcd(String pcd) {
		this.pcd = pcd;
	}
}
