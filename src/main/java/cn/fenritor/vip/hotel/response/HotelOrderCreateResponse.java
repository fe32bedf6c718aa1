/*
 * Holds a list of HotelOrderCreateInfo entries in ods, passed in and out by reference, on top of
 * the base response fields.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.HotelOrderCreateInfo;

import java.util.ArrayList;

public class HotelOrderCreateResponse extends BaseResponse{

	private ArrayList<HotelOrderCreateInfo> ods;

	public ArrayList<HotelOrderCreateInfo> getOds() {
		return ods;
	}

	public void setOds(ArrayList<HotelOrderCreateInfo> ods) {
		this.ods = ods;
	}
	
	
}
