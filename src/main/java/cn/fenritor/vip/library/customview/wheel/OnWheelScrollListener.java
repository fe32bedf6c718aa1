package cn.fenritor.vip.library.customview.wheel;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.用户滚动在开始时调用的回调方法。 wheel the wheel view
	 * 滚轮视图
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.滚动结束时调用的回调方法。 wheel the
	 * wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
