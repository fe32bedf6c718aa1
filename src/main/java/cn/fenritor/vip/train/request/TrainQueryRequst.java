/*
 * Holds the search for trains between two stations on one date. It carries the station codes, the
 * departure date, the travel type and a value the notes describe as the traveller's staff level,
 * all as plain strings stored unchecked.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 火车票查询（trainQuery）
 */
public class TrainQueryRequst extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String fromStation;// 出发站代码
	private String toStation;// 到达站代码
	/**
	 * The yyyy-MM-dd format is only documented; a value in any other format is stored as it is.
	 */
	private String trainDate;// 出发日期 yyyy-MM-dd
	private String cllx;// 差旅类型 1 因公 2 因私
	private String travelPersonId;// 出行人员工级别

	public String getFromStation() {
		return fromStation;
	}

	public void setFromStation(String fromStation) {
		this.fromStation = fromStation;
	}

	public String getToStation() {
		return toStation;
	}

	public void setToStation(String toStation) {
		this.toStation = toStation;
	}

	public String getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getTravelPersonId() {
		return travelPersonId;
	}

	public void setTravelPersonId(String travelPersonId) {
		this.travelPersonId = travelPersonId;
	}

}
