/*
 * Response with four double amounts and one String coc, each a plain field with accessors and no
 * computation or rounding in this class.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightCountChangeTicketCostResponse extends BaseResponse{
	/**
	 * 机票成本改期
	 */
	private double cot;
	/**
	 * 改期手续费
	 */
	private double chf;
	/**
	 * 服务费
	 */
	private double csf;
	/**
	 * 其他费用
	 */
	private double oth;
	/**
	 * 企业机票政策训码
	 */
	private String coc;
	
	/**
	 * Unset doubles read as 0.0, the Java default, so a missing value cannot be told apart from a
	 * real zero.
	 */
	public double getCot() {
		return cot;
	}
	public void setCot(double cot) {
		this.cot = cot;
	}
	public double getChf() {
		return chf;
	}
	public void setChf(double chf) {
		this.chf = chf;
	}
	public double getCsf() {
		return csf;
	}
	public void setCsf(double csf) {
		this.csf = csf;
	}
	public double getOth() {
		return oth;
	}
	public void setOth(double oth) {
		this.oth = oth;
	}
	public String getCoc() {
		return coc;
	}
	public void setCoc(String coc) {
		this.coc = coc;
	}
}
