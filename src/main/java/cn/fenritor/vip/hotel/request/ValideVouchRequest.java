/*
 * Carries the hotel, stay dates, arrival window, next-day arrival flag and room list for checking
 * booking fees before an order is placed, and serialises them to XML. The room list uses its own
 * item class, yet it is written under the same roomModel element name as the order request.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.hotel.entity.ValideVouchRequestRoomInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 预订费用验证请求参数
 */
public class ValideVouchRequest extends BaseRequest   {
	private static final long serialVersionUID = 1L;

	private String hotelId;// 酒店id
	private String checkInDate;// 入住日期时间
	private String checkOutDate;// 离店日期时间
	private String earliestArrTime;// 最早到店时间
	private String latestArrTime;// 最晚到店时间
	private String isMorrowArrive;// 次日到店Y/N
	private List<ValideVouchRequestRoomInfo> roomModels;// 房型列表

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public List<ValideVouchRequestRoomInfo> getRoomModels() {
		return roomModels;
	}

	public void setRoomModels(List<ValideVouchRequestRoomInfo> roomModels) {
		this.roomModels = roomModels;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getEarliestArrTime() {
		return earliestArrTime;
	}

	public void setEarliestArrTime(String earliestArrTime) {
		this.earliestArrTime = earliestArrTime;
	}

	public String getLatestArrTime() {
		return latestArrTime;
	}

	public void setLatestArrTime(String latestArrTime) {
		this.latestArrTime = latestArrTime;
	}

	public String getIsMorrowArrive() {
		return isMorrowArrive;
	}

	public void setIsMorrowArrive(String isMorrowArrive) {
		this.isMorrowArrive = isMorrowArrive;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Using getClass() means a subclass instance would also get "request" as its root element
		// name, not only this exact class.
		xStream.alias("request",getClass());

		// Items of roomModels are written as roomModel elements instead of fully qualified class
		// names. Null fields, such as an unset isMorrowArrive, are left out.
		xStream.alias("roomModel", ValideVouchRequestRoomInfo.class);

		return xStream.toXML(this);
	}

}
