/*
 * Holds one name string, read and written through its getter and setter.
 */
package cn.fenritor.vip.approve.entity;

/**
 * 审批列表的查询条件:出行人姓名(三个审批页共用)
 */
public class TravelSceedBen {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
