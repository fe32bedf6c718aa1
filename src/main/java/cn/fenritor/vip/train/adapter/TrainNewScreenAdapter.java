/*
 * Backs a six-group expandable filter list whose children are check boxes labelled from childmap.
 * getChildView restores each box's checked state from the screen beans cached in CacheTrainData.
 * It then attaches a listener that edits one comma-separated field of the shared newScreenBen, for
 * groups 0, 1, 4 and 5 only; groups 2 and 3 have no case. Checking a box appends its label and
 * stores the in list into CacheTrainData, while unchecking removes the label from newScreenBen
 * alone. Group headers come from arrayGorupType.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.NewScreenBen;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainNewScreenAdapter extends BaseExpandableListAdapter {

	/**
	 * Header labels; the array's length fixes the group count at six, so childmap must hold at
	 * least six maps.
	 */
	private String[] arrayGorupType = { "车次类型", "坐席类型", "发车时段", "到达时段", "出发站点", "到达站点" };
	/**
	 * A single bean shared by every listener in this adapter, with one comma-joined field per
	 * group.
	 */
	private NewScreenBen newScreenBen = new NewScreenBen();
	ArrayList<HashMap<Integer, String>> childmap = new ArrayList<HashMap<Integer, String>>();
	/**
	 * Receives newScreenBen again on each check and is the list handed to CacheTrainData, so the
	 * same bean can appear in it many times.
	 */
	ArrayList<NewScreenBen> in = new ArrayList<NewScreenBen>();
	/**
	 * Screen beans read back from CacheTrainData to restore checks: groups 0, 1, 4 and 5 read
	 * indices 0, 1, 2 and 3, capped at the last element, which is the same newScreenBen.
	 */
	ArrayList<NewScreenBen> nb = new ArrayList<NewScreenBen>();
	private Context context;

	public TrainNewScreenAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Replaces the source of child labels as given. Each map must be keyed 0 to size-1, because
	 * getChild looks labels up by child position while getChildrenCount uses the map's size.
	 */
	public void refreshData(ArrayList<HashMap<Integer, String>> chilisList) {
		this.childmap = chilisList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childmap.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not used, so each box gets its
		// checked state and listener set afresh.
		View view = LayoutInflater.from(context).inflate(R.layout.item_new_new_screen_child, parent, false);
		// nb keeps its previous value when the cache is null or empty.
		if (CacheTrainData.getInstance().getScreenBens() != null && !CacheTrainData.getInstance().getScreenBens().isEmpty()) {
			nb = CacheTrainData.getInstance().getScreenBens();
		}
		final CheckBox cb = (CheckBox) view.findViewById(R.id.screed_cb);
		SetViewUtils.setView(cb, childmap.get(groupPosition).get(childPosition));
		List<String> sg;
		switch (groupPosition) {
		case 0:
			// The box is checked if its label is one of the comma-separated values. defaultString
			// turns a null field into "", whose split gives [""], so no non-empty label matches.
			// For example, a getCheciType() of "G,D" checks child "D".
			if (nb != null && !nb.isEmpty() && nb.get(0) != null) {
				sg = Arrays.asList(StringUtils.defaultString(nb.get(0).getCheciType()).split(","));
				for (int i = 0; i < sg.size(); i++) {
					if (sg.contains(childmap.get(groupPosition).get(childPosition))) {
						cb.setChecked(true);
					} else {
						cb.setChecked(false);
					}
				}
			}

			break;
		case 1:
			// Math.min caps the index at nb.size() - 1, so with a single cached bean all four
			// groups read index 0.
			if (nb != null && !nb.isEmpty() && nb.get(Math.min(1, nb.size() - 1)) != null) {
				sg = Arrays.asList(StringUtils.defaultString(nb.get(Math.min(1, nb.size() - 1)).getZwCode()).split(","));
				for (int i = 0; i < sg.size(); i++) {
					if (sg.contains(childmap.get(groupPosition).get(childPosition))) {
						cb.setChecked(true);
					} else {
						cb.setChecked(false);
					}
				}
			}
			break;
		case 4:
			if (nb != null && !nb.isEmpty() && nb.get(Math.min(2, nb.size() - 1)) != null) {
				sg = Arrays.asList(StringUtils.defaultString(nb.get(Math.min(2, nb.size() - 1)).getFrom()).split(","));
				for (int i = 0; i < sg.size(); i++) {
					if (sg.contains(childmap.get(groupPosition).get(childPosition))) {
						cb.setChecked(true);
					} else {
						cb.setChecked(false);
					}
				}
			}

			break;
		case 5:
			if (nb != null && !nb.isEmpty() && nb.get(Math.min(3, nb.size() - 1)) != null) {
				sg = Arrays.asList(StringUtils.defaultString(nb.get(Math.min(3, nb.size() - 1)).getTo()).split(","));
				for (int i = 0; i < sg.size(); i++) {
					if (sg.contains(childmap.get(groupPosition).get(childPosition))) {
						cb.setChecked(true);
					} else {
						cb.setChecked(false);
					}
				}
			}

			break;
		}

		// The listener is attached after setChecked, so restoring the state above does not fire it
		// and values are not appended again.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					switch (groupPosition) {
					case 0:
						// Appends with a comma, so "G" plus a checked "D" becomes "G,D"; an empty
						// or null field takes the label alone.
						if (StringUtils.isEmpty(newScreenBen.getCheciType())) {
							newScreenBen.setCheciType(childmap.get(groupPosition).get(childPosition));
						} else {
							String u = newScreenBen.getCheciType() + "," + childmap.get(groupPosition).get(childPosition);
							newScreenBen.setCheciType(u);
						}
						// Adds the bean to in on every check and passes the whole list to
						// setScreenBens.
						in.add(newScreenBen);
						CacheTrainData.getInstance().setScreenBens(in);

						break;
					case 1:
						if (StringUtils.isEmpty(newScreenBen.getZwCode())) {
							newScreenBen.setZwCode(childmap.get(groupPosition).get(childPosition));
						} else {
							String u = newScreenBen.getZwCode() + "," + childmap.get(groupPosition).get(childPosition);
							newScreenBen.setZwCode(u);
						}
						in.add(newScreenBen);
						CacheTrainData.getInstance().setScreenBens(in);

						break;
					case 4:
						if (StringUtils.isEmpty(newScreenBen.getFrom())) {
							newScreenBen.setFrom(childmap.get(groupPosition).get(childPosition));
						} else {
							String u = newScreenBen.getFrom() + "," + childmap.get(groupPosition).get(childPosition);
							newScreenBen.setFrom(u);
						}
						in.add(newScreenBen);
						CacheTrainData.getInstance().setScreenBens(in);

						break;
					case 5:
						if (StringUtils.isEmpty(newScreenBen.getTo())) {
							newScreenBen.setTo(childmap.get(groupPosition).get(childPosition));
						} else {
							String u = newScreenBen.getTo() + "," + childmap.get(groupPosition).get(childPosition);
							newScreenBen.setTo(u);
						}
						in.add(newScreenBen);
						CacheTrainData.getInstance().setScreenBens(in);
						break;
					}
				} else {
					// Remove the unchecked value from the comma-separated selection
					switch (groupPosition) {
					case 0:
						// Rebuilds the field without the label, so "G,D,K" minus "D" gives "G,K".
						// ArrayList.remove drops only the first match, and removing the last value
						// leaves "". This branch makes no setScreenBens call.
						if (StringUtils.isNotEmpty(newScreenBen.getCheciType())) {
							List<String> au = new ArrayList<String>(Arrays.asList(newScreenBen.getCheciType().split(",")));
							if (au.contains(childmap.get(groupPosition).get(childPosition))) {
								au.remove(childmap.get(groupPosition).get(childPosition));
							}
							StringBuilder sb = new StringBuilder();
							for (String string : au) {
								sb.append(string + ",");
							}
							newScreenBen.setCheciType(sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
						}

						break;
					case 1:
						if (StringUtils.isNotEmpty(newScreenBen.getZwCode())) {
							List<String> au = new ArrayList<String>(Arrays.asList(newScreenBen.getZwCode().split(",")));
							if (au.contains(childmap.get(groupPosition).get(childPosition))) {
								au.remove(childmap.get(groupPosition).get(childPosition));
							}
							StringBuilder sb = new StringBuilder();
							for (String string : au) {
								sb.append(string + ",");
							}
							newScreenBen.setZwCode(sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
						}
						break;
					case 4:
						if (StringUtils.isNotEmpty(newScreenBen.getFrom())) {
							List<String> au = new ArrayList<String>(Arrays.asList(newScreenBen.getFrom().split(",")));
							if (au.contains(childmap.get(groupPosition).get(childPosition))) {
								au.remove(childmap.get(groupPosition).get(childPosition));
							}
							StringBuilder sb = new StringBuilder();
							for (String string : au) {
								sb.append(string + ",");
							}
							newScreenBen.setFrom(sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
						}
						break;
					case 5:
						if (StringUtils.isNotEmpty(newScreenBen.getTo())) {
							List<String> au = new ArrayList<String>(Arrays.asList(newScreenBen.getTo().split(",")));
							if (au.contains(childmap.get(groupPosition).get(childPosition))) {
								au.remove(childmap.get(groupPosition).get(childPosition));
							}
							StringBuilder sb = new StringBuilder();
							for (String string : au) {
								sb.append(string + ",");
							}
							newScreenBen.setTo(sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
						}
						break;
					}
				}
			}
		});
		return view;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// ArrayList.get throws if childmap has no entry at groupPosition.
		return childmap.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return arrayGorupType[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return arrayGorupType.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// A new header is inflated on each call, and only tv_new_itme_type receives text.
		View view = LayoutInflater.from(context).inflate(R.layout.item_new_group_screen, parent, false);

		TextView tv_new_itme_type = (TextView) view.findViewById(R.id.tv_new_itme_type);
		TextView view1 = (TextView) view.findViewById(R.id.tv_new_itme_name);

		// Every pass writes arrayGorupType[groupPosition] for groups 0 to 5, so the header always
		// matches getGroup(groupPosition).
		for (int i = 0; i < arrayGorupType.length; i++) {

			if (groupPosition == 0) {
				SetViewUtils.setView(tv_new_itme_type, arrayGorupType[0]);
			} else if (1 == groupPosition) {
				SetViewUtils.setView(tv_new_itme_type, arrayGorupType[1]);
			} else if (2 == groupPosition) {
				SetViewUtils.setView(tv_new_itme_type, arrayGorupType[2]);
			} else if (3 == groupPosition) {
				SetViewUtils.setView(tv_new_itme_type, arrayGorupType[3]);
			} else if (4 == groupPosition) {
				SetViewUtils.setView(tv_new_itme_type, arrayGorupType[4]);
			} else if (5 == groupPosition) {
				SetViewUtils.setView(tv_new_itme_type, arrayGorupType[5]);
			}
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The list treats children as not selectable; users interact through each row's check box.
		return false;
	}

	public void saveData() {

	}
}
