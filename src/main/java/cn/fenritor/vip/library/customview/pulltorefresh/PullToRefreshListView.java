/*
 * A ListView hosted by the pull-to-refresh container. The two loading layouts go in as header and
 * footer views, each wrapped in a frame whose inner height starts at 0. The two readiness checks
 * report whether the list sits exactly at its top or bottom edge. setAdapter and
 * setOnItemClickListener pass straight through to the inner list, which carries the id
 * android.R.id.list.
 */
package cn.fenritor.vip.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.fenritor.vip.library.customview.pulltorefresh.internal.LoadingLayout;

/**
 * 可下拉刷新/上拉加载的ListView。提示区是列表的头部和底部视图，
 * 所以条目点击的position比适配器下标大1。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void addLoadingLayouts(LoadingLayout header, LoadingLayout footer) {
		// Passing false for isSelectable keeps the header and footer from acting as items, so they
		// never fire item clicks or take list selection.
		getRefreshableView().addHeaderView(wrap(header), null, false);
		getRefreshableView().addFooterView(wrap(footer), null, false);
	}

	/**
	 * 列表按高度0测量的子视图会取自然高度，包一层后提示区才能收起到0
	 */
	private View wrap(LoadingLayout layout) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		frame.addView(layout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return frame;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		// With no children there is nothing to scroll, so a pull may start at once.
		if (list.getChildCount() == 0) {
			return true;
		}
		// Both tests are needed: position 0 may be first visible while still partly above the
		// padding. For example, a top of -12 with padding 0 returns false.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int count = list.getChildCount();
		if (count == 0) {
			return true;
		}
		// getCount includes the header and footer, so with an adapter of 20 rows the count is 22.
		// Position 21, the footer, must then be visible with its bottom inside the padded height.
		return list.getLastVisiblePosition() >= list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	@Override
	protected void onFooterShown() {
		ListView list = getRefreshableView();
		// Selecting the last position, the footer, scrolls the footer hint into view.
		list.setSelection(list.getCount() - 1);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
