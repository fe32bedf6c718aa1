/*
 * Feeds an expandable list with one group row per Hotel in hts and one child row under each group.
 * refreshAdapter swaps in a new list and asks the list view to redraw. Until it is given a
 * non-null list, the adapter reports zero groups.
 */
package cn.fenritor.vip.approve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.approve.response.ApplyOrderDetailResponse;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 审批单的酒店行程:每组是 hts 里的一个酒店(城市、酒店名、入住日期、费用),每组一个子项。
 */
public class TravelApprovalApplyOrderDetailActivityhotAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Held by reference and not copied, so later changes to the caller's list appear after the
	 * next notifyDataSetChanged.
	 */
	private ArrayList<ApplyOrderDetailResponse.Hotel> hts;

	public TravelApprovalApplyOrderDetailActivityhotAdapter(Context context) {
		super();
		this.context = context;
	}

	public void refreshAdapter(ArrayList<ApplyOrderDetailResponse.Hotel> hts) {
		this.hts = hts;
		notifyDataSetChanged();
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
	public int getGroupCount() {
		// A null list and an empty list both give zero groups.
		return hts == null ? 0 : hts.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every hotel has exactly one child, whatever its data.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return hts.get(groupPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row is inflated on every call.
		View view = LinearLayout.inflate(context, R.layout.group_travel_itme, null);
		ApplyOrderDetailResponse.Hotel hotel = hts.get(groupPosition);
		SetViewUtils.setView((TextView) view.findViewById(R.id.tvToCity), hotel.getHtctnm());
		SetViewUtils.setView((TextView) view.findViewById(R.id.tvFoCity), hotel.getHtnm());
		SetViewUtils.setView((TextView) view.findViewById(R.id.tvDate), hotel.getNtdt());
		// Only the fee goes through FormatUtils.formatPrice; the other three values are shown as
		// the Hotel getters return them.
		SetViewUtils.setView((TextView) view.findViewById(R.id.tvpice), FormatUtils.formatPrice(hotel.getHtfe()));
		return view;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child is the same Hotel object as its group, because each group has a single child.
		return hts.get(groupPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The child row comes from the layout alone; no hotel data is bound into it.
		return LayoutInflater.from(context).inflate(R.layout.itme_shenpi_chlid, null);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
