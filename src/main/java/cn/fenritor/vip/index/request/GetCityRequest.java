/*
 * Request body with three last-update times as strings. UpdateCityService fills each from a stored
 * preference, or from a fixed fallback when the preference is blank, then serializes it with toXML
 * for the full city call.
 */
package cn.fenritor.vip.index.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class GetCityRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	private String airportLastTime;
	private String hotelLastTime;
	private String trainLastTime;

	public String getAirportLastTime() {
		return airportLastTime;
	}

	public void setAirportLastTime(String airportLastTime) {
		this.airportLastTime = airportLastTime;
	}

	public String getHotelLastTime() {
		return hotelLastTime;
	}

	public void setHotelLastTime(String hotelLastTime) {
		this.hotelLastTime = hotelLastTime;
	}

	public String getTrainLastTime() {
		return trainLastTime;
	}

	public void setTrainLastTime(String trainLastTime) {
		this.trainLastTime = trainLastTime;
	}
}
