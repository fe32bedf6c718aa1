/*
 * Holds one check-in order as plain strings: order and ticket identifiers, passenger and document,
 * route codes with city names, flight and airline, check-in window and status. Nothing is parsed
 * or validated, so times, statuses and codes keep whatever form the source supplied, and callers
 * do any comparison or conversion.
 */
package cn.fenritor.vip.checkin.entity;

public class FlightCheckInOrderListInfo {
	private String sno;
	private String ccn;
	private String bpf;
	private String cOrN;// 选座状态
	private String odNo;// 订单编号
	private String tCod;// 订单类型
	private String tkNo;// 票号
	private String pnr;
	private String psg;// 乘客姓名
	private String cdId;// 证件号码
	/**
	 * The codes in fCity and tCity sit beside their display names in fcName and tcName; nothing
	 * here keeps the two in step, so set both together.
	 */
	private String fCity;// 出发城市三字码
	private String tCity;// 到达城市三字码
	private String ftNo;// 航班编号
	private String stCs;// 行程状态
	private String airw;// 航空公司二字码
	private String fTime;// 起飞时间
	private String bPth;// 值机登机牌号
	/**
	 * Both ends of the check-in window are strings, so ordering them or checking the current time
	 * against them happens outside this class.
	 */
	private String ctmB;// 值机的开始时间
	private String ctmE;// 值机的结束时间
	private String model;// 机型
	private String version;// 版本号
	private String ckSt;// 值机状态
	private String fcName;// 出发城市名称
	private String tcName;// 到达城市名称
	private String aName;// 航空公司名称

	/**
	 * Getters and setters do no checks; null passes straight through.
	 */
	public String getCcn() {
		return ccn;
	}

	public void setCcn(String ccn) {
		this.ccn = ccn;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getBpf() {
		return bpf;
	}

	public void setBpf(String bpf) {
		this.bpf = bpf;
	}

	/**
	 * Accessors for fields whose second letter is uppercase keep the lowercase first letter
	 * (getcOrN, gettCod, getfCity, getbPth, getaName), so JavaBeans introspection derives a
	 * property name equal to the field name; renaming to getCOrN would yield the property COrN
	 * instead.
	 */
	public String getcOrN() {
		return cOrN;
	}

	public void setcOrN(String cOrN) {
		this.cOrN = cOrN;
	}

	public String getOdNo() {
		return odNo;
	}

	public void setOdNo(String odNo) {
		this.odNo = odNo;
	}

	public String gettCod() {
		return tCod;
	}

	public void settCod(String tCod) {
		this.tCod = tCod;
	}

	public String getTkNo() {
		return tkNo;
	}

	public void setTkNo(String tkNo) {
		this.tkNo = tkNo;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getPsg() {
		return psg;
	}

	public void setPsg(String psg) {
		this.psg = psg;
	}

	public String getCdId() {
		return cdId;
	}

	public void setCdId(String cdId) {
		this.cdId = cdId;
	}

	public String getfCity() {
		return fCity;
	}

	public void setfCity(String fCity) {
		this.fCity = fCity;
	}

	public String gettCity() {
		return tCity;
	}

	public void settCity(String tCity) {
		this.tCity = tCity;
	}

	public String getFtNo() {
		return ftNo;
	}

	public void setFtNo(String ftNo) {
		this.ftNo = ftNo;
	}

	public String getStCs() {
		return stCs;
	}

	public void setStCs(String stCs) {
		this.stCs = stCs;
	}

	public String getAirw() {
		return airw;
	}

	public void setAirw(String airw) {
		this.airw = airw;
	}

	public String getfTime() {
		return fTime;
	}

	public void setfTime(String fTime) {
		this.fTime = fTime;
	}

	public String getbPth() {
		return bPth;
	}

	public void setbPth(String bPth) {
		this.bPth = bPth;
	}

	public String getCtmB() {
		return ctmB;
	}

	public void setCtmB(String ctmB) {
		this.ctmB = ctmB;
	}

	public String getCtmE() {
		return ctmE;
	}

	public void setCtmE(String ctmE) {
		this.ctmE = ctmE;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCkSt() {
		return ckSt;
	}

	public void setCkSt(String ckSt) {
		this.ckSt = ckSt;
	}

	public String getFcName() {
		return fcName;
	}

	public void setFcName(String fcName) {
		this.fcName = fcName;
	}

	public String getTcName() {
		return tcName;
	}

	public void setTcName(String tcName) {
		this.tcName = tcName;
	}

	public String getaName() {
		return aName;
	}

	public void setaName(String aName) {
		this.aName = aName;
	}

}
