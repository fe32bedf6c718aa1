/*
 * Models one filter group whose child list reserves index 0 for the unrestricted choice. Its
 * helpers read or reset only the specific items from index 1 on. Selection state lives in each
 * ScreenChildBase, so these methods act on the shared child objects, not on copies.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选分组：第一个子项为“不限”，其余为具体筛选项
 */
public class SCreenGroupItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String groupType;// 分组名称
	private String showgroup;// 分组显示的已选文字
	private String screenType;// 3 时段分组
	/**
	 * May be null; every helper below checks for null before indexing into the list.
	 */
	private ArrayList<ScreenChildBase> childata;// 子项

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getShowgroup() {
		return showgroup;
	}

	public void setShowgroup(String showgroup) {
		this.showgroup = showgroup;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public ArrayList<ScreenChildBase> getChildata() {
		return childata;
	}

	public void setChildata(ArrayList<ScreenChildBase> childata) {
		this.childata = childata;
	}

	/**
	 * 选中的具体筛选项（不含第一项“不限”），没有选中时为空集合
	 */
	public ArrayList<ScreenChildBase> getChooseData() {
		// A new list is built on each call, so adding to it leaves the group unchanged. Its items
		// are the same child objects, though, so toggling one of them does change the group.
		ArrayList<ScreenChildBase> choose = new ArrayList<ScreenChildBase>();
		if (childata != null) {
			// Starting at 1 skips the unrestricted item. For children [any, A chosen, B not
			// chosen] the result is [A].
			for (int i = 1; i < childata.size(); i++) {
				if (childata.get(i).isChoose()) {
					choose.add(childata.get(i));
				}
			}
		}
		return choose;
	}

	/**
	 * 取消除“不限”以外所有子项的选中
	 */
	public void cleanChoose() {
		if (childata != null) {
			// Index 0 keeps whatever state it had, so a caller that wants the unrestricted item
			// marked must set it separately.
			for (int i = 1; i < childata.size(); i++) {
				childata.get(i).setChoose(false);
			}
		}
	}

	/**
	 * 除“不限”以外的子项是否全部选中
	 */
	public boolean isChooseAll() {
		// With no specific items there is nothing to be all chosen, so a null list or a one-item
		// list returns false.
		if (childata == null || childata.size() < 2) {
			return false;
		}
		// Returns false at the first unchosen item. [any, A chosen, B chosen] gives true whatever
		// index 0 holds.
		for (int i = 1; i < childata.size(); i++) {
			if (!childata.get(i).isChoose()) {
				return false;
			}
		}
		return true;
	}
}
