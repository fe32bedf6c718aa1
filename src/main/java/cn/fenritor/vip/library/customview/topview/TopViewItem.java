/*
 * Holds one popup menu entry: the text to show and a drawable resource id, where zero means no
 * icon.
 */
package cn.fenritor.vip.library.customview.topview;

public class TopViewItem {

	private String itemValue;
	private int itemIconRes;

	public int getItemIconRes() {
		return itemIconRes;
	}

	public void setItemIconRes(int itemIconRes) {
		this.itemIconRes = itemIconRes;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

}
