/*
 * Shows a pageable, pull-to-refresh list of train orders inside a host that must be
 * TrainOrderInfoActivity. Every load goes through RefreshView, which writes the filter values into
 * one shared SearchTrainOrderRequest and sends it. The callers set the request's start offset
 * separately, before the call. The parsed TrainOrders go into the adapter, replacing rows on a
 * refresh or appending them on a load-more. Pull-down resets the offset to 0, pull-up advances it
 * by 20, and a failed or empty load-more steps it back. After a reply, or a network failure, the
 * row count is reported to the host.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import cn.fenritor.vip.train.adapter.CommonOrderAdapter;
import cn.fenritor.vip.train.entity.TrainOrderScreen;
import cn.fenritor.vip.train.entity.TrainOrders;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.request.SearchTrainOrderRequest;
import cn.fenritor.vip.train.response.SearchTrainOrderResponse;
import cn.fenritor.vip.train.ui.TrainOrderDetailsActivity;
import cn.fenritor.vip.train.ui.TrainOrderInfoActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.List;

/**
 * 常规订单
 */
public class CommonOrderFargment extends BaseFragment  {

	private CommonOrderAdapter commonOrderAdapter;
	private SearchTrainOrderResponse searchTrainOrderResponse;
	private PullToRefreshListView listView;
	/**
	 * One request object is reused for every load, so the offset and filters from the last call
	 * stay in it until they are overwritten.
	 */
	private SearchTrainOrderRequest request = new SearchTrainOrderRequest();
	List<TrainOrders> cos;
	/**
	 * The filter chosen on the host; while it is null, loads send empty filter strings.
	 */
	public TrainOrderScreen screen;
	/**
	 * The offset of the next page, moved in steps of 20; every change is mirrored into request.
	 */
	public int start;
	/**
	 * Passed as the query range on every load.
	 */
	public String cxflag = "1";
	private ContentErrorLayout contentLayout;
	private TrainOrders trainOrders;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(
				R.layout.common_order_fragment, container, false);
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView);
		// Clears the filter and the host's data and resets the offset to 0; it does not start a
		// new load itself.
		contentLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						screen = null;
						((TrainOrderInfoActivity)getActivity()).clearData();
						start = 0;
						request.setStart(start);
					}
				});
		contentLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						getActivity().finish();
					}
				});
		// The first load uses empty filters and isclare false, so the adapter appends rather than
		// replaces.
		RefreshView("", "", "", "", cxflag, "", false);
		return contentLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		commonOrderAdapter = new CommonOrderAdapter(getActivity());
		// BOTH enables pull-down refresh and pull-up load-more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(commonOrderAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				request.setStart(start);
				if (screen != null) {
					// Filter values pass through TrainLogic first; stopTime goes in as the end
					// date and startTime as the begin date, matching RefreshView's parameter
					// order.
					RefreshView(
							TrainLogic.covl(screen.orderType),
							screen.stopTime,
							screen.startTime,
							TrainLogic.xllx(screen.veTraveType),
							cxflag,
							screen.name, true);
				} else {
					RefreshView( "", "", "", "", cxflag,"",true);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				start += 20;
				// Another page is requested only when the advanced offset equals the rows already
				// shown, which holds while every earlier page came back with 20 rows. For example,
				// with 40 rows shown and start moving from 20 to 40, a third page loads; with 33
				// rows shown, the test fails.
				if (start == commonOrderAdapter.getCount()) {
					// 优先判断 是否加载完成 在进行加载
					request.setStart(start);
					if (screen != null) {
						RefreshView(
								TrainLogic.covl(screen.orderType),
								screen.stopTime,
								screen.startTime,
								TrainLogic.xllx(screen.veTraveType),
								cxflag,
								screen.name, false);
					} else {
						RefreshView( "","","","",cxflag,"",false);
					}
				} else {
					// 数据已全部加载
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is reduced by one before indexing the adapter's list, so
				// position 1 maps to the first order. That order's getOrd value is passed to the
				// details screen under the key Orderid.
				trainOrders = commonOrderAdapter.list.get(position - 1);
				Intent intent = new Intent(getActivity(), TrainOrderDetailsActivity.class);
				intent.putExtra("Orderid", (Serializable) trainOrders.getOrd());
				startActivity(intent);
			}
		});
	}

	/**
	 * 刷新数据
	 * 
	 * @param orderStatus
	 *            订单状态 开始
	 * @param endDate
	 *            截止时间
	 * @param beginDate
	 *            起始时间
	 * @param cllx
	 *            列车类型
	 * @param queryRange
	 *            查询范围
	 * @param contacts
	 *            联系人姓名
	 * @param isclare
	 *            true 刷新 false 加载
	 */
	public void RefreshView(String orderStatus, String endDate,
			String beginDate, String cllx, String queryRange, String contacts,
			final boolean isclare) {
		request.setBeginDate(beginDate);
		request.setOrderStatus(orderStatus);
		request.setEndDate(endDate);
		request.setCllx(cllx);
		request.setQueryRange(queryRange);
		request.setContacts(contacts);
		// The request is serialized with toXML and sent through ProgressDialog. Both callbacks
		// first check that the activity exists and is not finishing, so a reply that arrives after
		// the screen closes changes nothing.
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson().searchTrainOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (getActivity() != null
								&& !getActivity().isFinishing()) {
							listView.onRefreshComplete();
							searchTrainOrderResponse = PraseUtils.parseJson(
									json, SearchTrainOrderResponse.class);
							if (searchTrainOrderResponse.isSuccess()) {
								contentLayout.setSuccessViewShow();
								cos = searchTrainOrderResponse.getTods();
								// An empty or missing list still goes to the adapter together with
								// isclare. The no-data message is shown unless earlier rows stay.
								if (cos == null || cos.isEmpty()) {
									if (isclare || commonOrderAdapter.getCount() == 0) {
										contentLayout
												.setFailViewShow(getActivity()
														.getResources()
														.getString(R.string.flight_internodata));
									}
									commonOrderAdapter.addAll(cos, isclare);
									// An empty page is not counted: the offset goes back, and the
									// next pull-up asks for the same start again.
									undoPageStart(isclare);
									refreshCount();
								} else {
									commonOrderAdapter.addAll(cos, isclare);
								}
							} else {
								// When the server reports failure, its getRtp text is shown in the
								// fail view and a load-more offset is stepped back.
								contentLayout
										.setFailViewShow(searchTrainOrderResponse
												.getRtp());
								undoPageStart(isclare);
							}
							refreshCount();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						if (getActivity() != null
								&& !getActivity().isFinishing()) {
							// A network failure stops the spinner, rolls a load-more offset back
							// and shows the network error text.
							listView.onRefreshComplete();
							undoPageStart(isclare);
							contentLayout.setFailViewShow(getActivity()
									.getResources().getString(
											R.string.flight_interneterror));
							if (getActivity() != null
									&& !getActivity().isFinishing()) {
								refreshCount();
							}
						}
					}
				});
	}

	/**
	 * Passes 1 and the adapter's row count to the host's setTitleCoun; the cast requires the host
	 * to be TrainOrderInfoActivity.
	 */
	public void refreshCount(){
		((TrainOrderInfoActivity) getActivity()).setTitleCoun(1, commonOrderAdapter.getCount());
	}

	/**
	 * Lets the host set the paging offset while keeping the field and the request in step.
	 */
	public void resetStart(int con) {
		start = con;
		request.setStart(con);
	}

	/**
	 * Steps a load-more offset back by one page so that a failed or empty page is requested again.
	 * For example, start 40 becomes 20, and the next pull-up makes it 40 again. Refreshes, and
	 * offsets below 20, are left unchanged.
	 */
	private void undoPageStart(boolean isclare) {
		if (!isclare && start >= 20) {
			start -= 20;
			request.setStart(start);
		}
	}
}
