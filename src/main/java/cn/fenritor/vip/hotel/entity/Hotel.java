/*
 * A hotel, whose room types are attached later through setRms, along with the rate plans the user
 * picked. The descriptive fields have only getters and come from the parsed reply. The helper
 * methods all walk rms and read each RoomRatePlan's choose flag, so that flag is the single record
 * of what is selected. getTotalPrice builds on getChooseData and the chosen plans to price the
 * whole selection.
 */
package cn.fenritor.vip.hotel.entity;

import cn.fenritor.vip.commonly.utils.Arith;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店（getHotelList 返回的 hotelDatas 项、常住酒店的 hts 项）。选中的酒店放在 HotelCache 中，
 * 房型列表返回后经 setRms 挂在这里，用户选的价格计划也从这里取。
 */
public class Hotel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hotelId;
	private String hotelName;
	private String address;
	private String telphone;
	private String star;// 星级代码
	private String minPrice;// 最低价
	private String imageUrl;
	private double lat;// 纬度
	private double lon;// 经度
	private String distance;// 距离，公里
	private String cityname;
	/**
	 * Null until setRms is called; every helper below treats null as having no rooms.
	 */
	private ArrayList<HotelRoom> rms;// 房型

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getAddress() {
		return address;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getStar() {
		return star;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getDistance() {
		return distance;
	}

	public String getCityname() {
		return cityname;
	}

	public void setRms(ArrayList<HotelRoom> rms) {
		this.rms = rms;
	}

	/**
	 * 有选中价格计划的房型
	 */
	public ArrayList<HotelRoom> getChooseData() {
		// Returns, in rms order, the room types that have at least one chosen plan; the result is
		// an empty list, never null, when rms is null.
		ArrayList<HotelRoom> result = new ArrayList<HotelRoom>();
		if (rms != null) {
			for (HotelRoom item : rms) {
				if (!item.getChoosedRp().isEmpty()) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * 还有可添加价格计划的房型
	 */
	public ArrayList<HotelRoom> getCanChooseData() {
		// Returns the room types that still have at least one unchosen plan; a room can appear
		// both here and in getChooseData.
		ArrayList<HotelRoom> result = new ArrayList<HotelRoom>();
		if (rms != null) {
			for (HotelRoom item : rms) {
				if (!item.getCanChoosedRp().isEmpty()) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * 按房型id与价格计划id找价格计划，找不到返回null
	 */
	public RoomRatePlan getRoomRatePlan(String roomId, String ratePlanId) {
		// Searches every room whose rmi matches and returns the first plan whose rpi matches. If
		// any id is null or nothing matches, it returns null.
		if (rms != null && roomId != null && ratePlanId != null) {
			for (HotelRoom room : rms) {
				if (roomId.equals(room.getRmi()) && room.getRps() != null) {
					for (RoomRatePlan rp : room.getRps()) {
						if (ratePlanId.equals(rp.getRpi())) {
							return rp;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * 取消所有价格计划的选中
	 */
	public void cleanAllChoose() {
		// Clears choose on every plan in place, so getChooseData is empty afterwards and
		// getTotalPrice returns 0.
		if (rms != null) {
			for (HotelRoom room : rms) {
				if (room.getRps() != null) {
					for (RoomRatePlan rp : room.getRps()) {
						rp.setChoose(false);
					}
				}
			}
		}
	}

	/**
	 * 总价：每个选中的价格计划，各天售价之和（没有每日价时用首日价）乘以房间数
	 */
	public double getTotalPrice() {
		// Example: a chosen plan with daily prices 300 and 320 and two entries in getChoosePassage
		// adds (300 + 320) × 2 = 1240. A plan with no daily prices counts its fpr for each entry.
		// All sums and products go through Arith.
		double total = 0;
		for (HotelRoom room : getChooseData()) {
			for (RoomRatePlan rp : room.getChoosedRp()) {
				double roomPrice = 0;
				if (rp.getPls() != null && !rp.getPls().isEmpty()) {
					for (RatePrice price : rp.getPls()) {
						roomPrice = Arith.add(roomPrice, price.getSpr());
					}
				} else {
					roomPrice = rp.getFpr();
				}
				total = Arith.add(total, Arith.mul(roomPrice, rp.getChoosePassage().size()));
			}
		}
		return total;
	}

}
