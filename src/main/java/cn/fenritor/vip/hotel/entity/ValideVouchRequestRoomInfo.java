/*
 * Room entry for the guarantee check request. The room type, rate plan, supplier id and room count
 * are set as Strings, with no getters and no checks.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 担保验证请求中的房型（roomModel 节点）
 */
public class ValideVouchRequestRoomInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String roomId;// 房型id
	private String ratePlanId;// 价格计划id
	private String faceId;// 供应商id
	private String roomNum;// 房间数

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setRatePlanId(String ratePlanId) {
		this.ratePlanId = ratePlanId;
	}

	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

}
