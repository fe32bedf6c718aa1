/*
 * One payment option as plain fields: subject and method codes, a display name, a channel code, an
 * int model, and pid and prk, which WechatUtil uses as partner id and signing key. String fields
 * stay null until set; model is an int, so an unset one reads 0, which is neither listed value.
 */
package cn.fenritor.vip.pay.entity;

import java.io.Serializable;

/**
 * 支付科目(queryPaySubject 返回的 ycks/onls 条目),也是支付方式列表的一行
 */
public class PayTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zfkm;//支付科目
	private String zffs;//支付方式
	private String kmmc;//科目名称
	private String pdc;//支付渠道代码
	private int model;//1 借记卡 2 信用卡
	private String pid;//支付宝合作者身份
	private String cat;//支付宝收款账号
	private String prk;//商户私钥
	/**
	 * paySubject, paySubjectCode and payMode sit beside zfkm, kmmc and zffs; the class keeps them
	 * as separate fields and never copies one set into the other.
	 */
	private String paySubject;
	private String paySubjectCode;
	private String payMode;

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
	public String getKmmc() {
		return kmmc;
	}
	public void setKmmc(String kmmc) {
		this.kmmc = kmmc;
	}
	public String getPdc() {
		return pdc;
	}
	public void setPdc(String pdc) {
		this.pdc = pdc;
	}
	public int getModel() {
		return model;
	}
	public void setModel(int model) {
		this.model = model;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	public String getPrk() {
		return prk;
	}
	public void setPrk(String prk) {
		this.prk = prk;
	}
	public String getPaySubject() {
		return paySubject;
	}
	public void setPaySubject(String paySubject) {
		this.paySubject = paySubject;
	}
	public String getPaySubjectCode() {
		return paySubjectCode;
	}
	public void setPaySubjectCode(String paySubjectCode) {
		this.paySubjectCode = paySubjectCode;
	}
	public String getPayMode() {
		return payMode;
	}
	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}
}
