/*
 * Shows a paged list of train refund orders inside a ContentErrorLayout, which switches between
 * the list and an error view. Every load goes through RefreshView, which builds a new request from
 * the current start offset and filter values. On success it passes the parsed orders to the
 * adapter, replacing or appending by the clear flag, and reports the row count to the hosting
 * TrainOrderInfoActivity. Pull-down resets start to 0; pull-up moves it forward by 20 and fetches
 * only when the adapter already holds exactly that many rows. The listeners set in
 * onActivityCreated rely on the list view and adapter built in onCreateView.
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
import cn.fenritor.vip.train.adapter.TrainrefundOrderAdapter;
import cn.fenritor.vip.train.entity.TrainOrderScreen;
import cn.fenritor.vip.train.entity.TrainReturn;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.request.SearchTrainReturnTicketRequest;
import cn.fenritor.vip.train.response.SearchTrainReturnTicketResponse;
import cn.fenritor.vip.train.ui.TrainOrderInfoActivity;
import cn.fenritor.vip.train.ui.TrainReturnOrderDetailsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class TrainRefundOrderFragment extends BaseFragment{
	private ContentErrorLayout				contentLayout;
	private PullToRefreshListView 		listView;
	/**
	 * Offset of the first record to request; moves in steps of 20, one page per pull-up.
	 */
	private int 							start;						//起始数值 								
	private int 							total;							//一共的条数
	private TrainrefundOrderAdapter			trainrefundOrderAdapter;
	private SearchTrainReturnTicketRequest returnTicketRequest;
	private SearchTrainReturnTicketResponse returnTicketResponse;
	List<TrainReturn>     cos;
	/**
	 * When set, pull refreshes send its order type, dates, travel type and name as filters; when
	 * null they use empty filters with cllx "1".
	 */
	public TrainOrderScreen screen;
	/**
	 * Sent as queryRange on every load.
	 */
	public String cxflag = "1";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_refund_order_fragment, container, false);
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView);
		contentLayout.setRightButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		// Retry button: reloads from offset 0 with empty filters and clears the list.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				start = 0;
				returnTicketRequest.setStart(start);
				RefreshView("","","","",cxflag,"",true);
			}
		});
		trainrefundOrderAdapter= new TrainrefundOrderAdapter(getActivity());
		listView.setAdapter(trainrefundOrderAdapter);
		returnTicketRequest = new SearchTrainReturnTicketRequest();
		RefreshView("", "", "", "",cxflag,"",true);
		return contentLayout;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				returnTicketRequest.setStart(start);
				if (screen != null) {
					RefreshView(TrainLogic.tovl(screen.orderType), screen.stopTime,
							screen.startTime, TrainLogic.xllx(screen.veTraveType), cxflag, screen.name, true);
				}else {
					RefreshView("","", "", "1",cxflag, "", true);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: after a first page of 20 rows, start becomes 20 and the adapter count
				// is 20, so offset 20 is fetched. If only 15 rows came back, 20 does not equal 15
				// and no request is sent.
				start += 20;
				if (start == trainrefundOrderAdapter.getCount()) {
					returnTicketRequest.setStart(start);
					if (screen != null) {
						RefreshView(TrainLogic.tovl(screen.orderType), screen.stopTime,
								screen.startTime, TrainLogic.xllx(screen.veTraveType),cxflag, screen.name, false);
					}else {
						RefreshView("","", "", "1",cxflag,"", false);
					}
				}else {
					// No further page is fetched; this ends the refresh indicator and tells the
					// user that all data has loaded.
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete(); 
							ToastUtils.Toast_default(  "数据已加载完成");
						}
					}, 500);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the record at position-1 in the adapter's list and opens the refund detail
				// screen with its rid as the "Orderid" extra.
				String oderidString = trainrefundOrderAdapter.list.get(position-1).getRid();
				Intent intent = new Intent(getActivity(),TrainReturnOrderDetailsActivity.class);
				intent.putExtra("Orderid", oderidString);
				startActivity(intent);
			}
		});
	}
	/**
	 * isclaer goes to addall as its clear flag. When it is false, the load is a pull-up page, and
	 * a failure undoes the offset step.
	 */
	public void RefreshView(String orderStatus,String endDate,String beginDate,String cllx,String queryRange,String contacts,final boolean isclaer) {
		returnTicketRequest = new SearchTrainReturnTicketRequest();
		returnTicketRequest.setStart(start);
		returnTicketRequest.setPassengerName(contacts);//passengerName
		returnTicketRequest.setBeginDate(beginDate);
		returnTicketRequest.setEndDate(endDate);
		returnTicketRequest.setOrderStatus(orderStatus);//orderStatus
		returnTicketRequest.setCllx(cllx);//查询类型
		returnTicketRequest.setQueryRange(queryRange);
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().searchTrainReturnTicket(returnTicketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The response can arrive after the activity is finishing or gone, so the UI is
				// touched only while it is still alive.
				if (getActivity() != null && !getActivity().isFinishing()) {
					listView.onRefreshComplete();
					// Turns on both pull directions after each successful reply.
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					returnTicketResponse = PraseUtils.parseJson(json, SearchTrainReturnTicketResponse.class);//解析返回的json数据
					if (returnTicketResponse.isSuccess()) {
						contentLayout.setSuccessViewShow();
					    cos = returnTicketResponse.getTrs();
						// A null or empty page is still passed to addall. The "no data" view
						// appears only if the adapter ends with no rows, so an empty appended page
						// leaves earlier rows on screen.
						if (cos == null || cos.isEmpty()) {
							trainrefundOrderAdapter.addall(cos,isclaer);
							if (trainrefundOrderAdapter.getCount() == 0) {
								contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_internodata));
							}
						}else {
							trainrefundOrderAdapter.addall(cos,isclaer);
						}
						refreshCoun();
					}else {
						// The server reported failure; its rtp text is shown as the error message.
						contentLayout.setFailViewShow(returnTicketResponse.getRtp());
						refreshCoun();
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A failed pull-up moves start back by 20, for example from 40 to 20, so the next
				// pull-up asks for the same page again.
				if (!isclaer) {
					start -= 20;
				}
				if (getActivity() != null && !getActivity().isFinishing()) {
					listView.onRefreshComplete();
					contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
				}
			}
		});
		
	}
	/**
	 * Sends the adapter's row count to the host activity as title count 2. The cast requires that
	 * the host is a TrainOrderInfoActivity.
	 */
	public void refreshCoun() {
		((TrainOrderInfoActivity)getActivity()).setTitleCoun(2,trainrefundOrderAdapter.getCount());
	}
	/**
	 * Lets the host set the offset, for example 0, before it calls RefreshView with new filters.
	 */
	public void resetStart(int con) {
		start = con;
		returnTicketRequest.setStart(con);
	}
}
