/*
 * Serializable snapshot of a member account. It holds the member number, account, name, activation
 * status, balance and debt flags, the amount payable and amount owed, the sales-staff flag,
 * online-payment support and the count of unfinished processes. GetMemberAccountResponse nests it
 * as coa. Flags are kept as text codes, not booleans, so callers compare strings.
 */
package cn.fenritor.vip.member.response;

import java.io.Serializable;

/**
 * 会员账户信息
 * 
 */
public class GetMemberAccountInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mco;// 会员编号
	private String cna;// 会员账号
	private String csn;// 会员姓名
	private String bit;// 是否激活
	/**
	 * Text flag: "1" means the balance is short and "0" means it is not.
	 */
	private String rbr;// 余额是否不足 1是 0否
	/**
	 * A primitive double, so it reads as 0.0 rather than null when never set.
	 */
	private double pde;// 应付金额
	/**
	 * Text flag: "0" means no consumption debt and "1" means there is debt; the amount itself sits
	 * in deb.
	 */
	private String mde;// 消费欠款 0是无欠款 1是有欠款
	private double deb;// 欠款金额
	private String sle;// 是否销售人员：1是 0否
	/**
	 * Note the reversed coding compared with rbr and sle: "0" means no and "1" means yes.
	 */
	private String pay;// 是否支持在线支付：0是否 1是
	/**
	 * A count held as a String, so it must be parsed before any comparison with a number.
	 */
	private String pnu;// 未完成流程个数

	public String getMco() {
		return mco;
	}

	public void setMco(String mco) {
		this.mco = mco;
	}

	public String getCna() {
		return cna;
	}

	public void setCna(String cna) {
		this.cna = cna;
	}

	public String getCsn() {
		return csn;
	}

	public void setCsn(String csn) {
		this.csn = csn;
	}

	public String getBit() {
		return bit;
	}

	public void setBit(String bit) {
		this.bit = bit;
	}

	public String getRbr() {
		return rbr;
	}

	public void setRbr(String rbr) {
		this.rbr = rbr;
	}

	public double getPde() {
		return pde;
	}

	public void setPde(double pde) {
		this.pde = pde;
	}

	public String getMde() {
		return mde;
	}

	public void setMde(String mde) {
		this.mde = mde;
	}

	public double getDeb() {
		return deb;
	}

	public void setDeb(double deb) {
		this.deb = deb;
	}

	public String getSle() {
		return sle;
	}

	public void setSle(String sle) {
		this.sle = sle;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getPnu() {
		return pnu;
	}

	public void setPnu(String pnu) {
		this.pnu = pnu;
	}
}
