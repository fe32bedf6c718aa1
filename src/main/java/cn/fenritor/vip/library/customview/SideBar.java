package cn.fenritor.vip.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 字母索引条：选中字母后按列表适配器（SectionIndexer）给出的位置滚动列表，"!" 表示列表顶部
 */
public class SideBar extends ContactListSlidBar {
	private ListView listView;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		letters = new String[] { "!", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
				"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onLetterChanged(String letter) {
		super.onLetterChanged(letter);
		if (listView == null) {
			return;
		}
		Adapter adapter = listView.getAdapter();
		// 带头部的列表（如下拉刷新列表）的适配器是包装过的
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SectionIndexer) {
			int position = ((SectionIndexer) adapter).getPositionForSection(letter.charAt(0));
			if (position != -1) {
				listView.setSelection(position);
			}
		}
	}
}
