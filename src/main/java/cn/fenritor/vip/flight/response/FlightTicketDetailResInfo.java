/*
 * Holds one ticket detail entry as a Serializable bean, built from strings, doubles, an int flag
 * with its price, type and policy strings, lists of FlightViolationInfo and
 * FlightOrderDetailTgqResInfo records, and a travel info object. All members are plain get/set
 * pairs except booleanIsWeiBei, which works out its answer from violationList alone. Only
 * ispatsuccess and whiteimg have explicit initial values. Other primitives start at zero and
 * references start at null.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.flight.entity.FlightOrderDetailTgqResInfo;
import cn.fenritor.vip.flight.entity.FlightTicketDetailResTravelInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfo;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailResInfo implements Serializable {
	
	private String cab;
	private String can;
	private String sen;
	private String pri;
	
	/**
	 * These amounts are primitive doubles, so an unset value reads as 0.0 rather than null. A real
	 * zero therefore looks the same as a missing value.
	 */
	private double dis;
	private double rwr;
	private double rwm;
	private double fee;
	
	private String vio;
	private String prt;
	private String pid;
	private String pt;
	private String pyt;
	private String ptn;
	
	private String boa;
	private String moa;
	private String bsm;
	private String iwl;//行李信息
	private String url;
	private String vwl;//全价舱标识
	
	private String spn;//供应商代码
	
	/**
	 * Feeds booleanIsWeiBei: a null or empty list counts as false, and one or more entries count
	 * as true.
	 */
	private List<FlightViolationInfo> violationList;
	
	/**
	 * Plain int with no range check in its setter. It starts at 0.
	 */
	private int inu;//是否为微白
	private double ipr;//微白价格
	private String itp;//微白类别
	private String nvp;//微白政策
	
	/**
	 * Stays null until setRgas runs, and the setter stores the caller's list as is.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	private FlightTicketDetailResTravelInfo srt;
	
	/**
	 * Starts true, so an instance reports success unless setIspatsuccess(false) is called.
	 */
	private boolean ispatsuccess=true;
	private String nsp;//NSP 是	Sting	供应商下单代码：GOTAIR,QUNAR
	/**
	 * Explicitly set to 0, the same value an int field gets by default.
	 */
	private int whiteimg=0;
	 
	public String getSpn() {
		return spn;
	}
	public void setSpn(String spn) {
		this.spn = spn;
	}
	public List<FlightViolationInfo> getViolationList() {
		return violationList;
	}
	public void setViolationList(List<FlightViolationInfo> violationList) {
		this.violationList = violationList;
	}
	public int getInu() {
		return inu;
	}
	public void setInu(int inu) {
		this.inu = inu;
	}
	public double getIpr() {
		return ipr;
	}
	public void setIpr(double ipr) {
		this.ipr = ipr;
	}
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getNvp() {
		return nvp;
	}
	public void setNvp(String nvp) {
		this.nvp = nvp;
	}
	public FlightTicketDetailResTravelInfo getSrt() {
		return srt;
	}
	public void setSrt(FlightTicketDetailResTravelInfo srt) {
		this.srt = srt;
	}
	/**
	 * Returns true only when violationList is non-null and has at least one element. For example,
	 * null gives false, an empty list gives false, and a one-element list gives true. Neither vio
	 * nor inu is read here, so those fields can disagree with this result.
	 */
	public boolean booleanIsWeiBei(){
		return (this.violationList!=null&&!this.violationList.isEmpty() ? true : false);
	}
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	/**
	 * The getter takes the JavaBean is-prefix for a boolean, so the field ispatsuccess becomes
	 * isIspatsuccess.
	 */
	public boolean isIspatsuccess() {
		return ispatsuccess;
	}
	public String getNsp() {
		return nsp;
	}
	public void setNsp(String nsp) {
		this.nsp = nsp;
	}
	public void setIspatsuccess(boolean ispatsuccess) {
		this.ispatsuccess = ispatsuccess;
	}
	public int getWhiteimg() {
		return whiteimg;
	}
	public void setWhiteimg(int whiteimg) {
		this.whiteimg = whiteimg;
	}
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getCan() {
		return can;
	}
	public void setCan(String can) {
		this.can = can;
	}
	public String getSen() {
		return sen;
	}
	public void setSen(String sen) {
		this.sen = sen;
	}
	public String getPri() {
		return pri;
	}
	public void setPri(String pri) {
		this.pri = pri;
	}
	public double getDis() {
		return dis;
	}
	public void setDis(double dis) {
		this.dis = dis;
	}
	public double getRwr() {
		return rwr;
	}
	public void setRwr(double rwr) {
		this.rwr = rwr;
	}
	public double getRwm() {
		return rwm;
	}
	public void setRwm(double rwm) {
		this.rwm = rwm;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public String getVio() {
		return vio;
	}
	public void setVio(String vio) {
		this.vio = vio;
	}
	public String getPrt() {
		return prt;
	}
	public void setPrt(String prt) {
		this.prt = prt;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPt() {
		return pt;
	}
	public void setPt(String pt) {
		this.pt = pt;
	}
	public String getPyt() {
		return pyt;
	}
	public void setPyt(String pyt) {
		this.pyt = pyt;
	}
	public String getPtn() {
		return ptn;
	}
	public void setPtn(String ptn) {
		this.ptn = ptn;
	}
	public String getBoa() {
		return boa;
	}
	public void setBoa(String boa) {
		this.boa = boa;
	}
	public String getMoa() {
		return moa;
	}
	public void setMoa(String moa) {
		this.moa = moa;
	}
	public String getBsm() {
		return bsm;
	}
	public void setBsm(String bsm) {
		this.bsm = bsm;
	}
	public String getIwl() {
		return iwl;
	}
	public void setIwl(String iwl) {
		this.iwl = iwl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getVwl() {
		return vwl;
	}
	public void setVwl(String vwl) {
		this.vwl = vwl;
	}

	
}
