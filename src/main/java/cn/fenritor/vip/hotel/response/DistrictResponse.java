/*
 * Holds a list of District entries in the field bus, returned and replaced by reference with no
 * copying; it is null until set.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.District;

import java.util.ArrayList;

public class DistrictResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;

	private ArrayList<District> bus;

	public ArrayList<District> getBus() {
		return bus;
	}

	public void setBus(ArrayList<District> bus) {
		this.bus = bus;
	}
	
}
