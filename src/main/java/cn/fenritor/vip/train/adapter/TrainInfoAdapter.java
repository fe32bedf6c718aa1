/*
 * Drives an expandable list where each group row is one seat type of a train, showing its name,
 * availability and price. Every group expands to the same two purchase options taken from chli.
 * getGroupView colours the row from the snu availability value and keeps the bound SeatTypes in a
 * public field, while getChildView builds each option row fresh.
 */
package cn.fenritor.vip.train.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<SeatTypes> types;
	/**
	 * Public and overwritten by every getGroupView call, so it holds the seat type of the row
	 * bound last, not necessarily the one the user touched.
	 */
	public SeatTypes SeatTypes;
	List<String> chli = new ArrayList<String>();
	/**
	 * The constructor adds chli to this list twice, so it holds two references to the same list
	 * object; only its size is used, by getChildrenCount.
	 */
	List<List<String>> chlidlist = new ArrayList<List<String>>();

	public TrainInfoAdapter(Context context, List<SeatTypes> types) {
		this.context = context;
		this.types = types;
		chli.add("12306帐号购票");
		chlidlist.add(chli);
		chli.add("无账号购票");
		chlidlist.add(chli);
	}

	@Override
	public int getGroupCount() {
		return types == null ? 0 : types.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 2 for every group, because chlidlist never changes after the constructor.
		return chlidlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return types.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Ignores groupPosition and reads the option text straight from chli.
		return chli.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.train_info_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvSeatName = (TextView) convertView
					.findViewById(R.id.tvSeatName);
			viewHolder.tvSeatNum = (TextView) convertView
					.findViewById(R.id.tvSeatNum);
			viewHolder.tvSeatPrice = (TextView) convertView
					.findViewById(R.id.tvSeatPrice);
			viewHolder.iv_sright_arrow = (ImageView) convertView
					.findViewById(R.id.iv_sright_arrow);
			viewHolder.traininfo_contrary_to = (ImageView) convertView
					.findViewById(R.id.traininfo_contrary_to);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The arrow image is set on every bind because a recycled row may still carry the other
		// image.
		if (isExpanded) {
			viewHolder.iv_sright_arrow.setBackgroundResource(
					R.drawable.icon_arrowx);
		} else {
			viewHolder.iv_sright_arrow.setBackgroundResource(
					R.drawable.arrow_more);
		}

		SeatTypes = types.get(groupPosition);

		SetViewUtils.setView(viewHolder.tvSeatName, SeatTypes.getSnm());
		// Reset on every bind because only the sold-out branches grey the name, and a recycled row
		// could still be grey.
		viewHolder.tvSeatName.setTextColor(Color.parseColor("#10B9C6"));
		// snu is compared with "有" and "无" first, and any other value is parsed as a count. For
		// example, "0" reads as sold out, "12" shows "12张" in red, and "80" shows "80张" in #1ABA1A
		// with the price in #FF8710. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		if (SeatTypes.getSnu().equals("有")) {
			viewHolder.tvSeatNum.setText("票量充足");
			viewHolder.tvSeatNum.setTextColor(Color.parseColor("#1ABA1A"));
			viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#FF8710"));
		} else if (SeatTypes.getSnu().equals("无")) {
			viewHolder.tvSeatNum.setText("已售完");
			viewHolder.tvSeatNum.setTextColor(Color.parseColor("#828282"));
			viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#828282"));
			viewHolder.tvSeatName.setTextColor(Color.parseColor("#828282"));
		} else {
			int sun = Integer.parseInt(SeatTypes.getSnu());
			if (sun == 0) {
				viewHolder.tvSeatNum.setText("已售完");
				viewHolder.tvSeatNum.setTextColor(Color.parseColor("#828282"));
				viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#828282"));
				viewHolder.tvSeatName.setTextColor(Color.parseColor("#828282"));
			} else if (sun < 50) {
				viewHolder.tvSeatNum.setText(sun + "张");
				viewHolder.tvSeatNum.setTextColor(Color.RED);
				viewHolder.tvSeatPrice.setTextColor(Color.RED);
			} else if (sun >= 50) {
				viewHolder.tvSeatNum.setText(sun + "张");
				viewHolder.tvSeatNum.setTextColor(Color.parseColor("#1ABA1A"));
				viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#FF8710"));

			}
		}
		viewHolder.tvSeatPrice.setText("￥" + SeatTypes.getSpr());
		// The extra icon shows only when fss is non-null and non-empty; it is hidden explicitly
		// otherwise so a recycled row does not keep it.
		if (SeatTypes.getFss() != null && !SeatTypes.getFss().isEmpty()) {
			SetViewUtils.setVisible(viewHolder.traininfo_contrary_to, true);
		} else {
			SetViewUtils.setVisible(viewHolder.traininfo_contrary_to, false);
		}
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// No convertView reuse here: each child row is inflated new, so child 0 keeps the layout's
		// default hint and icon, and only child 1 needs its own text and drawable.
		View view = LayoutInflater.from(context).inflate(
				R.layout.itme_traininfochild, null);
		TextView officialshop = (TextView) view
				.findViewById(R.id.officialshop);
		TextView officialhin = (TextView) view.findViewById(R.id.officialhin);
		ImageView officialiv = (ImageView) view.findViewById(R.id.officialiv);
		officialshop.setText(chli.get(childPosition));
		if (childPosition == 1) {
			officialhin.setText("竭诚为您服务");
			officialiv.setImageDrawable(context.getResources().getDrawable(
					R.drawable.icon_head));
		}
		return view;
	}

	class ViewHolder {
		TextView tvSeatName;
		TextView tvSeatNum;
		TextView tvSeatPrice;
		ImageView iv_sright_arrow;
		ImageView traininfo_contrary_to;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
