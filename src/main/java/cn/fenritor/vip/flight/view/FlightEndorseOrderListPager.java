/*
 * Shows a paged list of endorse (ticket change) orders with pull-to-refresh. The constructor takes
 * the query request from the tab data and wires pull-down to a full reload and pull-up to loading
 * the next page. getRequestData sends the request. Its success callback either replaces the list
 * or appends to it, depending on whether endorseresponse is null. It then switches the refresh
 * mode so pull-up stays enabled only while more pages may exist. cleanAdapterData resets that
 * state so the next successful response starts a fresh list.
 */
package cn.fenritor.vip.flight.view;

import android.app.Activity;
import android.content.Context;

import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.adapter.FlightEndorseOrderListAdapter;
import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;
import cn.fenritor.vip.flight.request.FlightQueryChangeOrderRequest;
import cn.fenritor.vip.flight.response.FlightQueryTicketChangeOrderResponse;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

public class FlightEndorseOrderListPager extends FlightOrderListInfoBasePager {
    private FlightQueryChangeOrderRequest changeorderrequest;
    /**
     * Holds the accumulated response; its order list is the one the adapter shows, and null means
     * the next successful response replaces the data instead of appending.
     */
    FlightQueryTicketChangeOrderResponse endorseresponse;
    private FlightEndorseOrderListAdapter endorseorderlistadapter;

    public FlightEndorseOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData, FlightOrderListingInterface listinginterface, int position) {
        super(context, listinginterface, position, flightOrderListTabStripData);
        this.changeorderrequest = (FlightQueryChangeOrderRequest) flightOrderListTabStripData.getClzaa();
        this.endorseorderlistadapter = new FlightEndorseOrderListAdapter(context);
        baserefreshlistview.setAdapter(endorseorderlistadapter);
        baserefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView)
            {
                getRequestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView)
            {
                // The next page starts after the rows already shown: with 20 rows loaded, start
                // becomes 21.
                changeorderrequest.setStart(endorseorderlistadapter.getCount() + 1);
                getRequestData(false);
            }
        });
    }

    @Override
    public void getRequestData(final boolean isclean) {
        if (isclean) {
            // A full reload always asks for the list from offset 0.
            changeorderrequest.setStart(0);
        }
        new ProgressDialog(context, true).startNetWork(new RequestForJson().querychangeOrder(changeorderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Callbacks are skipped once the activity is finishing, so views are not touched
                // after the screen has closed.
                if (((Activity) context) != null && !((Activity) context).isFinishing()) {
                    baserefreshlistview.onRefreshComplete();
                    FlightQueryTicketChangeOrderResponse parseJson = PraseUtils.parseJson(json, FlightQueryTicketChangeOrderResponse.class);
                    if (isclean) {
                        // Clearing the stored response makes the branch below treat this reply as
                        // a first page, and pull-up is re-enabled until the result proves empty.
                        endorseresponse = null;
                        baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    if (parseJson.isSuccess()) {
                        if (endorseresponse == null) {
                            contralSuccessViewShow();
                            endorseresponse = parseJson;
                            endorseorderlistadapter.updateData(endorseresponse.getCos());
                            if (endorseresponse.getCos() == null || endorseresponse.getCos().size() == 0) {
                                // An empty first page shows the no-orders message and disables
                                // pull-up, since there is nothing to page through.
                                contralFailViewShow("暂无订单数据!", 0);
                                flightOrderListTabStripData.setIsfirst(true);
                                baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                if (isscreen) {
                                    listinginterface.restoreScreenViewShow(position);
                                }
                            }
                        } else {
                            if (parseJson.getCos() != null && parseJson.getCos().size() > 0) {
                                // Later pages are appended to the list owned by the first
                                // response, and the adapter is refreshed with that same growing
                                // list.
                                endorseresponse.getCos().addAll(parseJson.getCos());
                                endorseorderlistadapter.updateData(endorseresponse.getCos());
                                baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                // An empty follow-up page means paging is finished, so only
                                // pull-down stays available.
                                ToastUtils.Toast_default("数据已经加载完毕");
                                baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                    } else {
                        // A failed reply clears the list only on a full reload; a failed load-more
                        // keeps the rows already shown.
                        if (isclean) {
                            contralFailViewShow(parseJson.getRtp(), 0);
                            endorseorderlistadapter.updateData(null);
                        }
                    }
                    // The tab's count is reported after every handled success, including appends
                    // and failures.
                    listinginterface.refreshPagerCount(position, endorseorderlistadapter.getCount());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (((Activity) context) != null && !((Activity) context).isFinishing()) {
                    baserefreshlistview.onRefreshComplete();
                    if (isclean) {
                        // A network failure on a full reload marks the tab data as first again; a
                        // failed pull-up only ends the refresh animation.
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
        // Nulling the response ensures the next successful request replaces the list, and the tab
        // count drops to match the emptied adapter.
        endorseresponse = null;
        endorseorderlistadapter.updateData(null);
        listinginterface.refreshPagerCount(position, endorseorderlistadapter.getCount());
    }
}
