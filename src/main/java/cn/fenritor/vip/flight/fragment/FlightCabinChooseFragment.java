/*
 * Lets the user pick cabin filters in a bottom dialog and turns the picks into a label on the bar
 * button plus a comma-joined code string for the search button fragment. The selectable list is
 * built from the parallel arrays CacheFlightData.cabinItems and cabinItems_key. It is shared
 * through CacheFlightData.screenCabinList, so the dialog's adapter and its click handler work on
 * the same ScreenInfo objects. Clicks keep "不限" exclusive with the specific cabins, and Confirm
 * calls refreshCabinNameViewShow to publish the result.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.flight.adapter.FlightSearchCabinChooseListAdapter;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.ScreenInfo;
import cn.fenritor.vip.flight.ui.FlightTicketSearchActivity;
import cn.fenritor.vip.library.customview.button.BarButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 舱位选择
 * 
 */
public class FlightCabinChooseFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.flight_search_cabin)
	BarButton flight_search_cabin;
	/**
	 * Built lazily by initCabinListData; the same list object is assigned to
	 * CacheFlightData.screenCabinList.
	 */
	private List<ScreenInfo> cabinscreenlist;
	private int type;//type=0为首页展示，type=1为机票改签

	public FlightCabinChooseFragment() {
		super();
	}

	public FlightCabinChooseFragment(int type) {
		super();
		this.type  = type;
	}

	/** 创建View */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightcabinchoosefragment,
				container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	/** 页面控件初始化 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		flight_search_cabin.setOnClickListener(this);
		initCabinListData();
		super.onViewCreated(view, savedInstanceState);
	}

	/** 按钮事件处理 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_search_cabin:
			showCabinChooseListDialog();
			break;
		default:
			break;
		}
	}
	/** 查询条件的初始化 */
	private void initCabinListData() {
		// A later call keeps an existing non-empty list and its selections; only a missing or
		// empty list is rebuilt.
		if (cabinscreenlist == null || cabinscreenlist.size() == 0) {
			cabinscreenlist = new ArrayList<ScreenInfo>();
			// cabinItems_key is read with the same index, so it must be at least as long as
			// cabinItems.
			for (int i = 0; i < CacheFlightData.cabinItems.length; i++) {
				ScreenInfo screeninfo = new ScreenInfo();
				screeninfo.setName(CacheFlightData.cabinItems[i]);
				screeninfo.setCode(CacheFlightData.cabinItems_key[i]);
				cabinscreenlist.add(screeninfo);
				// Only the "不限" entry starts selected.
				if ("不限".equals(CacheFlightData.cabinItems[i])) {
					screeninfo.setIschoosed(true);
				}
			}
		}
		CacheFlightData.screenCabinList = cabinscreenlist;
	}
	/** 舱位选择弹框事件处理 */
	private void showCabinChooseListDialog() {
		// Rebuilds the list when the shared cache list is empty.
		if (CacheFlightData.screenCabinList.size() == 0) {
			initCabinListData();
		}
		final CustomDialog dialog = new  CustomDialog(getActivity());

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
		final FlightSearchCabinChooseListAdapter chooselistadapter = new FlightSearchCabinChooseListAdapter(
				getActivity());
		cabinlist_lv.setAdapter(chooselistadapter);
		chooselistadapter.updateData(CacheFlightData.screenCabinList);
		dialog.setContentView(view);
		cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click handler reads cabinscreenlist while the adapter shows
				// CacheFlightData.screenCabinList; after initCabinListData both are the same list.
				ScreenInfo screenInfo = cabinscreenlist.get(arg2);
				String name = screenInfo.getName();
				boolean ischoosed = screenInfo.isIschoosed();
				// Choosing "不限" clears every other entry; clicking it while already chosen does
				// nothing, so it cannot be turned off directly.
				if("不限".equals(name)){
					if(!ischoosed){
						screenInfo.setIschoosed(true);
						for (int i = 0; i < cabinscreenlist.size(); i++) {
							ScreenInfo screenInfo2 = cabinscreenlist.get(i);
							if(i != arg2){
								screenInfo2.setIschoosed(false);
							}
						}
					}
				}else{
					// Clearing a specific cabin: if no specific cabin is left chosen, "不限" is
					// chosen again, so the selection never ends up empty.
					if(ischoosed){//点击的非全部，判断是否全部舱位一共只有一个通道
						screenInfo.setIschoosed(false);
						boolean getallcanclechoose = getallcanclechoose();
						if(getallcanclechoose){
							for (int i = 0; i < cabinscreenlist.size(); i++) {
								ScreenInfo screenInfo2 = cabinscreenlist.get(i);
								if("不限".equals(screenInfo2.getName())){
									screenInfo2.setIschoosed(true);
								}
							}
						}
					}else{
						//全部是否已经选择
						ScreenInfo screenInfo2 = cabinscreenlist.get(0);
						// Choosing a specific cabin first clears the first entry's selection.
						if(screenInfo2.isIschoosed()){//已经选择了，去掉
							screenInfo2.setIschoosed(false);
						}
						screenInfo.setIschoosed(true);
						// When every specific cabin ends up chosen, the selection collapses to
						// "不限" alone. For example, with three specific cabins and two already
						// chosen, picking the third leaves only "不限" chosen.
						boolean getallverifychoose = getallverifychoose();
						if(getallverifychoose){
							for (int i = 0; i < cabinscreenlist.size(); i++) {
								ScreenInfo screenInfo22 = cabinscreenlist.get(i);
								if("不限".equals(screenInfo22.getName())){
									screenInfo22.setIschoosed(true);
								}else{
									screenInfo22.setIschoosed(false);
								}
							}
						}
						
					}
				}
				// Changes are made in place on the shared objects, and the adapter is refreshed
				// after each click.
				chooselistadapter.updateData(cabinscreenlist);
			}
		});
	
		canclebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel only closes the dialog; toggles already made stay in the shared list, and
				// the label is not refreshed.
				dialog.dismiss();
			}
		});
		verifybutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshCabinNameViewShow();
				dialog.dismiss();
			}
		});
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
	/***
	 * 刷新舱位显示
	 */
	public void refreshCabinNameViewShow() {
		StringBuffer stringBuffer = new StringBuffer();
		StringBuffer cabinbuffercode = new StringBuffer();
		// Joins the names and codes of each chosen entry with commas and trims the last comma;
		// e.g. chosen codes A and B build "A,B,", which becomes "A,B".
		for (int i = 0; i < CacheFlightData.screenCabinList.size(); i++) {
			ScreenInfo screenInfo = CacheFlightData.screenCabinList.get(i);
			if (screenInfo.isIschoosed()) {
				stringBuffer.append(screenInfo.getName());
				stringBuffer.append(",");
				
				cabinbuffercode.append(screenInfo.getCode());
				cabinbuffercode.append(",");
			}
		}
		// With nothing chosen the label falls back to "不限" and cabincodescreen keeps its previous
		// value; a chosen "不限" entry adds its own code like any other entry.
		if (cabinbuffercode.length() > 1) {
			((FlightTicketSearchActivity)getActivity()).btnsearchfragment.cabincodescreen = cabinbuffercode.substring(0, cabinbuffercode.length() - 1);
			String cabinvalue = stringBuffer.substring(0, stringBuffer.length() - 1);
			flight_search_cabin.setValue(cabinvalue);
		} else {
			flight_search_cabin.setValue("不限");
		}

	}
	
	
	/**
	 * 判断舱位是否是被全部选中
	 * 
	 * @return 
	 */
	protected boolean getallverifychoose() {
		// Returns true when every entry other than "不限" is chosen; a list holding only "不限" also
		// gives true.
		boolean ischoose = true;
		for (int i = 0; i < cabinscreenlist.size(); i++) {
			ScreenInfo screenInfo = cabinscreenlist.get(i);
			if ("不限".equals(screenInfo.getName())) {
				continue;
			}
			if (!screenInfo.isIschoosed()) {
				ischoose = false;
				break;
			}
		}
		return ischoose;
	}
	
	/**
	 * 判断舱位是否是被全部取消
	 * 
	 * @return 
	 */
	protected boolean getallcanclechoose() {
		// Returns true when no entry other than "不限" is chosen.
		boolean ischoose = true;
		for (int i = 0; i < cabinscreenlist.size(); i++) {
			ScreenInfo screenInfo = cabinscreenlist.get(i);
			if ("不限".equals(screenInfo.getName())) {
				continue;
			}
			if (screenInfo.isIschoosed()) {
				ischoose = false;
				break;
			}
		}
		return ischoose;
	}

}
