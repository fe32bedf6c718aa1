/*
 * Holds one company record made of short-named string fields, most of them Y/N switches, with a
 * getter and setter for each. Every field starts as null, and no setter checks its value against Y
 * or N or the inp codes, so callers have to handle null and any other text. The class stores
 * values and has no logic of its own.
 */
package cn.fenritor.vip.index.entity;

public class CompMx {
	
	private String mid;//酒店ID
	private String cna;//酒店名称
	private String csn;//酒店城市名称
	private String lkm;//联系人名称
	private String cph;//办公室电话
	private String ena;//城市英文名称
	private String ccd;//城市三字码
	private String idy;//是否支持代亿
	private String lpe;//接口配置 :Y 配,N 不配
	private String inp;//接口方式 ：1: 自动接单, 2: 手动接单 3：语音接单 4：邮件接单
	private String inc;//接口编码
	private String pco;//价格码 Y 配,N 不配
	private String cop;//正常直连 :Y 配,N 不配
	private String cof;//正常间连:Y 配,N 不配
	private String com;//中华：Y 配, N 不配
	private String coa;//协议关联公司 :Y 配, N 不配, 默认 N
	private String cos;//商旅关联 :Y 配, N 不配, 默认 N
	private String lad;//一级分销(国际) Y 配,N 不配
	/**
	 * Each getter returns exactly what its setter was last given, or null if that setter was never
	 * called.
	 */
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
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
	public String getLkm() {
		return lkm;
	}
	public void setLkm(String lkm) {
		this.lkm = lkm;
	}
	public String getCph() {
		return cph;
	}
	public void setCph(String cph) {
		this.cph = cph;
	}
	public String getEna() {
		return ena;
	}
	public void setEna(String ena) {
		this.ena = ena;
	}
	public String getCcd() {
		return ccd;
	}
	public void setCcd(String ccd) {
		this.ccd = ccd;
	}
	public String getIdy() {
		return idy;
	}
	public void setIdy(String idy) {
		this.idy = idy;
	}
	public String getLpe() {
		return lpe;
	}
	public void setLpe(String lpe) {
		this.lpe = lpe;
	}
	public String getInp() {
		return inp;
	}
	public void setInp(String inp) {
		this.inp = inp;
	}
	public String getInc() {
		return inc;
	}
	public void setInc(String inc) {
		this.inc = inc;
	}
	public String getPco() {
		return pco;
	}
	public void setPco(String pco) {
		this.pco = pco;
	}
	public String getCop() {
		return cop;
	}
	/**
	 * The string is stored as given, so a lowercase "y" or some other value is kept without being
	 * changed.
	 */
	public void setCop(String cop) {
		this.cop = cop;
	}
	public String getCof() {
		return cof;
	}
	public void setCof(String cof) {
		this.cof = cof;
	}
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getCoa() {
		return coa;
	}
	public void setCoa(String coa) {
		this.coa = coa;
	}
	public String getCos() {
		return cos;
	}
	public void setCos(String cos) {
		this.cos = cos;
	}
	public String getLad() {
		return lad;
	}
	public void setLad(String lad) {
		this.lad = lad;
	}

}
