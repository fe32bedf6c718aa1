/*
 * Backs a list of contacts. addAll() loads the public list and tells the view to redraw. getView
 * reuses recycled rows through a ViewHolder tag that holds three TextViews. Each row shows the
 * name, one certificate number and the mobile number, and it picks the ID card number over the
 * passport when the ID card number is not blank.
 */
package cn.fenritor.vip.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 常用联系人列表
 */
public class CommonContactsInfoAdapter extends BaseAdapter {
	private Context context;
	public List<ContactMx> list = new ArrayList<ContactMx>();

	public CommonContactsInfoAdapter(Context context) {
		this.context = context;
	}

	/**
	 * refresh为true时替换原有数据，否则追加在后面
	 */
	public void addAll(ArrayList<ContactMx> cos, boolean refresh) {
		// cos must not be null. With refresh true, a null cos clears the list and then fails in
		// addAll.
		if (refresh) {
			list.clear();
		}
		list.addAll(cos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ContactMx getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so it changes whenever the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A null parent means the root LayoutParams of the item layout are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.member_common_contacts_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.common_contacts_item_name);
			holder.cert = (TextView) convertView.findViewById(R.id.common_contacts_item_cert);
			holder.phone = (TextView) convertView.findViewById(R.id.common_contacts_item_phone);
			convertView.setTag(holder);
		} else {
			// Rows passed back here come from this method, so the tag holds the ViewHolder set
			// above.
			holder = (ViewHolder) convertView.getTag();
		}
		ContactMx mx = getItem(position);
		SetViewUtils.setView(holder.name, mx.getCnm());
		// 有身份证显示身份证，否则显示护照
		SetViewUtils.setView(holder.cert, StringUtils.isNotBlank(mx.getIdn()) ? mx.getIdn() : mx.getPp());
		SetViewUtils.setView(holder.phone, mx.getMb());
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView cert;
		TextView phone;
	}
}
