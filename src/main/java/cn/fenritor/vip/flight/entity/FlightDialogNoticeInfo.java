/*
 * Holds one title and content pair as plain strings. Without a declared serialVersionUID, field
 * changes alter the derived one.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 提示框中的一段:标题和内容
 */
@SuppressWarnings("serial")
public class FlightDialogNoticeInfo implements Serializable {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
