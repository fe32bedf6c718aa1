/*
 * Loads the normal ticket order list into a pull-to-refresh list inside one tab page. A pull down,
 * or construction at position 0, calls getRequestData(true), which resets the request start to 0
 * and replaces the list. A pull up moves the start past the rows already shown and appends the
 * reply. orderesponse holds the accumulated orders the adapter shows. After each reply that
 * arrives while the activity is alive, the row count is reported to the host through
 * listinginterface.
 */
package cn.fenritor.vip.flight.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.adapter.FlightNormalOrderListAdapter;
import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.entity.FlightQueryTicketOrderRequest;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;
import cn.fenritor.vip.flight.response.FlightQueryTicketOrderResponse;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 
* 类说明  正常订单
 */
public class FlightNormalOrderListPager extends FlightOrderListInfoBasePager {
	/**
	 * Adapter whose row count drives both the pull-up start index and the count reported to the
	 * host.
	 */
	private FlightNormalOrderListAdapter orderlistadapter;

	/**
	 * Request object taken from the tab data; its start value is changed in place before each
	 * call, so the tab data holds the same values.
	 */
	private FlightQueryTicketOrderRequest normalorderRequest;

	/**
	 * Accumulated response; while null, the next successful reply is treated as a first page
	 * instead of being appended.
	 */
	private FlightQueryTicketOrderResponse orderesponse;

	public FlightNormalOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData, FlightOrderListingInterface listinginterface, int position) {
		super(context, listinginterface, position,flightOrderListTabStripData);

		// The cast requires the tab data for this page to carry a FlightQueryTicketOrderRequest;
		// any other type throws ClassCastException here.
		this.normalorderRequest = (FlightQueryTicketOrderRequest) flightOrderListTabStripData.getClzaa();

		orderlistadapter = new FlightNormalOrderListAdapter(context);
		baserefreshlistview.setAdapter(orderlistadapter);
		baserefreshlistview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						getRequestData(true);

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						// The start follows the rows already shown: with 10 rows loaded, the next
						// request asks from 11.
						normalorderRequest.setStart(orderlistadapter.getCount() + 1);
						getRequestData(false);

					}
				});

		// Only the tab at position 0 loads when built; other positions wait for a pull or a call
		// from the host.
		if (position == 0) {
			getRequestData(true);
		}

	}

	@Override
	public void getRequestData(final boolean islean) {
		// A clean load restarts from 0, so the reply replaces the list rather than extending it.
		if (islean) {
			normalorderRequest.setStart(0);
		}
		ProgressDialog progressdialog = new ProgressDialog(context, true);
		progressdialog.startNetWork(new RequestForJson().queryTicketOrder(normalorderRequest.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String data) {
				// Replies that arrive after the activity starts finishing are dropped, so the
				// views of a closing screen are not touched.
				if ((Activity) context != null && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					FlightQueryTicketOrderResponse orderesponsedata = PraseUtils.parseJson(data, FlightQueryTicketOrderResponse.class);
					// Clearing orderesponse here sends a clean load's reply into the first-page
					// branch below and turns pull-up back on.
					if (islean) {
						orderesponse = null;
						orderlistadapter.updateData(null);
						baserefreshlistview.setMode(Mode.BOTH);
					}

					if (orderesponsedata.isSuccess()) {

						// Also taken by a pull-up that follows cleanAdapterData, so that reply is
						// shown as a new list.
						if (orderesponse == null) {

							contralSuccessViewShow();

							orderesponse = orderesponsedata;
							orderlistadapter.updateData(orderesponse.getOds());
							// An empty first page shows the no-data message, marks the tab as
							// first and allows pull-down only. If the page was filtered, the host
							// restores its filter view.
							if (orderesponse.getOds() == null || orderesponse.getOds().size() == 0) {
								contralFailViewShow("暂无订单数据!", 0);
								flightOrderListTabStripData.setIsfirst(true);
								baserefreshlistview.setMode(Mode.PULL_FROM_START);
								if (isscreen) {
									listinginterface.restoreScreenViewShow(position);
								}

							}

						} else {
							// A non-empty page is appended to the stored list and rebound. An
							// empty page means nothing more to load, so pull-up is turned off and
							// a toast says all data is loaded.
							if (orderesponsedata.getOds() != null && orderesponsedata.getOds().size() > 0) {
								orderesponse.getOds().addAll(orderesponsedata.getOds());
								orderlistadapter.updateData(orderesponse.getOds());
								baserefreshlistview.setMode(Mode.BOTH);
							} else {
								baserefreshlistview.setMode(Mode.PULL_FROM_START);
								ToastUtils.Toast_default("数据已经加载完毕！");
							}
						}

					} else {
						// A failed load-more keeps the current rows; only a clean load replaces
						// them with the server's message.
						if (islean) {
							contralFailViewShow(orderesponsedata.getRtp(), 0);
							orderlistadapter.updateData(null);
						}
					}
					listinginterface.refreshPagerCount(position, orderlistadapter.getCount());
				}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
				if ((Activity) context != null && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					// On a network failure only a clean load shows the error view and marks the
					// tab as first; a failed pull-up just ends the refresh animation.
					if (islean) {
						contralFailViewShow(context.getResources().getString(R.string.flight_interneterror), 0);
						flightOrderListTabStripData.setIsfirst(true);
					}
				}
			}
		});

	}

	@Override
	public int getChildView() {
		return R.layout.flightorderlistview;
	}

	@Override
	public void cleanAdapterData() {
		// Resetting orderesponse makes the next successful reply start a new list, and the host is
		// sent the adapter's count after clearing.
		orderesponse = null;
		orderlistadapter.updateData(null);
		listinginterface.refreshPagerCount(position, orderlistadapter.getCount());
	}
}
