/*
 * Holder for one room's guests, with a room number and a guest list set through setters and no
 * getters here.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一间房的入住人，作为下单请求 roomModel 下的 checkInInfo 节点发送
 */
public class RoomCheckinInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String roomNum;// 房间序号
	private List<HotelPsgInfo> psgInfos;// 入住人

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public void setPsgInfos(List<HotelPsgInfo> psgInfos) {
		this.psgInfos = psgInfos;
	}

}
