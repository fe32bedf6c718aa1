/*
 * Carries one order's data as String fields with plain accessors and no logic. Even the average
 * price and the travel time are text, so any arithmetic or formatting happens in the code that
 * fills or reads this object. It implements Serializable, so instances can pass through Java
 * serialization.
 */
package cn.fenritor.vip.approve.entity;

import java.io.Serializable;

public class Orders implements Serializable{
	/**
	 * A fixed serialVersionUID lets objects serialized by one build be read by another. Added or
	 * removed fields are then tolerated, but changing a field's type makes reading fail.
	 */
	private static final long serialVersionUID = 1L;
	private String pat;//付款方式
	private String ime;//图标地址
	private String ave;//平均价格
	private String eta;//行车时间
	private String cxy;//运营商名称
	
	private String cnm;//联系人
	private String vio;//违标原因
	private String xzw;
	private String duc;
	private String igh;
	private String ric;
	private String vlr;
	private String ook;
	private String prn;
	/**
	 * ost and ord have the same names as the order status and order ID fields of ApprovalOrder.
	 */
	private String ost;
	private String ord;
	private String oom;
	public String getOst() {
		return ost;
	}
	public String getOrd() {
		return ord;
	}
	public void setOrd(String ord) {
		this.ord = ord;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getDuc() {
		return duc;
	}
	public void setDuc(String duc) {
		this.duc = duc;
	}
	public String getCxy() {
		return cxy;
	}
	public void setCxy(String cxy) {
		this.cxy = cxy;
	}
	public String getPat() {
		return pat;
	}
	public void setPat(String pat) {
		this.pat = pat;
	}
	public String getIme() {
		return ime;
	}
	public void setIme(String ime) {
		this.ime = ime;
	}
	public String getAve() {
		return ave;
	}
	public void setAve(String ave) {
		this.ave = ave;
	}
	public String getEta() {
		return eta;
	}
	public void setEta(String eta) {
		this.eta = eta;
	}
	public String getXzw() {
		return xzw;
	}
	public void setXzw(String xzw) {
		this.xzw = xzw;
	}
	public String getOom() {
		return oom;
	}
	public void setOom(String oom) {
		this.oom = oom;
	}
	public String getIgh() {
		return igh;
	}
	public void setIgh(String igh) {
		this.igh = igh;
	}
	public String getOok() {
		return ook;
	}
	public void setOok(String ook) {
		this.ook = ook;
	}
	public String getRic() {
		return ric;
	}
	public void setRic(String ric) {
		this.ric = ric;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getPrn() {
		return prn;
	}
	public void setPrn(String prn) {
		this.prn = prn;
	}
	public String getVio() {
		return vio;
	}
	public void setVio(String vio) {
		this.vio = vio;
	}
	public String getVlr() {
		return vlr;
	}
	public void setVlr(String vlr) {
		this.vlr = vlr;
	}
	
	
}
