/*
 * Carries a train's number and code, the boarding and alighting station codes and the travel date,
 * together with the inherited BaseRequest fields.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 经停站查询（getPassStation）
 */
public class GetPassStationRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * trainNo and trainCode are different values. TrainData supplies them as tno and trc
	 * respectively.
	 */
	private String trainNo;// 列车编号
	private String trainCode;// 车次
	/**
	 * These are station codes, not names, and TrainData's fsc and tsc hold matching values.
	 */
	private String fromStationCode;// 出发站代码
	private String toStationCode;// 到达站代码
	/**
	 * Although it is named startTime, its comment marks it as a date, so TrainData's tsd fits here
	 * rather than stt.
	 */
	private String startTime;// 出发日期

	public String getTrainNo() {
		return trainNo;
	}

	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getFromStationCode() {
		return fromStationCode;
	}

	public void setFromStationCode(String fromStationCode) {
		this.fromStationCode = fromStationCode;
	}

	public String getToStationCode() {
		return toStationCode;
	}

	public void setToStationCode(String toStationCode) {
		this.toStationCode = toStationCode;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
