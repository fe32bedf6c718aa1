/*
 * A room type with its details and its rate plans. It stores no selection state of its own: the
 * two helpers filter rps by each plan's choose flag, building a new list on every call.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房型（getRoomList 返回的 rms 项）及其价格计划；价格计划的选中状态记在 RoomRatePlan.isChoose
 */
public class HotelRoom implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rmi;// 房型id
	private String rnm;// 房型名称
	private String rma;// 面积
	private String flr;// 楼层
	private String bdd;// 床信息
	private String bdt;// 床型
	private String net;// 宽带
	private String dsp;// 房型描述
	private String iur;// 图片地址
	private String mpr;// 最低价
	private int nog;// 可住人数
	/**
	 * Null when the reply has no plans; both helpers then return an empty list.
	 */
	private ArrayList<RoomRatePlan> rps;// 价格计划

	public String getRmi() {
		return rmi;
	}

	public String getRnm() {
		return rnm;
	}

	public String getRma() {
		return rma;
	}

	public String getFlr() {
		return flr;
	}

	public String getBdd() {
		return bdd;
	}

	public String getBdt() {
		return bdt;
	}

	public String getNet() {
		return net;
	}

	public String getDsp() {
		return dsp;
	}

	public String getIur() {
		return iur;
	}

	public String getMpr() {
		return mpr;
	}

	public int getNog() {
		return nog;
	}

	public ArrayList<RoomRatePlan> getRps() {
		return rps;
	}

	/**
	 * 已选中的价格计划
	 */
	public ArrayList<RoomRatePlan> getChoosedRp() {
		// The two helpers split rps with no overlap: each plan is in exactly one of them, so
		// toggling its choose flag moves it from one list to the other.
		ArrayList<RoomRatePlan> result = new ArrayList<RoomRatePlan>();
		if (rps != null) {
			for (RoomRatePlan item : rps) {
				if (item.isChoose()) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * 还可以添加的价格计划（未选中的）
	 */
	public ArrayList<RoomRatePlan> getCanChoosedRp() {
		ArrayList<RoomRatePlan> result = new ArrayList<RoomRatePlan>();
		if (rps != null) {
			for (RoomRatePlan item : rps) {
				if (!item.isChoose()) {
					result.add(item);
				}
			}
		}
		return result;
	}

}
