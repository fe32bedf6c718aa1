/*
 * Declares two ways to attach an empty view to a host view.
 */
package cn.fenritor.vip.library.customview.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	@SuppressWarnings("unused")
	void setEmptyView(View emptyView);

	void setEmptyViewInternal(View emptyView);
}
