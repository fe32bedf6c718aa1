/*
 * Shows the seat types of one train as an expandable list, one group per seat type, and opens
 * TrainWriteOrderActivity when a child row is picked. The caller must set tze and trainData before
 * onCreateView runs, because the adapter is built from getTze() there. A group click decides from
 * the seat count whether the group may open. Opening one group closes all the others. When the
 * chosen seat type carries violations, a warning dialog must be confirmed before the order screen
 * starts.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.train.adapter.TrainInfoAdapter;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.entity.Violations;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.port.DialogInterface;
import cn.fenritor.vip.train.ui.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class TrainSeatInfoFragment extends BaseFragment {

	private ExpandableListView expandableListView;
	public TrainInfoAdapter infoAdapter;
	public TrainData trainData; 				//车次信息
	public List<SeatTypes> tze; 			//座位信息
	/**
	 * Group of the last picked child, sent as the "groupPositionID" extra.
	 */
	private int groupPositionID = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acti_seat_info_fragment, container, false);
        expandableListView= (ExpandableListView) view.findViewById(R.id.lv_traininfo);
        infoAdapter = new TrainInfoAdapter(getActivity(), getTze());
		expandableListView.setAdapter(infoAdapter);
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the click, so the group stays closed. "有" lets it open
				// and "无" blocks it. Any other value is parsed as a count: "3" opens the group,
				// while "0" shows the no-tickets toast and blocks it.
				boolean istrue = false;
				if ("有".equals(getTze().get(groupPosition).getSnu())) {
					istrue = false;
				} else if ("无".equals(getTze().get(groupPosition).getSnu())) {
					istrue = true;
				} else {
					int con = Integer.parseInt(getTze().get(groupPosition).getSnu());
					if (con > 0) {
						istrue = false;
					} else {
						ToastUtils.Toast_default( "没票了，请重新选着座位");
						istrue = true;
					}
				}
				return istrue;
			}
		});
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					final int groupPosition, final int childPosition, long id) {
				groupPositionID= groupPosition;
				final Intent intent = new Intent(getActivity(),TrainWriteOrderActivity.class);
				intent.putExtra("groupPositionID", groupPositionID);
				intent.putExtra("trainData", trainData);
				intent.putExtra("select_int", groupPosition);//车次选择项
				// The intent and childPosition are final so the dialog callback can finish and
				// start the intent later. The order screen then opens only after the dialog's
				// execute runs.
				if (tze.get(groupPosition).getFss() != null && !tze.get(groupPosition).getFss().isEmpty()) {
					StringBuilder vio = new StringBuilder();
					for (int i = 0; i < tze.get(groupPosition).getFss().size(); i++) {
						// Joins every violation's vic text with no separator, then adds the
						// confirmation prompt.
						vio.append(((Violations) tze.get(groupPosition).getFss().get(i)).getVic());
					}
					vio.append("\n请选着是否继续以下操作?");
					TrainLogic.TextDialog(getActivity(), "违背提醒", vio.toString(), new DialogInterface() {
						@Override
						public void execute() {
							// The first child row sends isAccoun true; any other child row sends
							// false.
							if (childPosition == 0) {
								intent.putExtra("isAccoun", true);
							} else {
								intent.putExtra("isAccoun", false);
							}
							startActivity(intent);
						}
					});
				} else {
					// With no violations, the same isAccoun rule applies and the order screen
					// opens at once.
					if (childPosition == 0) {
						intent.putExtra("isAccoun", true);
					} else {
						intent.putExtra("isAccoun", false);
					}
					startActivity(intent);
				}
				return false;
			}
		});
		// Collapses every other group when one opens, so at most one seat type is open at a time.
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
				for (int i = 0; i < groupCount; i++) {
					if (i != groupPosition) {
						expandableListView.collapseGroup(i);
					}
				}
			}
		});
		return view;
	}
	
	public void setTrainData(TrainData trainData) {
		this.trainData = trainData;
	}
	public List<SeatTypes> getTze() {
		return tze;
	}
	public void setTze(List<SeatTypes> tze) {
		this.tze = tze;
	}
}
