/*
 * Value object for one calendar cell: the date, flags for current month, selectable, selected,
 * today and weekday, and display strings for value, week, holiday and lunar text. Everything is
 * set in the constructor, and only the selected flag can change afterwards.
 */
package cn.fenritor.vip.library.calendar;

import java.util.Date;

/**
 * 日历中的一天
 */
public class DayData {
	private Date date;
	private boolean isCurrentMonth;
	private boolean isSelectable;
	private boolean isSelected;
	private boolean isToday;
	private String value;
	private boolean isWeekDay;
	private String week;
	private String holiday;
	private String lunar;
	/** 农历查询给出了标记（今天/明天/后天），以今天的颜色显示 */
	private boolean dayflag;

	public DayData(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelected, boolean isToday,
			String value, boolean isWeekDay, String week, String holiday, String lunar, boolean dayflag) {
		this.date = date;
		this.isCurrentMonth = isCurrentMonth;
		this.isSelectable = isSelectable;
		this.isSelected = isSelected;
		this.isToday = isToday;
		this.value = value;
		this.isWeekDay = isWeekDay;
		this.week = week;
		this.holiday = holiday;
		this.lunar = lunar;
		this.dayflag = dayflag;
	}

	public Date getDate() {
		return date;
	}

	public boolean isCurrentMonth() {
		return isCurrentMonth;
	}

	public boolean isSelectable() {
		return isSelectable;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * This is the only setter, so a selection can move between cells without rebuilding the
	 * DayData objects.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getValue() {
		return value;
	}

	public String getHoliday() {
		return holiday;
	}

	public String getLunar() {
		return lunar;
	}

	public boolean isDayflag() {
		return dayflag;
	}
}
