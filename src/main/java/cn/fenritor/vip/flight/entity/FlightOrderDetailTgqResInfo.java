/*
 * Groups rule entries under the rgn label; setRgis stores the caller's list reference and getRgis
 * returns that same list, so a null list stays null.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightOrderDetailTgqResInfo implements Serializable{

	private String rgn;
	private List<FlightOrderDetailTgqResBean> rgis;
	public String getRgn() {
		return rgn;
	}
	public void setRgn(String rgn) {
		this.rgn = rgn;
	}
	public List<FlightOrderDetailTgqResBean> getRgis() {
		return rgis;
	}
	public void setRgis(List<FlightOrderDetailTgqResBean> rgis) {
		this.rgis = rgis;
	}
	
	
}
