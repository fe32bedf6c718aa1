/*
 * Holds the detail of one refund order: state, trip, refund amount and fee, contact, approval
 * number, project, cost centre, policy breach and its reason, and trip purpose. Every field is
 * text, so amounts such as tpj and rsf need parsing before any sum or comparison.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 退票订单详情
 */
public class TrainReturns implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rid;// 退票单号
	/**
	 * This class keeps the refund status in ttm, while TrainOrder keeps its order status in ddtm.
	 */
	private String ttm;// 退票状态
	private String dnm;// 出发站名
	private String anm;// 到达站名
	private String ddt;// 出发日期
	private String dtm;// 出发时间
	private String atm;// 到达时间
	/**
	 * Run minutes are in rtme here but in rtm in TrainData and TrainOrder, so mapping code must
	 * use the right key for each class.
	 */
	private String rtme;// 运行分钟数
	/**
	 * The amount net of the fee isn't stored. A caller showing it works it out, for example tpj
	 * '200' less rsf '10' gives 190.
	 */
	private String tpj;// 退票金额
	private String rsf;// 退票手续费
	private String cts;// 联系人
	private String ctt;// 联系电话
	private String tdn;// 审批单号
	private String pjm;// 项目名称
	private String ccm;// 成本中心
	private String vlt;// 违背事项
	/**
	 * vrc holds the reason given for the breach described in vlt.
	 */
	private String vrc;// 违背原因
	private String trr;// 出差事由

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getTtm() {
		return ttm;
	}

	public void setTtm(String ttm) {
		this.ttm = ttm;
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

	public String getDdt() {
		return ddt;
	}

	public void setDdt(String ddt) {
		this.ddt = ddt;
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

	public String getRtme() {
		return rtme;
	}

	public void setRtme(String rtme) {
		this.rtme = rtme;
	}

	public String getTpj() {
		return tpj;
	}

	public void setTpj(String tpj) {
		this.tpj = tpj;
	}

	public String getRsf() {
		return rsf;
	}

	public void setRsf(String rsf) {
		this.rsf = rsf;
	}

	public String getCts() {
		return cts;
	}

	public void setCts(String cts) {
		this.cts = cts;
	}

	public String getCtt() {
		return ctt;
	}

	public void setCtt(String ctt) {
		this.ctt = ctt;
	}

	public String getTdn() {
		return tdn;
	}

	public void setTdn(String tdn) {
		this.tdn = tdn;
	}

	public String getPjm() {
		return pjm;
	}

	public void setPjm(String pjm) {
		this.pjm = pjm;
	}

	public String getCcm() {
		return ccm;
	}

	public void setCcm(String ccm) {
		this.ccm = ccm;
	}

	public String getVlt() {
		return vlt;
	}

	public void setVlt(String vlt) {
		this.vlt = vlt;
	}

	public String getVrc() {
		return vrc;
	}

	public void setVrc(String vrc) {
		this.vrc = vrc;
	}

	public String getTrr() {
		return trr;
	}

	public void setTrr(String trr) {
		this.trr = trr;
	}

}
