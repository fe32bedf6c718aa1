/*
 * Backs a list of addresses. all() loads the public list and tells the view to redraw. getView
 * inflates a row only when no recycled row is given, and it caches the row's four TextViews in a
 * ViewHolder stored as the row's tag, so reused rows skip the lookups. Each row then shows the
 * item's name, phone, address and postcode.
 */
package cn.fenritor.vip.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.member.entity.Addrs;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用地址列表
 */
public class CommonAddressAdapter extends BaseAdapter {
	private Context context;
	public List<Addrs> list = new ArrayList<Addrs>();

	public CommonAddressAdapter(Context context) {
		this.context = context;
	}

	/**
	 * refresh为true时替换原有数据，否则追加在后面
	 */
	public void all(List<Addrs> ars, boolean refresh) {
		// ars must not be null. With refresh true, a null ars clears the list and then fails in
		// addAll.
		if (refresh) {
			list.clear();
		}
		list.addAll(ars);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Addrs getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not follow an item across reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the LayoutParams of the layout's root.
			convertView = LayoutInflater.from(context).inflate(R.layout.member_common_address_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.common_address_item_name);
			holder.tel = (TextView) convertView.findViewById(R.id.common_address_item_tel);
			holder.address = (TextView) convertView.findViewById(R.id.common_address_item_address);
			holder.postcode = (TextView) convertView.findViewById(R.id.common_address_item_postcode);
			convertView.setTag(holder);
		} else {
			// A recycled convertView is a row this method returned earlier, so its tag is the
			// ViewHolder set above.
			holder = (ViewHolder) convertView.getTag();
		}
		Addrs addrs = getItem(position);
		SetViewUtils.setView(holder.name, addrs.getNm());
		SetViewUtils.setView(holder.tel, addrs.getTel());
		SetViewUtils.setView(holder.address, addrs.getAdd());
		SetViewUtils.setView(holder.postcode, addrs.getPcd());
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView tel;
		TextView address;
		TextView postcode;
	}
}
