/*
 * Request bean for a travel standards query: a passenger id, a business type and the departure and
 * arrival cities.
 */
package cn.fenritor.vip.commonly;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 查询差旅标准（queryTravelStandards）
 */
public class QueryTravelStandardsRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 出行人ID
	 */
	private String passengerId;
	/**
	 * 业务类型
	 */
	private int businessType;
	/**
	 * 出发城市
	 */
	private String departCity;
	/**
	 * 到达城市
	 */
	private String arrivalCity;

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	/**
	 * businessType is an int, so a request that never sets it sends 0; this class does not define
	 * the codes it takes.
	 */
	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getDepartCity() {
		return departCity;
	}

	public void setDepartCity(String departCity) {
		this.departCity = departCity;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

}
