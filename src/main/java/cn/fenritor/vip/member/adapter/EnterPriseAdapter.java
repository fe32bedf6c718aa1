/*
 * Feeds a ListView with ParaComp items, one row per item, each row a single TextView showing the
 * item's getPva() value. The list is kept by reference and never copied, so a caller that changes
 * it must call notifyDataSetChanged before the rows update.
 */
package cn.fenritor.vip.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.member.entity.ParaComp;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 企业注册时所属行业、企业规模的选择列表，每行显示一项的pva
 */
public class EnterPriseAdapter extends BaseAdapter {
	private Context context;
	private List<ParaComp> list;

	public EnterPriseAdapter(Context context, List<ParaComp> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView never calls getItem on it.
		return list == null ? 0 : list.size();
	}

	@Override
	public ParaComp getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_enter_prise_item, null);
		}
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.enter_prise_item_text), getItem(position).getPva());
		return convertView;
	}
}
