/*
 * Holds the date string of a semantic result, with only a getter and setter.
 */
package cn.fenritor.vip.library.customview.voice.entity;

/**
 * 语义结果中的日期
 */
public class VoiceDate {
	private String date;// yyyy-MM-dd

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
