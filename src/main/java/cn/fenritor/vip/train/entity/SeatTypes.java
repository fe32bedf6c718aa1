/*
 * Describes one seat class on a train: its code, name, remaining count, price and the
 * travel-policy rules it breaks.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车次的坐席（ComparatorUtils按spr、snu排序）
 */
public class SeatTypes implements Serializable {
	private static final long serialVersionUID = 1L;
	private String scd;// 坐席代码
	private String snm;// 坐席名称
	/**
	 * Holds either a number or a word, so any numeric parsing must handle the word form first.
	 */
	private String snu;// 余票数量，或 有/无
	private String spr;// 票价
	/**
	 * Null until it is set, so check it before iterating.
	 */
	private List<Violations> fss;// 违背的差旅标准

	public String getScd() {
		return scd;
	}

	public void setScd(String scd) {
		this.scd = scd;
	}

	public String getSnm() {
		return snm;
	}

	public void setSnm(String snm) {
		this.snm = snm;
	}

	public String getSnu() {
		return snu;
	}

	public void setSnu(String snu) {
		this.snu = snu;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

	public List<Violations> getFss() {
		return fss;
	}

	public void setFss(List<Violations> fss) {
		this.fss = fss;
	}

}
