/*
 * Carries the traveller IDs, train number and seat code for one policy re-check, with everything
 * else inherited from BaseRequest.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 下单前再次匹配差旅标准（againStanderdTrainTicket）
 */
public class AgainStanderdTrainTicketRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Several IDs go into one string joined by commas, for example '12,34' for two travellers.
	 */
	private String travelpersonId;// 出行人ID，逗号分隔
	private String trainCode;// 车次
	private String seatCode;// 坐席代码

	public String getTravelpersonId() {
		return travelpersonId;
	}

	public void setTravelpersonId(String travelpersonId) {
		this.travelpersonId = travelpersonId;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

}
