/*
 * One tab entry for an order list, holding a title, a code, an untyped payload and a first-tab
 * flag.
 */
package cn.fenritor.vip.flight.entity;

public class FlightOrderListTabStripData {

	private String title;

	private String titlecode;

	/**
	 * Declared as Object, so any reader must cast it to the type the setter was given.
	 */
	private Object clzaa;

	/**
	 * Starts true, so each new tab reports itself as first until setIsfirst(false) is called.
	 */
	private boolean isfirst=true;

	public boolean isIsfirst() {
		return isfirst;
	}

	public void setIsfirst(boolean isfirst) {
		this.isfirst = isfirst;
	}

	public String getTitlecode() {
		return titlecode;
	}
	public void setTitlecode(String titlecode) {
		this.titlecode = titlecode;
	}
	public Object getClzaa() {
		return clzaa;
	}
	public void setClzaa(Object clzaa) {
		this.clzaa = clzaa;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
