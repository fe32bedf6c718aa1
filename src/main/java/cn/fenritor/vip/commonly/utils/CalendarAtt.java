/*
 * Serializable holder for calendar page settings: title, selected date, earliest and latest
 * selectable dates, a source tag and a further string obj. All are plain strings, and the setters
 * store them as given without checking the date format.
 */
package cn.fenritor.vip.commonly.utils;

import java.io.Serializable;

/**
 * 日历页参数（CalendarUtils.openCalendar 以 "ATT" 传给 CalendarActivity）
 */
public class CalendarAtt implements Serializable {
	/**
	 * Keep this number fixed while the fields stay compatible, because changing it makes copies
	 * serialized earlier fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 标题
	 */
	private String titel_value;
	/**
	 * 选中的日期 yyyy-MM-dd
	 */
	private String date;
	/**
	 * 可选的最早日期
	 */
	private String mindate;
	/**
	 * 可选的最晚日期
	 */
	private String maxdate;
	/**
	 * 来源
	 */
	private String from;
	private String obj;

	public String getTitel_value() {
		return titel_value;
	}

	public void setTitel_value(String titel_value) {
		this.titel_value = titel_value;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMindate() {
		return mindate;
	}

	public void setMindate(String mindate) {
		this.mindate = mindate;
	}

	public String getMaxdate() {
		return maxdate;
	}

	public void setMaxdate(String maxdate) {
		this.maxdate = maxdate;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}
}
