/*
 * Adds no fields to BaseRequest; it declares only a fixed serial version.
 */
package cn.fenritor.vip.hotel.entity;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 房型详情请求（getRoomInfo）；只作为 HotelRoomListAdatper.getRoomInfo 的参数类型出现
 */
public class RoomInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
