/*
 * Feeds an ExpandableListView with trip segments (Traffice), one group row per segment and exactly
 * one child row beneath each. Data arrives only through refreshAdapter, which swaps in the list
 * reference and triggers a redraw; until then the adapter reports zero groups. Group rows show the
 * dpctnm and arctnm names, the dpdt value, a formatted trcst price and an icon chosen by tftp. The
 * child row is a static layout with no data bound to it.
 */
package cn.fenritor.vip.approve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.approve.entity.Traffice;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class TravelApprovalApplyOrderDetailActivityAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<Traffice> ret;

	public TravelApprovalApplyOrderDetailActivityAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later edits to that list change what
	 * is shown after the next redraw.
	 */
	public void refreshAdapter(ArrayList<Traffice> ret) {
		this.ret = ret;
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
		return ret == null ? 0 : ret.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, whatever its position.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ret.get(groupPosition);
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		 // A new row is inflated on each call and convertView is ignored, so the icon always
		 // starts from the layout's own default.
		 View view = LinearLayout.inflate(context, R.layout.group_travel_itme, null);
		 TextView tocity = (TextView) view.findViewById(R.id.tvToCity);
		 TextView focity = (TextView) view.findViewById(R.id.tvFoCity);
		 TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
		 TextView tvpice = (TextView) view.findViewById(R.id.tvpice);
		 ImageView ivXingcheng = (ImageView) view.findViewById(R.id.ivXingcheng);
		 SetViewUtils.setView(tocity, ret.get(groupPosition).getDpctnm());
		 SetViewUtils.setView(focity, ret.get(groupPosition).getArctnm());
		 SetViewUtils.setView(tvDate, ret.get(groupPosition).getDpdt());
		 SetViewUtils.setView(tvpice, FormatUtils.formatPrice(ret.get(groupPosition).getTrcst()));
		 // tftp "2" shows train_icon and "1" shows feiji_icon; for any other value the image from
		 // the layout stays unchanged.
		 if("2".equals(ret.get(groupPosition).getTftp())){
			 ivXingcheng.setImageDrawable(context.getResources().getDrawable(R.drawable.train_icon));
		 }else if("1".equals(ret.get(groupPosition).getTftp())){
			 ivXingcheng.setImageDrawable(context.getResources().getDrawable(R.drawable.feiji_icon));
		 } 
		return view;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The single child returns the same Traffice object as its group.
		return ret.get(groupPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.itme_shenpi_chlid, null);
		return inflate;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// IDs are plain positions, so they match the same item only while the list keeps its
		// order.
		return true;
	}

}
