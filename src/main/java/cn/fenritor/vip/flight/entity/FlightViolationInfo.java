/*
 * One broken travel-policy item as two raw strings; any entry in a list counts as a violation.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 违背差旅标准的一项
 */
@SuppressWarnings("serial")
public class FlightViolationInfo implements Serializable {
	private String vic;//违背原因
	private String vii;//违背事项编码

	public String getVic() {
		return vic;
	}
	public void setVic(String vic) {
		this.vic = vic;
	}
	public String getVii() {
		return vii;
	}
	public void setVii(String vii) {
		this.vii = vii;
	}
}
