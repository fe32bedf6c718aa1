/*
 * Holds one travel segment of an order: cities, times, flight number, traveller, fare, booking
 * data and status. It also turns some of those fields into display text. Apart from the accessors,
 * the two format methods are the only logic. One joins the traveller name, a date rendered by
 * VeDate.getHotelDate and the flight number; the other joins the departure and arrival city names.
 * It implements Serializable with a fixed serialVersionUID.
 */
package cn.fenritor.vip.approve.entity;

import cn.fenritor.vip.commonly.utils.VeDate;

import java.io.Serializable;

public class Traffice implements Serializable{
	/**
	 * Keeping this value fixed lets objects serialized by one build be read by another, as long as
	 * the field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String dpct;//出发城市
	private String arct;//到达城市
	private String dptm;//出发时间
	private String artm;//到达时间
	private String ftno;//航班号
	private String cab;//服务等级
	private String tvnm;//出行人员真实姓名
	private String tvid;//旅客ID
	private String tftp;//交通类型
	private String trct;//运营公司名称
	/**
	 * The amount is the only numeric field. It defaults to 0.0 when never set, while every String
	 * field defaults to null.
	 */
	private double trcst;//金额
	private String agcd;
	private String agrm;
	private String odn;  //订单号
	private String indx;
	private String sts; // 状态
	private String dlid;//交易号
	private String odtd;//预订日期
	private String rtf;//退款手续费
	private String odtr;//预订人员
	/**
	 * fromatTravelShwo builds its text from this name field and arctnm, not from dpct and arct.
	 */
	private String dpctnm;//出发城市名称
	/**
	 * fromatPersonShow passes this departure date to VeDate.getHotelDate, not dptm.
	 */
	private String dpdt;//出发日期
	private String arctnm;//到达城市名称
	
	/**
	 * The order price is kept as text, separate from the numeric amount in trcst, and this class
	 * does nothing to keep the two in step.
	 */
	private String odp;//订单价格
	private String ifcsb;
	private String ifpl;
	private String rmk;//备注
	
	public String getDlid() {
		return dlid;
	}
	public void setDlid(String dlid) {
		this.dlid = dlid;
	}
	public String getTftp() {
		return tftp;
	}
	public void setTftp(String tftp) {
		this.tftp = tftp;
	}
	public String getDpdt() {
		return dpdt;
	}
	public void setDpdt(String dpdt) {
		this.dpdt = dpdt;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getIndx() {
		return indx;
	}
	public void setIndx(String indx) {
		this.indx = indx;
	}
	public String getIfpl() {
		return ifpl;
	}
	public void setIfpl(String ifpl) {
		this.ifpl = ifpl;
	}
	public String getIfcsb() {
		return ifcsb;
	}
	public void setIfcsb(String ifcsb) {
		this.ifcsb = ifcsb;
	}
	public String getOdn() {
		return odn;
	}
	public void setOdn(String odn) {
		this.odn = odn;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDpct() {
		return dpct;
	}
	public void setDpct(String dpct) {
		this.dpct = dpct;
	}
	public String getArct() {
		return arct;
	}
	public void setArct(String arct) {
		this.arct = arct;
	}
	public String getDptm() {
		return dptm;
	}
	public void setDptm(String dptm) {
		this.dptm = dptm;
	}
	public String getArtm() {
		return artm;
	}
	public void setArtm(String artm) {
		this.artm = artm;
	}
	public String getFtno() {
		return ftno;
	}
	public void setFtno(String ftno) {
		this.ftno = ftno;
	}
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getTvnm() {
		return tvnm;
	}
	public void setTvnm(String tvnm) {
		this.tvnm = tvnm;
	}
	public String getTvid() {
		return tvid;
	}
	public void setTvid(String tvid) {
		this.tvid = tvid;
	}
	public String getTrct() {
		return trct;
	}
	public void setTrct(String trct) {
		this.trct = trct;
	}
	public double getTrcst() {
		return trcst;
	}
	public void setTrcst(double trcst) {
		this.trcst = trcst;
	}
	public String getAgcd() {
		return agcd;
	}
	public void setAgcd(String agcd) {
		this.agcd = agcd;
	}
	public String getAgrm() {
		return agrm;
	}
	public void setAgrm(String agrm) {
		this.agrm = agrm;
	}
	public String getOdtd() {
		return odtd;
	}
	public void setOdtd(String odtd) {
		this.odtd = odtd;
	}
	public String getRtf() {
		return rtf;
	}
	public void setRtf(String rtf) {
		this.rtf = rtf;
	}
	public String getOdtr() {
		return odtr;
	}
	public void setOdtr(String odtr) {
		this.odtr = odtr;
	}
	public String getDpctnm() {
		return dpctnm;
	}
	public void setDpctnm(String dpctnm) {
		this.dpctnm = dpctnm;
	}
	public String getArctnm() {
		return arctnm;
	}
	public void setArctnm(String arctnm) {
		this.arctnm = arctnm;
	}
	public String getOdp() {
		return odp;
	}
	public void setOdp(String odp) {
		this.odp = odp;
	}
	public String getRmk() {
		return rmk;
	}
	public void setRmk(String rmk) {
		this.rmk = rmk;
	}
	
	/**
	 * 格式化人员显示
	 */
	public String fromatPersonShow(){
		// String concatenation turns any null field into the text "null". The middle part comes
		// from VeDate.getHotelDate, called with the departure date field and true.
		return tvnm+VeDate.getHotelDate(dpdt, true)+"乘坐"+ftno;
	}
	/**
	 * 格式化交通显示
	 */
	public String fromatTravelShwo(){
		// Example: with dpctnm set to 北京 and arctnm set to 上海 this returns 从北京到上海. A name that was
		// never set appears as the text null.
		return "从"+dpctnm+"到"+arctnm;
	}
	
	 
}
