/*
 * Shows travel approvals requested with approval status "1" in a pull-to-refresh list, loaded in
 * pages through the approvalListBPM request. onCreateView builds the views and starts the first
 * load; onActivityCreated creates the adapter and the pull handlers. arequest sends the request
 * and fills the adapter in its success callback. The pull handlers share the start offset with
 * bpmRequest. After each successful, non-empty load the fragment broadcasts the row count under
 * action TRAVEAPPROVED.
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
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

public class TravelApprovedFragment extends BaseFragment {

	public TravelApprovalPendingAdapter adapter;
	private PullToRefreshListView listView;
	private ContentErrorLayout contentLayout;
	private int start;
	private ApprovalListBPMResponse response;
	public TravelSceedBen sceedBen = new TravelSceedBen();
	public ApprovalListBPMRequest bpmRequest = new ApprovalListBPMRequest();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_travel_approved_fragment, container, false);
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.content_travel_layout);
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				// The retry button repeats the first load with the same arguments.
				arequest(true,"");
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView);
		// The first load starts here, before onActivityCreated creates the adapter that the
		// success callback fills.
		arequest(true,"");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new TravelApprovalPendingAdapter(getActivity(), 1);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down resets the offset to 0 and then loads with true, as the first load
				// does.
				start = 0;
				bpmRequest.setStart(start);
				arequest(true,"");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next page is requested only when the offset, stepped by 20, equals the rows
				// already held. Example: a first load of 20 rows makes start 20, which equals the
				// count, so rows from offset 20 are fetched. A first load of 15 rows gives 20
				// against 15, so no request is sent and after 500 ms the spinner stops with a
				// "loaded" toast. start still grows on every pull, whichever branch runs.
				start += 20;
				if (start == adapter.getCount()) {
					bpmRequest.setStart(start);
					arequest(false,"");
				} else {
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

	/**
	 * bl is passed on to adapter.addAll; it is true for the first, retry and pull-down loads and
	 * false for paging. name goes to setCxygxm, and every caller here passes an empty string.
	 */
	public void arequest(Boolean bl,String name) {
		bpmRequest.setApprovalStatu("1");
		bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
		bpmRequest.setEndDate(DateUtils.getStringDateShort());
		bpmRequest.setCxygxm(name);
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().approvalListBPM(bpmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// The callback can arrive after the activity has finished, so views are touched
				// only while it is still alive.
				if (getActivity() != null && !getActivity().isFinishing()) {
				    listView.onRefreshComplete();
				    response = PraseUtils.parseJson(json, ApprovalListBPMResponse.class);
				    if(response.isSuccess()){
				    	 adapter.addAll(response.getOds(), bl);
						    if(adapter.getCount() > 0){
				    	 contentLayout.setSuccessViewShow();
						    	Intent intent = new Intent();
						    	intent.putExtra("type", 2);
						    	intent.putExtra("count", String.valueOf(adapter.getCount()));
						    	intent.setAction("TRAVEAPPROVED");
						    	getActivity().sendBroadcast(intent);
						}
						    else
						    	contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_internodata));
				    }else{
					    contentLayout.setFailViewShow(response.getRtp());
				    }
				   
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
				}		
			}
		});
	}
}
