/*
 * Shows train search results in a pull-to-refresh list and re-runs the query on demand. updateList
 * fills one reused request and sends it. On success it hands the parsed trains to the adapter
 * through refreshDate and shares the response with the host TrainListActivity and its sort
 * fragment; on failure the error layout shows its fail view. Pull-down, pull-up and the retry
 * button all call updateList again, and item taps read the last parsed response to decide what
 * happens.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.train.adapter.TrainListAdapter;
import cn.fenritor.vip.train.entity.DateTimeBen;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.entity.TrainQueryBen;
import cn.fenritor.vip.train.request.TrainQueryRequst;
import cn.fenritor.vip.train.response.TrainQueryResponse;
import cn.fenritor.vip.train.ui.TrainInfoActivity;
import cn.fenritor.vip.train.ui.TrainListActivity;
import cn.fenritor.vip.train.ui.TrainQueryActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.List;

public class TrainListFragment extends BaseFragment {

	private PullToRefreshListView trainList;
	private TrainListAdapter adapter;
	private ContentErrorLayout contentLayout;
	/**
	 * Paging offset for pull-up requests; it grows by 20 per pull-up and is compared against
	 * total.
	 */
	private int start;
	private int total;
	private String tagTimeIn = "2";
	/**
	 * Reused for every query, so fields set by one call, such as the start offset set on pull-up,
	 * stay in place for later calls.
	 */
	private TrainQueryRequst request = new TrainQueryRequst();
	/**
	 * Route and date of the most recent query, which the error layout's retry button sends again.
	 */
	public TrainQueryBen benqBen;
	public TrainQueryResponse response;
	private DateTimeBen ben=new DateTimeBen();
	private List<TrainData> trainDate;
	/**
	 * List last given to the adapter by refreshDate; once isscreen is true, item taps index into
	 * this list instead of trainDate.
	 */
	private List<TrainData> screenDate;
	private boolean isscreen=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_trainlist_fragment, container, false);
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.cl);
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				updateList(getActivity(), benqBen.getFoCity(),
						benqBen.getToCity(), benqBen.getToData(), "2");
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		trainList = new PullToRefreshListView(getActivity());
		// BOTH enables the pull-down reload and the pull-up next-page gestures handled in
		// onActivityCreated.
		trainList.setMode(PullToRefreshBase.Mode.BOTH);
		contentLayout.init(trainList);
		adapter = new TrainListAdapter(getActivity());
		trainList.setAdapter(adapter);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		trainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), TrainInfoActivity.class);
				if(isscreen){
					// Positions are shifted by one, so a tap at position 1 resolves to element 0
					// of the list.
					intent.putExtra("trainDate",(Serializable)screenDate.get(position-1));
				}else {
					intent.putExtra("trainDate",(Serializable) trainDate.get(position - 1));
				}
				// Iss "0" lets each train decide: cbn "Y" opens the detail screen, and "N" only
				// shows that train's msg. Iss "1" shows the response-wide san message for every
				// train.
				if ("0".equals(response.getIss())) {
					TrainData tapped = isscreen ? screenDate.get(position-1) : trainDate.get(position-1);
					if ("Y".equals(tapped.getCbn())) {
						startActivity(intent);
					} else if ("N".equals(tapped.getCbn())) {
						ToastUtils.Toast_default(tapped.getMsg());
					}
				} else if ("1".equals(response.getIss())) {
					ToastUtils.Toast_default(response.getSan());
				}
			}
		});

		trainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Reload reuses the stations and date of the first listed train; with no trains
				// loaded, nothing is sent.
				if (trainDate != null && !trainDate.isEmpty()) {
					updateList(getActivity(), trainDate.get(0).getFsc(), trainDate.get(0).getTsc(), trainDate.get(0).getTsd(), tagTimeIn);
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: with total 45, pull-ups request offsets 20 and 40; the third makes
				// start 60, which is not below 45, so no request is sent.
				start += 20;
				if (start < total) {
					request.setStart(start);
					updateList(getActivity(), trainDate.get(0).getFsc(), trainDate.get(0).getTsc(), trainDate.get(0).getTsd(), tagTimeIn);
				} else {
					// With no further page, the refresh indicator still has to be ended, so a
					// posted runnable completes it and reports that everything is loaded.
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							trainList.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
	}
	
	/**
	 * Fills the shared request from the arguments plus the cached employee level and search type,
	 * records the route in benqBen for retries, then sends the request's XML form.
	 */
	public void updateList(final Context context, String fsc, String tsc, String departdate, String tagTimeIn) {
		Log.e("-","trainRequest_cllx"+DataCache.getSearchType()+ "员工最低值机" + DataCache.getEmpLv());
		request.setFromStation(fsc);
		request.setToStation(tsc);
		request.setTravelPersonId(DataCache.getEmpLv());
		request.setTrainDate(departdate);
		request.setCllx(String.valueOf(DataCache.getSearchType()));
		benqBen = new TrainQueryBen();
		benqBen.setFoCity(fsc);
		benqBen.setToCity(tsc);
		benqBen.setToData(departdate);
		TrainQueryActivity activity = new TrainQueryActivity();
		activity.action(benqBen);
		new ProgressDialog(context).startNetWork(new RequestForJson().trainQuery(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// Results that arrive after the activity is gone or finishing are dropped, so no
				// views are touched.
				if (getActivity() == null || getActivity().isFinishing()) {
					return null;
				}
				LogUtils.e(result);
				response = PraseUtils.parseJson(result, TrainQueryResponse.class);
				// The pull indicator is completed before branching, so it stops on success, on
				// empty results and on errors alike.
				trainList.onRefreshComplete();
				if (response.isSuccess()) {
					trainDate = response.getTds();
					if (trainDate != null && !trainDate.isEmpty()) {
						contentLayout.setSuccessViewShow();
						refreshDate(trainDate);
						((TrainListActivity) getActivity()).setTitle(String.valueOf(trainDate.size()));
						((TrainListActivity) getActivity()).setTig(response.getSan());
						((TrainListActivity) getActivity()).trainSortFragment.setResponse(response);
						((TrainListActivity) getActivity()).trainSortFragment.setTrainDate(trainDate);
						CacheTrainData.getInstance().cleanData();
					}else {
						contentLayout.setFailViewShow("暂无数据！");
					}
				}else{
					contentLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				trainList.onRefreshComplete();
				contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
			}
		});
	}

	/**
	 * Makes the given list the one item taps index into; a caller can pass a subset of trainDate,
	 * and taps then resolve against that subset.
	 */
	public void refreshDate(List<TrainData> trainDate) {
		isscreen=true;
		screenDate=trainDate;
		adapter.refresh(trainDate);
	}
}
