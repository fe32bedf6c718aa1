/*
 * Response that adds four string fields to BaseResponse: emn, the mobile number, a verification
 * code and a key value. Each field is only set and read through its plain accessors.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class CodeResponse extends BaseResponse{
	private String emn;
	/**
	 * 手机号
	 */
	private String mob;
	/**
	 * 验证码
	 */
	private String cod;
	/**
	 * key值
	 */
	private String key;

	public String getEmn() {
		return emn;
	}

	public void setEmn(String emn) {
		this.emn = emn;
	}

	public String getMob() {
		return mob;
	}

	public void setMob(String mob) {
		this.mob = mob;
	}

	

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
}
