/*
 * Holds a list of Poi entries in pos, exposed by reference with no copying or null handling.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.Poi;

import java.util.ArrayList;

/**
 * 地标列表信息响应
 * 
 */
public class PoiListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<Poi> pos;

	public ArrayList<Poi> getPos() {
		return pos;
	}

	public void setPos(ArrayList<Poi> pos) {
		this.pos = pos;
	}
}
