/*
 * Serializable holder for a room selection: five strings (isVouch, faceId, roomId, ratePlanId,
 * roomCount) and a list of RoomCheckinInfo entries. roomCount is kept as a string, so any
 * arithmetic on it needs parsing first.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class RoomModelInfo implements Serializable
{
    private String isVouch;
    private String faceId;
    private String roomId;
    private String ratePlanId;
    private String roomCount;
	private List<RoomCheckinInfo> checkInInfos;

	public String getIsVouch() {
		return isVouch;
	}

	public void setIsVouch(String isVouch) {
		this.isVouch = isVouch;
	}

	public String getFaceId() {
		return faceId;
	}

	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getRatePlanId() {
		return ratePlanId;
	}

	public void setRatePlanId(String ratePlanId) {
		this.ratePlanId = ratePlanId;
	}

	public String getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
	}

	/**
	 * Returns the stored list reference, which is null until setCheckInInfos is called.
	 */
	public List<RoomCheckinInfo> getCheckInInfos()
	{
		return checkInInfos;
	}

	public void setCheckInInfos(List<RoomCheckinInfo> checkInInfos)
	{
		this.checkInInfos = checkInInfos;
	}

    
}
