/*
 * Wraps SeatInfo entries in the sets list, kept by reference and null until setSets.
 */
package cn.fenritor.vip.checkin.entity;

import java.util.List;

public class SeatInfoList {
	private List<SeatInfo> sets;

	public List<SeatInfo> getSets() {
		return sets;
	}

	public void setSets(List<SeatInfo> sets) {
		this.sets = sets;
	}

}
