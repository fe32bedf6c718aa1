/*
 * Carries four text values of one booked order, each null until its setter runs. Because every
 * field is a String, an instance can be written and read back with standard Java serialization.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

public class FlightBookTicketInfo implements Serializable{
	/**
	 * 订单号
	 */
	private String orn;
	/**
	 * 内部编号
	 */
	private String pnn;
	/**
	 * 查询令牌
	 */
	private String tgt;
	/**
	 * 预订来源
	 */
	private String rpo;

	public String getOrn() {
		return orn;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}

	public String getPnn() {
		return pnn;
	}

	public void setPnn(String pnn) {
		this.pnn = pnn;
	}

	public String getTgt() {
		return tgt;
	}

	public void setTgt(String tgt) {
		this.tgt = tgt;
	}

	public String getRpo() {
		return rpo;
	}

	public void setRpo(String rpo) {
		this.rpo = rpo;
	}

}
