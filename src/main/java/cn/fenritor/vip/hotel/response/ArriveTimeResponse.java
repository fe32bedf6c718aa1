/*
 * Wraps a list of arrival-time entries that Gson reads from the tms key into times; the list is
 * stored and returned as is, and stays null when the key is absent.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.ArriveTime;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 到达时间信息响应
 *
 */
public class ArriveTimeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 到达时间列表 */
	@SerializedName(value = "tms")
	private ArrayList<ArriveTime> times;

	public ArrayList<ArriveTime> getTimes() {
		return times;
	}

	public void setTimes(ArrayList<ArriveTime> times) {
		this.times = times;
	}

}
