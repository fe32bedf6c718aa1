/*
 * One arrival-time option from the getArriveTime reply. display is the text shown in the picker,
 * and earliestTime and latestTime bound the time window it stands for, all kept as Strings exactly
 * as received.
 */
package cn.fenritor.vip.hotel.entity;

/**
 * 到店时间选项（getArriveTime 返回的 tms 项）
 */
public class ArriveTime {
	private String display;// 显示文字
	private String earliestTime;// 最早到店时间
	private String latestTime;// 最晚到店时间

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getEarliestTime() {
		return earliestTime;
	}

	public void setEarliestTime(String earliestTime) {
		this.earliestTime = earliestTime;
	}

	public String getLatestTime() {
		return latestTime;
	}

	public void setLatestTime(String latestTime) {
		this.latestTime = latestTime;
	}

}
