/*
 * Serializable holder for the account's member card: a card number and the field jc, both plain
 * get/set pairs.
 */
package cn.fenritor.vip.index.entity;

import java.io.Serializable;

/**
 * 登录账号所属的会员卡（公司）
 */
public class MemberCard implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 会员卡号
	 */
	private String cardNo;
	/**
	 * 公司简称
	 */
	private String jc;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getJc() {
		return jc;
	}

	public void setJc(String jc) {
		this.jc = jc;
	}

}
