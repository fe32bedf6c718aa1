/*
 * A ScrollView hosted by the pull-to-refresh container. A pull at the start is allowed only at
 * scroll offset 0, and one at the end only once the single child is scrolled to its bottom.
 * Showing the footer scrolls fully down.
 */
package cn.fenritor.vip.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView，布局中写在里面的唯一子视图放进ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context);
		scrollView.setFillViewport(true);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		// With no child, a pull is allowed. For example, a child 1500 high in a view 1000 high
		// needs scrollY of at least 500, and a child shorter than the view passes at 0.
		return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
	}

	@Override
	protected void onFooterShown() {
		getRefreshableView().fullScroll(View.FOCUS_DOWN);
	}
}
