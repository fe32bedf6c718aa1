package cn.fenritor.vip.library.customview.index;

/**
 * 首页六边形格子的信息（indexInfo.db 的 info 表一行）
 */
public class ViewInfo {
	private int number;
	private String color;
	private String tag;
	private String texts;
	private String home;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTexts() {
		return texts;
	}

	public void setTexts(String texts) {
		this.texts = texts;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}
}
