/*
 * Holds one row of the rebooking order list: rebooking ID, station codes, old and new train,
 * rider, new departure time, new price and status.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 改签订单列表项
 */
public class TrainGqs implements Serializable {
	private static final long serialVersionUID = 1L;
	private String eid;// 改签单ID
	/**
	 * The stations here are codes, not names, unlike TrainOrders, which carries station names.
	 */
	private String sfz;// 出发站代码
	private String ddz;// 到达站代码
	private String otc;// 原车次
	private String ntc;// 新车次
	private String lxr;// 乘车人
	private String nsr;// 新出发时间
	private String npj;// 新票价
	/**
	 * Here esn is the rebooking status, while in TrainData the same name is the terminal station.
	 */
	private String esn;// 改签状态

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getSfz() {
		return sfz;
	}

	public void setSfz(String sfz) {
		this.sfz = sfz;
	}

	public String getDdz() {
		return ddz;
	}

	public void setDdz(String ddz) {
		this.ddz = ddz;
	}

	public String getOtc() {
		return otc;
	}

	public void setOtc(String otc) {
		this.otc = otc;
	}

	public String getNtc() {
		return ntc;
	}

	public void setNtc(String ntc) {
		this.ntc = ntc;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getNsr() {
		return nsr;
	}

	public void setNsr(String nsr) {
		this.nsr = nsr;
	}

	public String getNpj() {
		return npj;
	}

	public void setNpj(String npj) {
		this.npj = npj;
	}

	public String getEsn() {
		return esn;
	}

	public void setEsn(String esn) {
		this.esn = esn;
	}

}
