/*
 * Holds one row of the ordinary order list: order number, train, rider, station names, date and
 * time, price and status, all as text.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 普通订单列表项
 */
public class TrainOrders implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ord;// 订单号
	private String cch;// 车次
	private String czr;// 乘车人
	private String sfm;// 出发站名
	private String ddm;// 到达站名
	private String sfr;// 出发日期
	/**
	 * The fixed yyyy-MM-dd HH:mm:ss layout sorts correctly as a string. Parsing needs the same
	 * pattern, for example a SimpleDateFormat built with that layout.
	 */
	private String sfs;// 出发时间 yyyy-MM-dd HH:mm:ss
	/**
	 * The price is text, so parse it before adding or comparing amounts.
	 */
	private String pj;// 票价
	private String dzt;// 订单状态

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public String getCzr() {
		return czr;
	}

	public void setCzr(String czr) {
		this.czr = czr;
	}

	public String getSfm() {
		return sfm;
	}

	public void setSfm(String sfm) {
		this.sfm = sfm;
	}

	public String getDdm() {
		return ddm;
	}

	public void setDdm(String ddm) {
		this.ddm = ddm;
	}

	public String getSfr() {
		return sfr;
	}

	public void setSfr(String sfr) {
		this.sfr = sfr;
	}

	public String getSfs() {
		return sfs;
	}

	public void setSfs(String sfs) {
		this.sfs = sfs;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getDzt() {
		return dzt;
	}

	public void setDzt(String dzt) {
		this.dzt = dzt;
	}

}
