/*
 * Response holding five double fields and one String coc, stored and returned as given with no
 * arithmetic in this class.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 *  计算退票收费
 */
public class FlightCountTicketRefundCostResponse extends BaseResponse{
	
	/**
	 * These doubles default to 0.0 and use binary floating point, so sums built from them can
	 * carry small rounding errors.
	 */
	private double cot;
	private double ref;
	private double ins;
	private double sef;
	private double oth;
	private String coc;
	
	public double getCot() {
		return cot;
	}
	public void setCot(double cot) {
		this.cot = cot;
	}
	public double getRef() {
		return ref;
	}
	public void setRef(double ref) {
		this.ref = ref;
	}
	public double getIns() {
		return ins;
	}
	public void setIns(double ins) {
		this.ins = ins;
	}
	public double getSef() {
		return sef;
	}
	public void setSef(double sef) {
		this.sef = sef;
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
