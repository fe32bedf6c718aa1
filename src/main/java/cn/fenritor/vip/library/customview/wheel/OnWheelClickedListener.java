package cn.fenritor.vip.library.customview.wheel;

/**
 * Wheel clicked listener interface. The onItemClicked() method
 * is called whenever a wheel item is clicked.
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * 当前点击的项目回调方法 wheel the wheel view 滚轮视图 itemIndex the index of clicked
	 * item 当前点击的项目的的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
