/*
 * Pairs a usage count with a selected flag. Both are plain fields that start at 0 and false, and
 * nothing checks the values that are set.
 */
package cn.fenritor.vip.commonly.entity;

public class InsuranceCountInfo {
	/**
	 * 符号的使用个数
	 */
	private int count;
	/**
	 * 是否被选中
	 */
	private boolean ischoosed;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isIschoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
}
