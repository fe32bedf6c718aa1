/*
 * Persists one row of the bank_history table, holding a bank, a card and its holder, and payment
 * details, keyed by an int _id. saveHistory passes the whole object to VeDbUtils.saveOrUpdateBank.
 * chageTo turns the payment-related subset into a PayBankBean for the pay module, and toString
 * gives a slash-joined summary.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;
import cn.fenritor.vip.pay.entity.PayBankBean;

import java.io.Serializable;

@Table(name="bank_history" )
public class BankHistory implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The row key, mapped to column _id; on a newly built object it holds the int default 0.
	 */
	@Id(column="_id")
	private int _id;
	@Column(column="bankCode")
	private String bankCode;//银行编号
	@Column(column="bankName")
	private String bankName;//银行名称 
	@Column(column="bankNumber")
	private String bankNumber;//银行卡号 
	@Column(column="ckrName")
	private String ckrName;//持卡人
	@Column(column="ckrCard")
	private String ckrCard;//持卡人证件号
	@Column(column="ckrPhone")
	private String ckrPhone;//持卡人电话
	@Column(column="bankType")
	private String bankType;//银行类型
	@Column(column="zfkm")
	private String zfkm; //支付卡密
	@Column(column="zffs")
	private String zffs; //支付方式
    
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getCkrName() {
		return ckrName;
	}
	public void setCkrName(String ckrName) {
		this.ckrName = ckrName;
	}

	public String getCkrCard() {
		return ckrCard;
	}
	public void setCkrCard(String ckrCard) {
		this.ckrCard = ckrCard;
	}

	public String getCkrPhone() {
		return ckrPhone;
	}
	public void setCkrPhone(String ckrPhone) {
		this.ckrPhone = ckrPhone;
	}

	public String getBankType() {
		return bankType;
	}
	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getZfkm() {
		return zfkm;
	}
	public void setZfkm(String zfkm) {
		this.zfkm = zfkm;
	}

	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	/**
	 * Hands this object to VeDbUtils.saveOrUpdateBank, which decides whether to insert a row or
	 * update an existing one.
	 */
	public void saveHistory(){	
		VeDbUtils.saveOrUpdateBank(this);
	}
	/**
	 * Copies five fields: zffs and zfkm unchanged, bankName to yhmc, bankCode to yhbh and bankType
	 * to yhklx. The card number and the holder's name, ID and phone are not copied.
	 */
	public PayBankBean chageTo(){
		PayBankBean bank = new PayBankBean();
		bank.setZffs(zffs);
		bank.setZfkm(zfkm);
		bank.setYhmc(bankName);
		bank.setYhbh(bankCode);
		bank.setYhklx(bankType);
		return bank;
	}
	/**
	 * Joins _id and seven fields with "/" in the order id, code, name, holder, holder ID, type,
	 * zfkm, zffs. bankNumber and ckrPhone are left out, and null fields print as "null". For
	 * example, a fresh object with only bankCode "X" prints 0/X/null/null/null/null/null/null.
	 */
	@Override
	public String toString() {
		return _id+"/"+bankCode+"/"+bankName+"/"+ckrName+"/"+
		ckrCard+"/"+bankType+"/"+zfkm+"/"+zffs;
	}
}
