/*
 * Holds one refund or change rule entry: its text, plus a type code kept as a String, so callers
 * must compare it against "1" to "5" with string equality.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

public class FlightOrderDetailTgqResBean implements Serializable{
	/**退改签内容*/
	private String itd;
	/**退改签类型：1,退票2,改期3,签转4,废票5,变更*/
	private String itv;
	public String getItd() {
		return itd;
	}
	public void setItd(String itd) {
		this.itd = itd;
	}
	public String getItv() {
		return itv;
	}
	public void setItv(String itv) {
		this.itv = itv;
	}
}
