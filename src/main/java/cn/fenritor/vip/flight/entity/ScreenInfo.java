/*
 * One cabin filter option: code and display name, plus a mutable ischoosed flag that holds the
 * option's selected state.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 舱位筛选项
 */
@SuppressWarnings("serial")
public class ScreenInfo implements Serializable {
	private String code;//舱位编码
	private String name;//舱位名称
	private boolean ischoosed;//是否选中

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isIschoosed() {
		return ischoosed;
	}
	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
}
