/*
 * Holds the active train filter as strings: checiType, zwCode, from and to each pack several
 * choices into one comma-separated string, while the period fields and onlylookstart hold single
 * values. Nothing is split or validated here, so readers must split on commas themselves, and an
 * unset field is null.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 车次筛选条件
 */
public class NewScreenBen implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An empty string and null are different values here; the class does not normalise one to the
	 * other.
	 */
	private String checiType;// 车次类型，逗号分隔
	private String zwCode;// 坐席，逗号分隔
	private String from;// 出发站，逗号分隔
	private String to;// 到达站，逗号分隔
	private String departPeriod;// 发车时段
	private String arrivalPeriod;// 到达时段
	private String onlylookstart;// 只看始发

	public String getCheciType() {
		return checiType;
	}

	public void setCheciType(String checiType) {
		this.checiType = checiType;
	}

	public String getZwCode() {
		return zwCode;
	}

	public void setZwCode(String zwCode) {
		this.zwCode = zwCode;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getDepartPeriod() {
		return departPeriod;
	}

	public void setDepartPeriod(String departPeriod) {
		this.departPeriod = departPeriod;
	}

	public String getArrivalPeriod() {
		return arrivalPeriod;
	}

	public void setArrivalPeriod(String arrivalPeriod) {
		this.arrivalPeriod = arrivalPeriod;
	}

	public String getOnlylookstart() {
		return onlylookstart;
	}

	public void setOnlylookstart(String onlylookstart) {
		this.onlylookstart = onlylookstart;
	}

}
