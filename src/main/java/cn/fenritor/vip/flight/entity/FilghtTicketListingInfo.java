package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;

import java.io.Serializable;

/**
 * 运价信息 按舱位
 */
@SuppressWarnings("serial")
public class FilghtTicketListingInfo implements Serializable{
	
//	fln	String	航班号
	private String fln;
//	cFn	String	共享航班单列舱的承运航司
	private String cFn;
//	art	String	到达机场
	private String art;
//	dpt	String	出发机场
	private String dpt;
//	zdl	String	舱位折扣
	private String zdl;
//	fyt	String	燃油费
	private String fyt;
//	arc	String	到达机场中文
	private String arc;
//	dpc	String	出发机场中文
	private String dpc;
//	mea	String	餐食
	private String mea;
//	aiw	String	行李重量
	private String aiw;
//	dtm	String	离港时间
	private String dtm;
//	atm	String	到港时间
	private String atm;
//	etk	String	电子客票 "ET"：电 他：纸
	private String etk;
//	stp	String	经停信息
	private String stp;
//	flm	String	按舱位大小价格
	private String flm;
//	aif	String	机场建设费
	private String aif;
//	std	String	航班舱位说明
	private String std;
	private String sid;
	//oca	String	共享航班中包含的执飞航空公司
	private String oca;
//	fut	String	基建费
	private String fut;
	/**
	 * Stays null until setCad runs; getMinPrice reads its price from this object when no minimum price is set.
	 */
	private FlightTicketDetailResInfo cad;
	 
	
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * Returns the stored minimum price when set; otherwise reads the price from cad on every call,
	 * so it reflects the latest setCad and throws NullPointerException while cad is still null.
	 */
	public String getMinPrice() {
		if (minPrice != null) {
			return minPrice;
		}
		return cad.getPri();
	}
	public FlightTicketDetailResInfo getCad() {
		return cad;
	}
	public void setCad(FlightTicketDetailResInfo cad) {
		this.cad = cad;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getDpd() {
		return dpd;
	}
	public void setDpd(String dpd) {
		this.dpd = dpd;
	}
	/**
	 * The class declares no serialVersionUID, so Java computes one from the class shape. Adding,
	 * removing or retyping a field here changes that value, and copies serialized before the
	 * change then fail to deserialize.
	 */
	private String minPrice;
	private String dpd;
	
	public String getDpc() {
		return dpc;
	}
	public void setDpc(String dpc) {
		this.dpc = dpc;
	}
	public String getArc() {
		return arc;
	}
	public void setArc(String arc) {
		this.arc = arc;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getArt() {
		return art;
	}
	public void setArt(String art) {
		this.art = art;
	}
	
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getcFn() {
		return cFn;
	}
	public void setcFn(String cFn) {
		this.cFn = cFn;
	}
	public String getAiw() {
		return aiw;
	}
	public void setAiw(String aiw) {
		this.aiw = aiw;
	}
	public String getFlm() {
		return flm;
	}
	public void setFlm(String flm) {
		this.flm = flm;
	}
	public String getFyt() {
		return fyt;
	}
	public void setFyt(String fyt) {
		this.fyt = fyt;
	}
	public String getMea() {
		return mea;
	}
	public void setMea(String mea) {
		this.mea = mea;
	}
	public String getEtk() {
		return etk;
	}
	public void setEtk(String etk) {
		this.etk = etk;
	}
	public String getStp() {
		return stp;
	}
	public void setStp(String stp) {
		this.stp = stp;
	}
	public String getAif() {
		return aif;
	}
	public void setAif(String aif) {
		this.aif = aif;
	}
	public String getFut() {
		return fut;
	}
	public void setFut(String fut) {
		this.fut = fut;
	}
	public String getDtm() {
		return dtm;
	}
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getStd() {
		return std;
	}
	public void setStd(String std) {
		this.std = std;
	}
	public String getOca() {
		return oca;
	}
	public void setOca(String oca) {
		this.oca = oca;
	}
	public String getZdl() {
		return zdl;
	}
	public void setZdl(String zdl) {
		this.zdl = zdl;
	}
	
}
