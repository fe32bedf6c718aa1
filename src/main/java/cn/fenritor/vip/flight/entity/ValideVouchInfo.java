/*
 * Holds one rate plan's room id, plan id and guarantee flag as strings; with only getters, values
 * arrive through field-level deserialization.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 酒店担保验证结果中的一个价格计划（ValideVouchResponse 的 rms 项）：
 * rmi 房型id，rpd 价格计划id，isv 是否需要担保
 */
public class ValideVouchInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form readable across rebuilds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String rmi;
	private String rpd;
	private String isv;

	public String getRmi() {
		return rmi;
	}

	public String getRpd() {
		return rpd;
	}

	public String getIsv() {
		return isv;
	}

}
