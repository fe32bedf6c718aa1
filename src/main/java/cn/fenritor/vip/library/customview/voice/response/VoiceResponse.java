/*
 * Base of the voice results. rc is the status, 0 meaning understood and starting at -1; text is
 * what was heard; each subclass turns its own fields into VoiceData.
 */
package cn.fenritor.vip.library.customview.voice.response;

import cn.fenritor.vip.library.customview.voice.entity.VoiceData;

/**
 * 语义理解结果：rc 为 0 表示听懂了，text 为听到的话，各业务的 semantic 由子类解析
 */
public abstract class VoiceResponse {
	private int rc = -1;
	private String text;

	public int getRc() {
		return rc;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 转成查询条件
	 */
	public abstract VoiceData formatToVoiceData();
}
