/*
 * Holds a list of RoomInfo entries in ris, returned and replaced by reference; nothing here checks
 * it for null or empty.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.RoomInfo;

import java.util.ArrayList;

/**
 * 房型信息响应
 * 
 */
public class RoomInfoResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	
	private ArrayList<RoomInfo> ris;

	public ArrayList<RoomInfo> getRis() {
		return ris;
	}

	public void setRis(ArrayList<RoomInfo> ris) {
		this.ris = ris;
	}
	
}
