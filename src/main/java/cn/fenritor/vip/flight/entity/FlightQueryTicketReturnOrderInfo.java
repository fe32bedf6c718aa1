/*
 * Details of one refund order: its number, status, ticket and PNR identifiers, the passenger, and
 * the amounts refunded and due. Amounts are doubles that default to 0, and status and dates are
 * Strings. The app field is declared below its accessors, which Java allows, so getApp and setApp
 * still reach it.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 航班预订
 * 
 *
 */
public class FlightQueryTicketReturnOrderInfo {
    private String rno;//退票单号
    /**
     * The status codes listed below are text; compare them as strings, and treat null as not yet
     * set.
     */
    private String rfg;//退票状态：
//    	1:申请中
//    	2:申请成功
//    	3:申请失败
//    	4:退票失败
//		5:退票取消
//		6:退票成功
    private String tkn;
    private String ret;//技术标识
    private String pnr;
    private String pnm;//乘机人
    private double tsp;//票面价
    private double taf;//退票费
    private double tfu;//燃油费
    private double fee;//服务费
    /**
     * This and tco default to 0, so an order with no amounts set reads as nothing refunded and
     * nothing due.
     */
    private double tip;//已退金额
    private double tco;//应退金额
    private double rep;
    private String rrs;//废退原因
    private String apt;//申请时间
    private String dpt;//起飞日期
    private String fln;//航班号
    /**
     * This is the only camel-case property here, so a name-based mapper must use "airRangeN"
     * exactly.
     */
    private String airRangeN;//航空公司编号
    private String rfc;
    
    
	

	public String getRno() {
		return rno;
	}

	public void setRno(String rno) {
		this.rno = rno;
	}

	public String getRfg() {
		return rfg;
	}

	public void setRfg(String rfg) {
		this.rfg = rfg;
	}

	public String getTkn() {
		return tkn;
	}

	public void setTkn(String tkn) {
		this.tkn = tkn;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public double getTsp() {
		return tsp;
	}

	public void setTsp(double tsp) {
		this.tsp = tsp;
	}

	public double getTaf() {
		return taf;
	}

	public void setTaf(double taf) {
		this.taf = taf;
	}

	public double getTfu() {
		return tfu;
	}

	public void setTfu(double tfu) {
		this.tfu = tfu;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getTip() {
		return tip;
	}

	public void setTip(double tip) {
		this.tip = tip;
	}

	public double getTco() {
		return tco;
	}

	public void setTco(double tco) {
		this.tco = tco;
	}

	public double getRep() {
		return rep;
	}

	public void setRep(double rep) {
		this.rep = rep;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getRrs() {
		return rrs;
	}

	public void setRrs(String rrs) {
		this.rrs = rrs;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}


	/**
	 * Placed after its accessors; the position of a field in a Java class body does not affect
	 * access.
	 */
	private String app;
	public String getApt() {
		return apt;
	}

	public void setApt(String apt) {
		this.apt = apt;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getFln() {
		return fln;
	}

	public String getAirRangeN() {
		return airRangeN;
	}

	public void setAirRangeN(String airRangeN) {
		this.airRangeN = airRangeN;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	
	
}
