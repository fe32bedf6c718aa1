/*
 * Holds one order row as a plain bean that is not Serializable. Nineteen fields are Strings, and
 * six amounts, pav, spr, aif, fut, fee and ppr, are primitive doubles. Each field is reached only
 * through its own getter and setter, with no validation or defaults beyond Java's own: null for
 * the Strings and 0.0 for the doubles.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 订单列表信息
 */
public class FlightNormalOrderListInfo {

//	orn	订单号
	private String orn;
//	ort	订单类型
	private String ort;
//	pat	订单下单日期
	private String pat;
//	pnm	乘机人姓名
	private String pnm;
//	pnr	PNR编号
	private String pnr;
//	pst	支付状态
	private String pst;
//	fln	航班号
	private String fln;
//	dpt	出发机场三字码
	private String dpt;
//	cab	舱位代码
	private String cab;
//	air	航空公司两字码
	private String air;
//	pav	票面价
	private double pav;
//	spr	执行价
	private double spr;
//	aif	机建
	private double aif;
//	fut	燃油附加费
	private double fut;
//	fee	手续费(代理费）
	private double fee;
//	ppr	原票面价
	private double ppr;
//	rwr	退票费
	private String rwr;
//	rwm	改签费
	private String rwm;
//	ost	异常状态
	private String ost;
//	ast	售后状态
	private String ast;
//	osn	异常订单的编号(已排序)
	private String osn;
//	tgz	退改签标识
	private String tgz;
//	vio	行为标识：P取消座位申请改期
	private String vio;
//	snb	本地取消申请单号或者生成的订单号
	private String snb;
//	ifp	是否是往返票 0非往返 1往返
	private String ifp;
	/**
	 * No equals or hashCode is defined, so two instances with the same orn are still different
	 * objects to sets and maps.
	 */
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getOrt() {
		return ort;
	}
	public void setOrt(String ort) {
		this.ort = ort;
	}
	public String getPat() {
		return pat;
	}
	public void setPat(String pat) {
		this.pat = pat;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	/**
	 * The six double amounts read as 0.0 until set, so a price never filled in cannot be told
	 * apart from a zero price.
	 */
	public double getPav() {
		return pav;
	}
	public void setPav(double pav) {
		this.pav = pav;
	}
	public double getSpr() {
		return spr;
	}
	public void setSpr(double spr) {
		this.spr = spr;
	}
	public double getAif() {
		return aif;
	}
	public void setAif(double aif) {
		this.aif = aif;
	}
	public double getFut() {
		return fut;
	}
	public void setFut(double fut) {
		this.fut = fut;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public double getPpr() {
		return ppr;
	}
	public void setPpr(double ppr) {
		this.ppr = ppr;
	}
	/**
	 * rwr and rwm are Strings, unlike the double amounts, so they hold whatever text was set and
	 * must be parsed before being combined with pav or fee.
	 */
	public String getRwr() {
		return rwr;
	}
	public void setRwr(String rwr) {
		this.rwr = rwr;
	}
	public String getRwm() {
		return rwm;
	}
	public void setRwm(String rwm) {
		this.rwm = rwm;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getAst() {
		return ast;
	}
	public void setAst(String ast) {
		this.ast = ast;
	}
	public String getOsn() {
		return osn;
	}
	public void setOsn(String osn) {
		this.osn = osn;
	}
	/**
	 * tgz is stored verbatim, and no check ties it to the rwr and rwm values.
	 */
	public String getTgz() {
		return tgz;
	}
	public void setTgz(String tgz) {
		this.tgz = tgz;
	}
	public String getVio() {
		return vio;
	}
	public void setVio(String vio) {
		this.vio = vio;
	}
	public String getSnb() {
		return snb;
	}
	public void setSnb(String snb) {
		this.snb = snb;
	}
	/**
	 * ifp is stored as text. Its field comment gives 0 or 1, but nothing here enforces that, and
	 * null means it was never set.
	 */
	public String getIfp() {
		return ifp;
	}
	public void setIfp(String ifp) {
		this.ifp = ifp;
	}
	
	
}
