package cn.fenritor.vip.library.customview.wheel;

/**
 * Wheel changed listener interface. The onChanged() method is called whenever
 * current wheel position is changed. 当前滚轮位置改变时调用
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 当前的项目改变时调用回调方法 wheel the wheel view whose state has changed oldValue
	 * the old value of current item 当前项目的旧值 newValue the new value of current item
	 * 当前项目的新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
