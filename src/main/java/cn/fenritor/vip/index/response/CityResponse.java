/*
 * Parsed city data: three lists of airport, hotel and train city entries plus three strings.
 * UpdateCityService uses it twice. For the full update, non-blank flt, hlt and tlt become the next
 * request's times. The hot-city call reads only the lists.
 */
package cn.fenritor.vip.index.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.index.entity.AirportCity;
import cn.fenritor.vip.index.entity.HotelCityRes;
import cn.fenritor.vip.index.entity.TrainCityRes;

import java.util.ArrayList;

public class CityResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<AirportCity> acts;
	private ArrayList<HotelCityRes> gct;
	private ArrayList<TrainCityRes> tcts;
	/**
	 * Saved under FLIGHTCITYUPDATETIME when not blank, and sent back as airportLastTime on the
	 * next run.
	 */
	private String flt;
	private String hlt;
	private String tlt;

	public ArrayList<AirportCity> getActs() {
		return acts;
	}

	public void setActs(ArrayList<AirportCity> acts) {
		this.acts = acts;
	}

	public ArrayList<HotelCityRes> getGct() {
		return gct;
	}

	public void setGct(ArrayList<HotelCityRes> gct) {
		this.gct = gct;
	}

	public ArrayList<TrainCityRes> getTcts() {
		return tcts;
	}

	public void setTcts(ArrayList<TrainCityRes> tcts) {
		this.tcts = tcts;
	}

	public String getFlt() {
		return flt;
	}

	public void setFlt(String flt) {
		this.flt = flt;
	}

	public String getHlt() {
		return hlt;
	}

	public void setHlt(String hlt) {
		this.hlt = hlt;
	}

	public String getTlt() {
		return tlt;
	}

	public void setTlt(String tlt) {
		this.tlt = tlt;
	}
}
