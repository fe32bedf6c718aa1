/*
 * Shows a pull-to-refresh list of orders that it loads 20 at a time from a search request, and
 * opens a change-order details screen when a row is tapped. The field start holds the page offset.
 * Pull-down sets it back to 0 and replaces the rows. Pull-up moves it forward by 20 and appends
 * rows, but only when the adapter already holds exactly that many. Each RefreshView call builds a
 * new request from the given filters, and on the reply updates the adapter, the error layout and
 * the host activity's counter. When screen is set from outside, it supplies the filters for pulls.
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
import cn.fenritor.vip.train.adapter.TrainEndoresOrderAdapter;
import cn.fenritor.vip.train.entity.TrainGqs;
import cn.fenritor.vip.train.entity.TrainOrderScreen;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.request.SearchTrainOrderGqRequest;
import cn.fenritor.vip.train.response.SearchTrainOrderGqResponse;
import cn.fenritor.vip.train.ui.TrainChangeOrderDetailsActivity;
import cn.fenritor.vip.train.ui.TrainOrderInfoActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class TrainEndoresOrderFragment extends BaseFragment {
    private TrainEndoresOrderAdapter endoresOrderAdapter;
    private SearchTrainOrderGqRequest gqRequest;
    private SearchTrainOrderGqResponse gqResponse;
    /**
     * Offset of the page to request next; pull-up raises it by 20, and a failed append lowers it
     * again.
     */
    private int start;
    /**
     * Rows from the latest successful reply, which may be null or empty.
     */
    public List<TrainGqs> cos;
    private PullToRefreshListView listView;
    private ContentErrorLayout contentLayout;
    private int total;
    /**
     * Sent as queryRange on every request this fragment builds.
     */
    public String cxflag = "1";
    /**
     * Stays null until set from outside; while null, pulls send empty filters.
     */
    public TrainOrderScreen screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated error layout is the fragment's root, and init places the list view created
        // in code inside it.
        contentLayout = (ContentErrorLayout) LayoutInflater.from(getActivity()).inflate(R.layout.act_endores_order_fragment, null);
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView);
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The left error button reloads from the first page with empty filters and keeps
                // no screen filters.
                start = 0;
                gqRequest.setStart(start);
                RefreshView("", "", "", "", cxflag, "", true);
            }
        });
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The right error button closes the whole host activity.
                getActivity().finish();
            }
        });
        return contentLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        endoresOrderAdapter = new TrainEndoresOrderAdapter(getActivity());
        listView.setAdapter(endoresOrderAdapter);
        // This first load runs before the pull listeners exist, and it creates gqRequest, which
        // those listeners and resetStart call setStart on.
        RefreshView("", "", "", "", cxflag, "", true);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                gqRequest.setStart(start);
                if (screen != null) {
                    RefreshView(TrainLogic.govl(screen.orderType), screen.stopTime, screen.startTime, TrainLogic.xllx(screen.veTraveType), cxflag, screen.name, true);
                } else {
                    RefreshView("", "", "", "", cxflag, "", true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // For example, after a first page of 20 rows, start becomes 20 and equals the
                // count, so offset 20 is requested. If the first page had only 13 rows, 20 differs
                // from 13 and only the end-of-data toast appears; start still keeps its raised
                // value.
                start = start + 20;
                if (start == endoresOrderAdapter.getCount()) {
                    gqRequest.setStart(start);
                    if (screen != null) {
                        RefreshView(TrainLogic.govl(screen.orderType), screen.stopTime, screen.startTime, TrainLogic.xllx(screen.veTraveType), cxflag, screen.name, false);
                    } else {
                        RefreshView("", "", "", "", cxflag, "", false);
                    }
                } else {
                    // Nothing is requested in this case, so the refresh indicator is stopped 500
                    // ms later and a toast says that all data is loaded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 停止刷新
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The click position is lowered by one before indexing the adapter's list, so the
                // list view has one row ahead of the adapter's items.
                String ordi = endoresOrderAdapter.list.get(arg2 - 1).getEid();

                Intent intent = new Intent(
                        getActivity(),
                        TrainChangeOrderDetailsActivity.class);
                intent.putExtra("Orderid", ordi);
                startActivity(intent);
            }
        });
    }

    /**
     * When isclean is true, start goes back to 0 and the adapter's rows are replaced; when false,
     * the page at the current start is appended. The filter strings go into the request unchanged.
     */
    public void RefreshView(String orderStatus, String endDate, String beginDate, String cllx, String queryRange, String contacts, final boolean isclean) {

        // A new request is built on every call, so only start and the arguments passed here reach
        // the server.
        gqRequest = new SearchTrainOrderGqRequest();
        if (isclean) {
            start = 0;
        }
        gqRequest.setStart(start);
        gqRequest.setCzr(contacts);

        gqRequest.setBeginDate(beginDate);
        gqRequest.setEndDate(endDate);
        gqRequest.setOrderStatus(orderStatus);
        gqRequest.setCllx(cllx);
        gqRequest.setQueryRange(queryRange);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson().searchTrainOrderGq(gqRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The reply is dropped once the activity is gone or finishing, because the views
                // and getResources used below depend on it.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    gqResponse = PraseUtils.parseJson(json, SearchTrainOrderGqResponse.class);
                    if (gqResponse.isSuccess()) {
                        contentLayout.setSuccessViewShow();
                        cos = gqResponse.getCtos();
                        if (cos != null && !cos.isEmpty()) {
                            endoresOrderAdapter.addall(cos, isclean);
                        } else {
                            // An empty result still goes through addall, so a clearing refresh
                            // removes the previous rows. The no-data message is shown unless earlier rows stay.
                            if (isclean || endoresOrderAdapter.getCount() == 0) {
                                contentLayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
                            }
                            endoresOrderAdapter.addall(cos, isclean);
                        }
                        // After a successful reply, the host's title count shows the adapter's
                        // full row count, not just this page.
                        refreshCount();
                    } else {
                        // A reply marked unsuccessful shows the server's message, and the
                        // adapter's rows stay as they were.
                        contentLayout.setFailViewShow(gqResponse.getRtp());
                        refreshCount();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A failed append moves start back by 20, so the next pull-up asks for the same
                // page again; a clearing load has nothing to undo.
                if (!isclean) {
                    start -= 20;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    contentLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                }
            }

        });
    }

    /**
     * Requires the host to be TrainOrderInfoActivity, otherwise the cast throws; the count goes to
     * its slot 3.
     */
    public void refreshCount() {
        ((TrainOrderInfoActivity) getActivity()).setTitleCoun(3, endoresOrderAdapter.getCount());
    }

    /**
     * Sets the offset on both the field and the current request, so RefreshView must already have
     * created gqRequest.
     */
    public void resetStart(int con) {
        start = con;
        gqRequest.setStart(con);
    }
}
