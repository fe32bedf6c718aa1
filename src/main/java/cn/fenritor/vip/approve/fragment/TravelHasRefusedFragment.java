/*
 * Shows travel approvals requested with approval status "2" in a pull-to-refresh list loaded by
 * the approvalList request, using the same offset paging as the approved list. onCreateView starts
 * the first load and builds the views, and onActivityCreated adds the adapter and the pull
 * handlers. arequest fills the adapter and broadcasts the row count under action TRAVEAPPROVED,
 * with type 3 and the key refuseCount.
 */
package cn.fenritor.vip.approve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.vip.approve.adapter.TravelApprovalPendingAdapter;
import cn.fenritor.vip.approve.entity.TravelSceedBen;
import cn.fenritor.vip.approve.request.ApprovalListBPMRequest;
import cn.fenritor.vip.approve.response.ApprovalListBPMResponse;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.DateUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

public class TravelHasRefusedFragment extends BaseFragment{
	
	public TravelApprovalPendingAdapter adapter;
	private PullToRefreshListView listView;
	private ContentLayout contentLayout;
	private int  start;
	private ApprovalListBPMResponse response;
	public TravelSceedBen sceedBen ;
	public ApprovalListBPMRequest bpmRequest = new ApprovalListBPMRequest();
	private int total;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_travel_has_refused_fragmnet, container, false);
		// The request is sent before contentLayout and listView are assigned. Its callback uses
		// listView and adapter, so the response has to arrive after these lines and after
		// onActivityCreated has run.
		arequest(true);
        contentLayout = (ContentLayout) view.findViewById(R.id.content_has_refused_layout);
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new  TravelApprovalPendingAdapter(getActivity(),2);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				bpmRequest.setStart(start);
			    arequest(true);   
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// This uses the same paging rule as the approved list. With 20 rows held, start
				// becomes 20 and the next page is fetched; with fewer rows no request is sent, and
				// the spinner stops after 500 ms.
				start += 20;
				if(start==adapter.getCount() ){
		    		bpmRequest.setStart(start);
		    		arequest(false); 
		    	}else{
		    		new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
	
						}
					}, 500);
				}	
			}	
		});
	}
	public void arequest(Boolean bl) {
		bpmRequest.setApprovalStatu("2");
		bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
		bpmRequest.setEndDate(DateUtils.getStringDateShort());
		// Unlike the approved list, this calls approvalList rather than approvalListBPM, yet it
		// parses the reply into the same ApprovalListBPMResponse type.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().approvalList(bpmRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				response = PraseUtils.parseJson(json, ApprovalListBPMResponse.class);
				listView.onRefreshComplete();
				if(response.isSuccess()){
					adapter.addAll(response.getOds(), bl);
					// The count broadcast goes out on every successful response, even when the
					// list is empty, but only while an activity is attached.
					Intent intent = new Intent();
					intent.setAction("TRAVEAPPROVED");
					intent.putExtra("type", 3);
					intent.putExtra("refuseCount", String.valueOf(adapter.getCount()));
					if (getActivity() != null) {
						getActivity().sendBroadcast(intent);
					}
					}else{
						ToastUtils.Toast_default(response.getRtp());
					}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// On failure the spinner stops and the message passed to the callback is shown as
				// a toast.
				listView.onRefreshComplete();
				ToastUtils.Toast_default(msg);
			}
		});
				
	}
	
}
