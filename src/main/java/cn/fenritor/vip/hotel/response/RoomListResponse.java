/*
 * Holds one hotel's room-type list in rms together with the hotel's id, name, city id, city code
 * and main image address, all as strings. Every accessor stores or returns its value as is, and
 * rms is shared by reference, so edits made through getRms change this response.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.HotelRoom;

import java.util.ArrayList;

/**
 * 房型列表响应
 * 
 */
public class RoomListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 酒店id */
	private String hid;
	/** 酒店名称 */
	private String hnm;
	/** 城市id */
	private String cid;
	/** 城市代码 */
	private String cod;
	/** 主图片地址 */
	private String him;
	/** 房型数据列表 */
	private ArrayList<HotelRoom> rms;

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getHnm() {
		return hnm;
	}

	public void setHnm(String hnm) {
		this.hnm = hnm;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public String getHim() {
		return him;
	}

	public void setHim(String him) {
		this.him = him;
	}

	public ArrayList<HotelRoom> getRms() {
		return rms;
	}

	public void setRms(ArrayList<HotelRoom> rms) {
		this.rms = rms;
	}

}
