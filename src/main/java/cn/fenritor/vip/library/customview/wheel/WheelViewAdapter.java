package cn.fenritor.vip.library.customview.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface.
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * Get a View that displays an item 得到显示的项目
	 * 
	 * @param index
	 *            the item index 项目的索引
	 * @param cachedView
	 *            the old view or null 旧视图或空
	 * @param parent
	 *            the parent containing the view 包含视图的父
	 * @return the view for wheel item 返回滚轮项目的视图
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Get a View that displays the empty item
	 * 
	 * @param cachedView
	 *            the old view or null
	 * @param parent
	 *            the parent containing the view
	 * @return the empty view
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the observer to register.
	 * @see android.widget.Adapter#registerDataSetObserver(android.database.DataSetObserver)
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that is called when changes happen to the data
	 * used by this adapter.
	 * 
	 * @param observer
	 *            the observer to unregister.
	 * @see android.widget.Adapter#unregisterDataSetObserver(android.database.DataSetObserver)
	 * 
	 * 删除一个数据观察者
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
