/*
 * Shows a flight's cabin list in an expandable list wrapped in a ContentErrorLayout, and lets the
 * hosting activity push data in and switch between the success and failure views. The adapter is
 * created empty in onCreateView and attached in onViewCreated. setRefreshCabinViewShow then feeds
 * it data and opens the first group when that group has children. The retry button calls back into
 * FlightTicketCabinListActivity to repeat the cabin request, and the cancel button finishes the
 * activity. Group taps are swallowed, and the expand listener collapses the other groups, so only
 * code-driven expansion opens a group and at most one stays open.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.flight.adapter.FlightCabinListExpandAdapter;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.vip.flight.response.FlightTicketDetailRes;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.flight.ui.FlightTicketCabinListActivity;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightCabinListFragment extends BaseFragment {

	@ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.flight_ticketdetailexpandlistview)
	ExpandableListView ticketdetailexpandlistview;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightticketdetailcabin_fragment, container,false);
		ViewUtils.inject(this,view);
		// The adapter starts with null data and is only attached to the list in onViewCreated.
		// setRefreshCabinViewShow and getDetailExpandAdapter depend on this field, so they must
		// not run before onCreateView.
		expandAdapter = new FlightCabinListExpandAdapter(getActivity(),null,ticketdetailexpandlistview,null);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		// Registering the list as the success view lets contralSuccessViewShow and
		// contralFailViewShow toggle between the list and the error content.
		contenterrorlayout.setSuccessView(ticketdetailexpandlistview);
		//点错重试
		contenterrorlayout.setLeftButtonOnclickListener(null,null,new ContentErrorLayoutInterface(){

			@Override
			public void doButtonOnclick() {
				// The cast requires the host to be FlightTicketCabinListActivity; any other host
				// throws ClassCastException when retry is tapped.
				FlightTicketCabinListActivity cabinlistactivity=(FlightTicketCabinListActivity) getActivity();
				cabinlistactivity.doMoreCabinRequest();
			}
			
		});
		//无数据取消
		contenterrorlayout.setRightButtonOnclickListener(null,null,new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				//点击取消操作
				getActivity().finish();
			}
		});
		ticketdetailexpandlistview.setAdapter(expandAdapter);
		// A null indicator removes the default expand arrow from group rows.
		ticketdetailexpandlistview.setGroupIndicator(null);
		// The click listener consumes every group tap, so the user cannot toggle groups; only
		// expandGroup calls, such as the one in setRefreshCabinViewShow, open them.
		ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
		ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
	}
	private FlightCabinListExpandAdapter expandAdapter;
	/**
	 * 更新舱位数据
	 */
	public void setRefreshCabinViewShow(FilghtTicketListingInfo fightticketinfo,FlightTicketDetailRes ticketdetailresponse, ArrayList<FlightDetailParentGroudList> parentgrouplist) {
		expandAdapter.updataExpandDetailData(fightticketinfo,ticketdetailresponse,parentgrouplist);
	    
	    // Only group 0 is opened, and only if it has child entries; an empty group list leaves
	    // everything collapsed. A null parentgrouplist would throw here, after the adapter has
	    // already been updated.
	    if(parentgrouplist.size()>0){
	    	FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(0);
	    	List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
	    	
	    	if(childlistinfo!=null&&childlistinfo.size()>0){
	    		ticketdetailexpandlistview.expandGroup(0);
	    	}
	    }
	}
	/**
	 * 返回适配器
	 */
	public FlightCabinListExpandAdapter getDetailExpandAdapter() {
		return this.expandAdapter;
	}
	/**
	 * 显示成功界面
	 */
	public void contralSuccessViewShow() {
		contenterrorlayout.setSuccessViewShow();
	}
	/**
	 * 显示失败界面
	 */
	public void contralFailViewShow(String rtp,int i) {
		contenterrorlayout.setFailViewShow(rtp);
	}
	
	ExpandableListView.OnGroupExpandListener ongroupexpandListener=new ExpandableListView.OnGroupExpandListener() {
		
		@Override
		public void onGroupExpand(int groupPosition) {
			// 展开单个group
            for(int i=0,count= expandAdapter.getGroupCount();i<count;i++){
            	if(groupPosition!=i){
            		ticketdetailexpandlistview.collapseGroup(i);
            	}
            }
			
			
		}
	};
	ExpandableListView.OnGroupClickListener onGroupClickListener=new ExpandableListView.OnGroupClickListener() {
		
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			
			// Returning true marks the click as handled, which stops the list's built-in
			// expand/collapse toggle.
			return true;
		}
	};
}
