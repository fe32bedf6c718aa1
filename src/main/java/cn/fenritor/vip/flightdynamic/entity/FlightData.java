/*
 * Serializable holder for one flight's dynamic record, used both for search results and for
 * followed flights. Every field, including the times and the status codes, is stored as a String
 * exactly as set, with no parsing, checking or defaults, so a field that is never set stays null.
 * Because the class is Serializable, a list of these can travel in an Intent extra, which is how
 * the departure/arrival query hands its results to the list screen.
 */
package cn.fenritor.vip.flightdynamic.entity;

import java.io.Serializable;

/**
 * 航班动态（查询结果与已关注航班共用）
 */
public class FlightData implements Serializable {
	/**
	 * The serial version is fixed so that instances written into Intent extras read back into this
	 * same class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 航班号
	 */
	private String fno;
	/**
	 * 航班日期
	 */
	private String fdt;
	/**
	 * 出发机场三字码
	 */
	private String dcd;
	/**
	 * 到达机场三字码
	 */
	private String acd;
	/**
	 * 计划起飞时间
	 */
	private String pts;
	/**
	 * 计划到达时间
	 */
	private String pte;
	/**
	 * 实际起飞时间
	 */
	private String rts;
	/**
	 * 实际到达时间
	 */
	private String rte;
	/**
	 * 预计起飞时间
	 */
	private String cts;
	/**
	 * 预计到达时间
	 */
	private String cte;
	/**
	 * 航班状态（0未起飞 1待起飞 2飞行中 3已到达 4已取消）
	 */
	private String fst;
	/**
	 * 延误状态（0准点 1延误）
	 */
	private String dst;
	/**
	 * 列表排序用的时间（客户端填写）
	 */
	private String sort;

	public String getFno() {
		return fno;
	}

	public void setFno(String fno) {
		this.fno = fno;
	}

	public String getFdt() {
		return fdt;
	}

	public void setFdt(String fdt) {
		this.fdt = fdt;
	}

	public String getDcd() {
		return dcd;
	}

	public void setDcd(String dcd) {
		this.dcd = dcd;
	}

	public String getAcd() {
		return acd;
	}

	public void setAcd(String acd) {
		this.acd = acd;
	}

	public String getPts() {
		return pts;
	}

	public void setPts(String pts) {
		this.pts = pts;
	}

	public String getPte() {
		return pte;
	}

	public void setPte(String pte) {
		this.pte = pte;
	}

	public String getRts() {
		return rts;
	}

	public void setRts(String rts) {
		this.rts = rts;
	}

	public String getRte() {
		return rte;
	}

	public void setRte(String rte) {
		this.rte = rte;
	}

	public String getCts() {
		return cts;
	}

	public void setCts(String cts) {
		this.cts = cts;
	}

	public String getCte() {
		return cte;
	}

	public void setCte(String cte) {
		this.cte = cte;
	}

	/**
	 * The status is returned as raw text, so any check against a status code must be a string
	 * comparison.
	 */
	public String getFst() {
		return fst;
	}

	public void setFst(String fst) {
		this.fst = fst;
	}

	public String getDst() {
		return dst;
	}

	public void setDst(String dst) {
		this.dst = dst;
	}

	/**
	 * The sort key is a plain String, so ordering by it is lexical unless the caller parses it
	 * first.
	 */
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
