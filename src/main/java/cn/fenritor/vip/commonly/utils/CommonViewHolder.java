/*
 * Row helper for list adapters. getCVH either inflates a new row tagged with a fresh holder or
 * reuses the holder already in the row's tag. getView caches findViewById results by id so that
 * repeated binds skip the lookup.
 */
package cn.fenritor.vip.commonly.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 通用的列表项 ViewHolder，保存在 convertView 的 tag 中
 */
public class CommonViewHolder {

	public View convertView;

	private SparseArray<View> views = new SparseArray<View>();

	private CommonViewHolder(Context context, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, null);
		convertView.setTag(this);
	}

	/**
	 * convertView 为空时加载布局，否则取出其中的 ViewHolder
	 */
	public static CommonViewHolder getCVH(View convertView, Context context, int layoutId) {
		// A non-null view whose tag is anything else is not reused, and a fresh row is inflated
		// instead. Callers must return the holder's convertView as the row.
		if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
			return new CommonViewHolder(context, layoutId);
		}
		return (CommonViewHolder) convertView.getTag();
	}

	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id, Class<T> clazz) {
		// clazz only fixes T. A wrong class fails with ClassCastException where the result is
		// assigned.
		return (T) getView(id);
	}
}
