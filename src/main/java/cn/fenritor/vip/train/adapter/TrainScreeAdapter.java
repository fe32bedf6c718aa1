/*
 * Backs an expandable filter list. Each group is a filter category with a name and a type label,
 * and its children are options that each carry a chosen flag. Tapping a child edits those flags in
 * place on the group objects passed to the constructor, then redraws, so the caller reads the
 * choices from its own list. Child 0 works as an option that excludes the others: choosing it
 * calls the group's cleanChoose, and choosing any other option clears it. Rows are inflated fresh
 * for each call and convertView is not reused.
 */
package cn.fenritor.vip.train.adapter;

import android.annotation.SuppressLint;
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

/**
 * 筛选
 * @title：TrainScreeAdapter
 *
 */
public class TrainScreeAdapter extends BaseExpandableListAdapter {
	private ArrayList<SCreenGroupItem> list;
	private Context context;

	public TrainScreeAdapter(ArrayList<SCreenGroupItem> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public ScreenChildBase getChild(int groupPosition, int childPosition) {
		// The cast requires the group's child data to hold only ScreenChildBase objects or
		// subtypes.
		return (ScreenChildBase) list.get(groupPosition).getChildata().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Because a new view is made on each call, the listener below always captures the current
		// group and child positions.
		View view = LayoutInflater.from(context).inflate(R.layout.item_new_screen_child, null);
		TextView tv = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
		ImageView ivIsSelect = (ImageView) view.findViewById(R.id.imChecTrue);
		final ScreenChildBase chile = getChild(groupPosition, childPosition);
		tv.setText(chile.getShowValue());
		SetViewUtils.setVisible(ivIsSelect, chile.isChoose());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping option 0 marks it chosen and then hands the rest of the group to
				// cleanChoose.
				if(childPosition==0){
					getChild(groupPosition, 0).setChoose(true);
					getGroup(groupPosition).cleanChoose();
				}else{
					// Any other option toggles, and turning one on clears option 0. If isChooseAll
					// then reports the group fully chosen, the selection falls back to option 0.
					// For example, checking the last unchecked option makes option 0 the chosen
					// one again.
					if(chile.isChoose()){
						chile.setChoose(false);
					}else{
						chile.setChoose(true);
						getChild(groupPosition, 0).setChoose(false);
						
						if(getGroup(groupPosition).isChooseAll()){
							getChild(groupPosition, 0).setChoose(true);
							getGroup(groupPosition).cleanChoose();
						}
					}
				}
				// Redraws every row so each check mark matches the changed flags, not only the row
				// that was tapped.
				notifyDataSetChanged();
			}
		});
		return view;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getChildata().size();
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
	public View getGroupView(
			int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false);
		TextView tV_itme_name = (TextView) view.findViewById(R.id.tV_itme_name);
		TextView tV_itme_type = (TextView) view.findViewById(R.id.tV_itme_type);
		SCreenGroupItem group = getGroup(groupPosition);
		tV_itme_name.setText(group.getShowgroup());
		tV_itme_type.setText(group.getGroupType());
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are the plain positions returned by getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
