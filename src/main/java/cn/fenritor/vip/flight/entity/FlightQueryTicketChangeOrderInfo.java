/*
 * Details of one ticket change order: its numbers, type and status codes, the old and new flight,
 * PNR and cabin, and the amounts. Type, status and upgrade flags are String codes, while the
 * service charge, fee and difference are doubles. The class only stores values, checks nothing,
 * and never works out one amount from the others.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 航班预订
 * 
 *
 */
public class FlightQueryTicketChangeOrderInfo {

	/**
	 * 改签单号
	 */
	private String cfn;
	
	/**
	 * 改签类型： ctp
1:废改签	2:升舱改签	3:普通改签	4:归属改签
	 */
	private String ctp;
	
	/**
	 * 改签费用 
	 */
	private String cno;
	
	/**
	 * 改签状态：
		1:改签申请中	2:改签申请成功	3:改签申请失败	4:改签失败	5:改签取消
		6:改签成功	7:退票申请中	8:退票申请成功	9:退票成功	10:航班变动
		14:待出票	15:改签待出票
	 */
	private String cfg;
	
	/**
	 * 渠道单号
	 */
	private String app;
	
	/**
	 * 乘机人姓名
	 */
	private String pnm;
	
	/**
	 * 航空公司
	 */
	private String air;
	
	/**
	 * 原PNR
	 */
	private String opn;
	
	/**
	 * 原起飞时间
	 */
	private String odt;
	
	/**
	 * 原航班号
	 */
	private String ofn;
	
	/**
	 * 原舱位等级
	 */
	private String osl;
	
	/**
	 * 新PNR 
	 */
	private String npn;
	
	/**
	 * 新起飞时间
	 */
	private String ndt;
	
	/**
	 * 新航班号
	 */
	private String nfn;
	
	/**
	 * 新舱位等级
	 */
	private String nsl;
	
	/**
	 * 改签服务费
	 */
	private double chf;
	
	/**
	 * 手续费
	 */
	private double fee;
	
	/**
	 * 差额
	 */
	private double pym;
	
	/**
	 * 升舱补差：0不支持，1支持
	 */
	private String pfg;
	
	/**
	 * 技术标识
	 */
	private String ret;
	
	/**
	 * 改签工单号
	 */
	private String tkn;
	/**
	 * 申请时间
	 */
	private String cph;
	/**
	 * 航空公司渠道单号
	 */
	private String apt;

	public String getCfn() {
		return cfn;
	}

	public void setCfn(String cfn) {
		this.cfn = cfn;
	}

	/**
	 * Although documented as a fee, this value is a String, unlike chf, fee and pym, so it must be
	 * parsed before any sum with them.
	 */
	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}

	/**
	 * Status codes are text, so a match must use string equality; comparing by string order would
	 * put "10" before "2". The documented codes skip 11 to 13.
	 */
	public String getCfg() {
		return cfg;
	}

	public void setCfg(String cfg) {
		this.cfg = cfg;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getAir() {
		return air;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public String getOpn() {
		return opn;
	}

	public void setOpn(String opn) {
		this.opn = opn;
	}

	public String getOdt() {
		return odt;
	}

	public void setOdt(String odt) {
		this.odt = odt;
	}

	public String getOfn() {
		return ofn;
	}

	public void setOfn(String ofn) {
		this.ofn = ofn;
	}

	public String getOsl() {
		return osl;
	}

	public void setOsl(String osl) {
		this.osl = osl;
	}

	public String getNpn() {
		return npn;
	}

	public void setNpn(String npn) {
		this.npn = npn;
	}

	public String getNdt() {
		return ndt;
	}

	public void setNdt(String ndt) {
		this.ndt = ndt;
	}

	public String getNfn() {
		return nfn;
	}

	public void setNfn(String nfn) {
		this.nfn = nfn;
	}

	public String getNsl() {
		return nsl;
	}

	public void setNsl(String nsl) {
		this.nsl = nsl;
	}

	public double getChf() {
		return chf;
	}

	public void setChf(double chf) {
		this.chf = chf;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	/**
	 * An unset difference reads 0, which looks the same as a real zero difference.
	 */
	public double getPym() {
		return pym;
	}

	public void setPym(double pym) {
		this.pym = pym;
	}

	/**
	 * Holds "0" or "1" per the field's comment; a null value, left when the field was never set,
	 * is neither, so callers should treat it explicitly.
	 */
	public String getPfg() {
		return pfg;
	}

	public void setPfg(String pfg) {
		this.pfg = pfg;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getTkn() {
		return tkn;
	}

	public void setTkn(String tkn) {
		this.tkn = tkn;
	}

	/**
	 * The change type is text, so callers match "1" to "4" as strings.
	 */
	public String getCtp() {
		return ctp;
	}

	public void setCtp(String ctp) {
		this.ctp = ctp;
	}

	public String getCph() {
		return cph;
	}

	public void setCph(String cph) {
		this.cph = cph;
	}

	public String getApt() {
		return apt;
	}

	public void setApt(String apt) {
		this.apt = apt;
	}
	
	
	
}
