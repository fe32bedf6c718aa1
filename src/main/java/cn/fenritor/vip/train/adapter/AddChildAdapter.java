/*
 * Feeds a ListView with Contact rows, each showing the contact's name and the text
 * TrainLogic.getTrainCertType returns for its certificate type code. The list is held by
 * reference, not copied, so changes to it show only after notifyDataSetChanged.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 添加儿童票时选择同行成人的列表，每行显示乘车人姓名和证件类型
 */
public class AddChildAdapter extends BaseAdapter {
	private Context context;
	private List<Contact> list;

	public AddChildAdapter(Context context, List<Contact> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so getItem is never reached for it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Contact getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, and rows are reused via convertView, so both text views are
			// rewritten on every call to avoid stale values from a previous row.
			convertView = LayoutInflater.from(context).inflate(R.layout.train_add_child_item, null);
		}
		Contact contact = getItem(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.add_child_item_name), contact.getName());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.add_child_item_cert), TrainLogic.getTrainCertType(contact.getCertType()));
		return convertView;
	}
}
