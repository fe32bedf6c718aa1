/*
 * A plain three-field holder for one train search. Being Serializable is what lets it travel in an
 * Intent between screens.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 火车票查询条件（出发、到达城市代码和出发日期），经Intent在查询、列表页之间传递
 */
public class TrainQueryBen implements Serializable {
	private static final long serialVersionUID = 1L;
	private String foCity;// 出发城市代码
	private String toCity;// 到达城市代码
	/**
	 * The field is named toData but holds the departure date. Format it as yyyy-MM-dd, for example
	 * with a SimpleDateFormat of that pattern.
	 */
	private String toData;// 出发日期 yyyy-MM-dd

	public String getFoCity() {
		return foCity;
	}

	public void setFoCity(String foCity) {
		this.foCity = foCity;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getToData() {
		return toData;
	}

	public void setToData(String toData) {
		this.toData = toData;
	}

}
