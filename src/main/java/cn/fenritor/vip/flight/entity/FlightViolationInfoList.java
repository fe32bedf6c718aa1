/*
 * Groups one traveller's violations; getAgainHbIsWeiBei returns true as soon as any traveller's
 * list is non-empty.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一位出行人重新匹配差旅标准后的违背项
 */
@SuppressWarnings("serial")
public class FlightViolationInfoList implements Serializable {
	private List<FlightViolationInfo> violationList;

	public List<FlightViolationInfo> getViolationList() {
		return violationList;
	}
	public void setViolationList(List<FlightViolationInfo> violationList) {
		this.violationList = violationList;
	}
}
