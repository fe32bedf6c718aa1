/*
 * Holds the full detail of one order: trip, state and approval, prices, contact, cost centre,
 * project and policy data, action flags, and the passengers in tox. It extends BaseResponse, so
 * one object carries both the inherited response fields and the order itself. Every field declared
 * here except tox is text, so flags and amounts must be compared with equals or parsed before use.
 */
package cn.fenritor.vip.train.entity;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

/**
 * 火车票订单详情（searchTrainOrderDetail直接返回）
 */
public class TrainOrder extends BaseResponse {
	/**
	 * Redeclared for this subclass. Keep it fixed so that objects serialized earlier stay readable
	 * after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	private String ord;// 订单号
	private String ono;// 取票单号
	private String cch;// 车次
	private String ddt;// 出发日期
	private String dnm;// 出发站名
	private String anm;// 到达站名
	private String dtm;// 出发时间
	/**
	 * This is the arrival time, whereas TrainReturn uses atm for the departure time, so the same
	 * name carries a different meaning across classes.
	 */
	private String atm;// 到达时间
	private String rtm;// 运行分钟数
	private String ddtm;// 订单状态
	private String aps;// 审批状态
	/**
	 * aps and apc are kept side by side. A check on the approval state can branch on apc and leave
	 * the aps text for display.
	 */
	private String apc;// 审批状态代码
	/**
	 * The values '1' and '2' are text, so compare them with equals; == on strings tests identity,
	 * not content.
	 */
	private String bnp;// 1 因公 2 因私
	private String frn;// 出票/占座结果提示
	/**
	 * Here ttp is the order total, while in TrainData the same name is the train type.
	 */
	private String ttp;// 订单总价
	/**
	 * pj, fee and bxj are separate text amounts. ttp is stored as received and is never computed
	 * from them in this class.
	 */
	private String pj;// 票价
	private String fee;// 服务费
	private String bxj;// 保险费
	private String lxr;// 联系人
	private String lxj;// 联系电话
	private String tdn;// 审批单号
	private String ccn;// 成本中心代码
	private String ccm;// 成本中心
	private String pjm;// 项目名称
	/**
	 * vln is a count held as text and vlt is the description, so parse vln before using it as a
	 * number.
	 */
	private String vln;// 违背事项数
	private String vlt;// 违背事项
	private String trr;// 出差事由
	private String sfw;// 是否违背 1/0
	/**
	 * These five action flags are text. Compare each with equals, and check for null first, since
	 * an unset field is null.
	 */
	private String crf;// 可退票 0
	private String ced;// 可改签 0
	private String cce;// 可取消 0
	private String cpy;// 可支付 0
	private String csa;// 可送审 0
	/**
	 * Null until it is set; each TrainOrderMxs entry is one passenger's details.
	 */
	private List<TrainOrderMxs> tox;// 乘客明细

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public String getOno() {
		return ono;
	}

	public void setOno(String ono) {
		this.ono = ono;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public String getDdt() {
		return ddt;
	}

	public void setDdt(String ddt) {
		this.ddt = ddt;
	}

	public String getDnm() {
		return dnm;
	}

	public void setDnm(String dnm) {
		this.dnm = dnm;
	}

	public String getAnm() {
		return anm;
	}

	public void setAnm(String anm) {
		this.anm = anm;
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

	public String getRtm() {
		return rtm;
	}

	public void setRtm(String rtm) {
		this.rtm = rtm;
	}

	public String getDdtm() {
		return ddtm;
	}

	public void setDdtm(String ddtm) {
		this.ddtm = ddtm;
	}

	public String getAps() {
		return aps;
	}

	public void setAps(String aps) {
		this.aps = aps;
	}

	public String getApc() {
		return apc;
	}

	public void setApc(String apc) {
		this.apc = apc;
	}

	public String getBnp() {
		return bnp;
	}

	public void setBnp(String bnp) {
		this.bnp = bnp;
	}

	public String getFrn() {
		return frn;
	}

	public void setFrn(String frn) {
		this.frn = frn;
	}

	public String getTtp() {
		return ttp;
	}

	public void setTtp(String ttp) {
		this.ttp = ttp;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getBxj() {
		return bxj;
	}

	public void setBxj(String bxj) {
		this.bxj = bxj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxj() {
		return lxj;
	}

	public void setLxj(String lxj) {
		this.lxj = lxj;
	}

	public String getTdn() {
		return tdn;
	}

	public void setTdn(String tdn) {
		this.tdn = tdn;
	}

	public String getCcn() {
		return ccn;
	}

	public void setCcn(String ccn) {
		this.ccn = ccn;
	}

	public String getCcm() {
		return ccm;
	}

	public void setCcm(String ccm) {
		this.ccm = ccm;
	}

	public String getPjm() {
		return pjm;
	}

	public void setPjm(String pjm) {
		this.pjm = pjm;
	}

	public String getVln() {
		return vln;
	}

	public void setVln(String vln) {
		this.vln = vln;
	}

	public String getVlt() {
		return vlt;
	}

	public void setVlt(String vlt) {
		this.vlt = vlt;
	}

	public String getTrr() {
		return trr;
	}

	public void setTrr(String trr) {
		this.trr = trr;
	}

	public String getSfw() {
		return sfw;
	}

	public void setSfw(String sfw) {
		this.sfw = sfw;
	}

	public String getCrf() {
		return crf;
	}

	public void setCrf(String crf) {
		this.crf = crf;
	}

	public String getCed() {
		return ced;
	}

	public void setCed(String ced) {
		this.ced = ced;
	}

	public String getCce() {
		return cce;
	}

	public void setCce(String cce) {
		this.cce = cce;
	}

	public String getCpy() {
		return cpy;
	}

	public void setCpy(String cpy) {
		this.cpy = cpy;
	}

	public String getCsa() {
		return csa;
	}

	public void setCsa(String csa) {
		this.csa = csa;
	}

	public List<TrainOrderMxs> getTox() {
		return tox;
	}

	public void setTox(List<TrainOrderMxs> tox) {
		this.tox = tox;
	}

}
