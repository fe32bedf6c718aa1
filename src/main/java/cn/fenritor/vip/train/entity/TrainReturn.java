/*
 * Holds one row of the refund order list: refund number, train, stations, rider, date and time,
 * total amount and refund status.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 退票订单列表项
 */
public class TrainReturn implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rid;// 退票单号
	private String tcd;// 车次
	private String dnm;// 出发站名
	private String anm;// 到达站名
	private String czr;// 乘车人
	private String ddr;// 出发日期
	/**
	 * This is the departure time in yyyy-MM-dd HH:mm:ss, whereas TrainOrder and TrainReturns use
	 * atm for the arrival time.
	 */
	private String atm;// 出发时间 yyyy-MM-dd HH:mm:ss
	/**
	 * The total amount is text, so parse it before summing several rows.
	 */
	private String tpj;// 票总金额
	private String rst;// 退票状态

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getTcd() {
		return tcd;
	}

	public void setTcd(String tcd) {
		this.tcd = tcd;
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

	public String getCzr() {
		return czr;
	}

	public void setCzr(String czr) {
		this.czr = czr;
	}

	public String getDdr() {
		return ddr;
	}

	public void setDdr(String ddr) {
		this.ddr = ddr;
	}

	public String getAtm() {
		return atm;
	}

	public void setAtm(String atm) {
		this.atm = atm;
	}

	public String getTpj() {
		return tpj;
	}

	public void setTpj(String tpj) {
		this.tpj = tpj;
	}

	public String getRst() {
		return rst;
	}

	public void setRst(String rst) {
		this.rst = rst;
	}

}
