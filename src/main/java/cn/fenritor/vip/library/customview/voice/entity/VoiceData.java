/*
 * A plain holder of the query conditions one voice request yields, all kept as strings: place
 * names with their codes, a date, and for hotels a top price and a room count. Which fields are
 * filled depends on the response subclass that builds it through formatToVoiceData.
 */
package cn.fenritor.vip.library.customview.voice.entity;

/**
 * 语音解析出的查询条件
 */
public class VoiceData {
	private String depName;// 出发城市（酒店所在城市）
	private String depCode;
	private String arrName;// 到达城市
	private String arrCode;
	private String date;// 出发（入住）日期
	private String priceMax;// 酒店最高价
	private String roomCount;// 房间数

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getArrName() {
		return arrName;
	}

	public void setArrName(String arrName) {
		this.arrName = arrName;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPriceMax() {
		return priceMax;
	}

	public void setPriceMax(String priceMax) {
		this.priceMax = priceMax;
	}

	public String getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
	}
}
