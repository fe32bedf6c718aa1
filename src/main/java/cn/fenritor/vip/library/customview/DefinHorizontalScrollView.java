/*
 * Mirrors this view's horizontal scroll position onto a peer set through setView; linking two
 * views to each other keeps both in step whichever one the user scrolls.
 */
package cn.fenritor.vip.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动视图，滚动时让绑定的另一个视图同步滚动
 */
public class DefinHorizontalScrollView extends HorizontalScrollView {
	private DefinHorizontalScrollView view;

	public DefinHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(DefinHorizontalScrollView view) {
		this.view = view;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// 对方已在同一位置时不再回调，避免两个视图互相触发
		if (view != null && view.getScrollX() != l) {
			view.scrollTo(l, view.getScrollY());
		}
	}
}
