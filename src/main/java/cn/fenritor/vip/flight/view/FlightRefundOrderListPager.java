/*
 * Loads the refund order list into a pull-to-refresh list inside one tab page, on the same pattern
 * as the normal order pager. A pull down calls getRequestData(true), which restarts the request
 * from 0 and replaces the list. A pull up moves the start past the shown rows and appends.
 * refundResponse accumulates the orders the adapter shows, and the row count is reported to the
 * host after each reply handled while the activity is alive. The constructor sends no request
 * itself, so the first load comes from a pull, the error-layout retry or the host.
 */
package cn.fenritor.vip.flight.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.adapter.FlightRefundOrderListAdapter;
import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.entity.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;
import cn.fenritor.vip.flight.response.FlightQueryTicketReturnOrderResponse;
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
* 类说明  退票订单
 */
public class FlightRefundOrderListPager extends FlightOrderListInfoBasePager {
	/**
	 * Request object taken from the tab data; its start value is changed in place before each
	 * call.
	 */
	private FlightQueryTicketReturnOrderRequest refundorderrequest;
	private FlightRefundOrderListAdapter refundorderlistadapter;
	/**
	 * Accumulated response; while null, the next successful reply starts a new list.
	 */
	private FlightQueryTicketReturnOrderResponse refundResponse;

	public FlightRefundOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData, FlightOrderListingInterface listinginterface, int position) {
		super(context, listinginterface, position,flightOrderListTabStripData);
		// The cast requires this tab's data to carry a FlightQueryTicketReturnOrderRequest; any
		// other type throws ClassCastException.
		this.refundorderrequest = (FlightQueryTicketReturnOrderRequest) flightOrderListTabStripData.getClzaa();

		refundorderlistadapter = new FlightRefundOrderListAdapter(context);

		baserefreshlistview.setAdapter(refundorderlistadapter);
		baserefreshlistview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getRequestData(true);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With 20 rows shown, the next page is requested from start 21.
				refundorderrequest.setStart(refundorderlistadapter.getCount() + 1);
				getRequestData(false);

			}
		});
	}

	public void getRequestData(final boolean isclean) {

		// A clean load asks from 0 so the reply replaces the list.
		if (isclean) {
			refundorderrequest.setStart(0);
		}

		ProgressDialog progressdialog = new ProgressDialog(context, true);
		progressdialog.startNetWork(new RequestForJson().queryTicketReturnOrder(refundorderrequest.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String data) {
				// A reply that comes after the activity begins finishing is ignored, leaving views
				// untouched.
				if ((Activity) context != null && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					FlightQueryTicketReturnOrderResponse parseJson = PraseUtils.parseJson(data, FlightQueryTicketReturnOrderResponse.class);
					// Resetting refundResponse first makes a clean load's reply go through the
					// first-page branch, and turns pull-up back on.
					if (isclean) {
						refundResponse = null;
						refundorderlistadapter.updateData(null);
						baserefreshlistview.setMode(Mode.BOTH);
					}
					if (parseJson.isSuccess()) {

						if (refundResponse == null) {
							contralSuccessViewShow();

							refundResponse = parseJson;

							refundorderlistadapter.updateData(refundResponse.getOds());

							// An empty first page shows the no-data message, marks the tab as
							// first and allows pull-down only; a filtered page also asks the host
							// to restore its filter view.
							if (refundResponse.getOds()==null||refundResponse.getOds().size() == 0) {
								contralFailViewShow("暂无订单数据!", 0);
								flightOrderListTabStripData.setIsfirst(true);
								baserefreshlistview.setMode(Mode.PULL_FROM_START);
								if (isscreen) {
									listinginterface.restoreScreenViewShow(position);
								}
							}

						} else {
							// An empty follow-up page means the end of the data, so pull-up is
							// disabled and a toast reports that everything is loaded.
							if (parseJson.getOds() != null && parseJson.getOds().size() > 0) {
								refundResponse.getOds().addAll(parseJson.getOds());
								refundorderlistadapter.updateData(refundResponse.getOds());
								baserefreshlistview.setMode(Mode.BOTH);
							} else {
								baserefreshlistview.setMode(Mode.PULL_FROM_START);
								ToastUtils.Toast_default("数据已经加载完毕！");
							}
						}

					} else {
						// When the server reports failure, only a clean load shows its message; a
						// failed load-more keeps the rows already shown.
						if (isclean) {
							contralFailViewShow(parseJson.getRtp(), 0);
							refundorderlistadapter.updateData(null);
						}
					}
					listinginterface.refreshPagerCount(position, refundorderlistadapter.getCount());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
				if ((Activity) context != null && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					// A network failure on a clean load only marks the tab as first; the error
					// view is not shown here, and a pull-up failure just stops the refresh
					// animation.
					if (isclean) {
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
		// Clearing refundResponse makes the next successful reply start a new list, and the host
		// gets the adapter's count after clearing.
		refundResponse = null;
		refundorderlistadapter.updateData(null);
		listinginterface.refreshPagerCount(position, refundorderlistadapter.getCount());
	}

}
