/*
 * Drives an expandable filter panel for flight lists. Each group is a filter category whose
 * children are options, and the first child of a group stands for no restriction. Taps write the
 * chosen state straight into the ScreenChildBase objects of the list passed in, so the caller
 * reads the selection from that same list. Each tap then calls notifyDataSetChanged to redraw the
 * check marks.
 */
package cn.fenritor.vip.flight.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.SCreenGroupItem;
import cn.fenritor.vip.train.entity.ScreenChildBase;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class FlightHbListScreenAdapter extends BaseExpandableListAdapter {
	private ArrayList<SCreenGroupItem> list;
	private Context context;

	public FlightHbListScreenAdapter(ArrayList<SCreenGroupItem> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public ScreenChildBase getChild(int groupPosition, int childPosition) {
		// Children are stored untyped in the group and cast here; every child must be a
		// ScreenChildBase.
		return (ScreenChildBase) list.get(groupPosition).getChildata().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		// A new row is inflated on each call and the recycled view is ignored, so no icon or check
		// state from another row carries over.
		view = LayoutInflater.from(context).inflate(R.layout.flight_item_childscreen, null);
		TextView tv = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
		ImageView ivIsSelect = (ImageView) view
				.findViewById(R.id.imChecTrue);
		final ImageView hkgsimg = (ImageView) view
				.findViewById(R.id.flightscreen_hkgsimg);
		final ScreenChildBase chile = getChild(groupPosition, childPosition);
		// Group index 3 shows an airline logo. The resource name is "air_line_" plus the option
		// code in lower case, so code "XY" gives "air_line_xy". The "不限" option is skipped.
		if(groupPosition==3){
			if(!"不限".equals(chile.getShowValue())){
				String code=chile.getCode();
				String xiaoxie=code.toLowerCase();
				String flighticonname="air_line_"+xiaoxie;
				SetViewUtils.set_img_icon((Activity) context, hkgsimg, flighticonname);
			}
		}
		tv.setText(chile.getShowValue());
		SetViewUtils.setVisible(ivIsSelect, chile.isChoose());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the first child marks it chosen, then runs the group's cleanChoose.
				if (childPosition == 0) {
					((ScreenChildBase) getGroup(groupPosition).getChildata().get(0))
							.setChoose(true);
					getGroup(groupPosition).cleanChoose();
				} else {
					// Any other child toggles. Turning one on clears the first child. If the group
					// then reports isChooseAll, the selection goes back to the first child, as
					// when that child is tapped. Turning one off leaves the first child as it is.
					if (chile.isChoose()) {
						chile.setChoose(false);
					} else {
						chile.setChoose(true);
						((ScreenChildBase) getGroup(groupPosition).getChildata().get(0))
								.setChoose(false);
						if (getGroup(groupPosition).isChooseAll()) {
							((ScreenChildBase) getGroup(groupPosition).getChildata().get(0))
									.setChoose(true);
							getGroup(groupPosition).cleanChoose();
						}
					}
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getChildata() == null ? 0 : list.get(
				groupPosition).getChildata().size();
	}

	@Override
	public SCreenGroupItem getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		// Group rows are also inflated fresh each time; the arrow reflects the isExpanded state
		// passed in.
		view = LayoutInflater.from(context).inflate(R.layout.flight_item_groupscreen,
				parent, false);
		TextView tV_itme_name = (TextView) view
				.findViewById(R.id.tV_itme_name);
		TextView tV_itme_type = (TextView) view
				.findViewById(R.id.tV_itme_type);
		ImageView img = (ImageView) view.findViewById(R.id.groupexpandimg);
		SCreenGroupItem group = getGroup(groupPosition);
		tV_itme_name.setText(group.getShowgroup());
		tV_itme_type.setText(group.getGroupType());
		img.setImageResource(isExpanded ? R.drawable.arrow_down
				: R.drawable.arrow_more);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are the group and child positions, which stay stable only while the list's order is
		// unchanged.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
