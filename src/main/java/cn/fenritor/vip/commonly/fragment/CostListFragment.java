/*
 * Shows a searchable, paged list of cost centers fetched from the server, with the earlier chosen
 * cost center passed to the adapter. Pages step by 20: pulling from the end advances start by 20
 * and appends the next page while start stays below the server's total. A search resets start to 0
 * and replaces the list. refreshView sends the request, records the total on success, and on a
 * failed append rolls start back.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.adapter.CostCenterAdapter;
import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.request.CostRequest;
import cn.fenritor.vip.commonly.response.CostResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

@SuppressLint("ValidFragment")
public class CostListFragment extends BaseFragment {

    /**
     * Keeps the search text and page offset between requests, so loading more pages repeats the
     * last search.
     */
    private CostRequest cstRequest = new CostRequest();//成本中心请求
    private ClearEditText search_edit;
    private TextView search_btn;
    private ContentLayout content_layout;
    PullToRefreshListView listView;
    private CostCenterAdapter cotAdapter;

    private CostMx currentCost;//已选择的成本中心


    /**
     * start is the offset of the last requested page; total is the count reported by the last
     * successful response.
     */
    private int start, total;

    public CostListFragment(CostMx currentCost) {
        this.currentCost = currentCost;
    }

    public CostListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_cost_list_fragment_layout, container, false);
        search_edit = (ClearEditText) view.findViewById(R.id.travel_cost_center_search_edit);
        search_btn = (TextView) view.findViewById(R.id.travel_cost_center_search_btn);
        content_layout = (ContentLayout) view.findViewById(R.id.travel_cost_center_content_layout);
        /******************************初始化列表**************************************************/
        listView = new PullToRefreshListView(getActivity());
        // Pulling works only at the bottom, for loading more pages.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        content_layout.init(listView);
        cotAdapter = new CostCenterAdapter(getActivity(), currentCost);
        listView.setAdapter(cotAdapter);
        /******************************初始化完成**************************************************/
        refreshView(false);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: pulls request start 20, then 40, and the third gives 60,
                // which is not below 45, so the toast appears; start stays at 60 and keeps growing
                // on later pulls.
                start += 20;
                if (start < total) {
                    cstRequest.setStart(start);
                    refreshView(true);
                } else {
                    // Ends the pull indicator after 500 ms and tells the user all data is loaded.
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
        search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new search restarts at offset 0; the text is sent untrimmed.
                start = 0;
                cstRequest.setCostName(search_edit.getText().toString());
                cstRequest.setStart(start);
                refreshView(false);
            }
        });
        return view;
    }

    private void refreshView(final boolean isAdd) {
        content_layout.hideErrorView();
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson().getCostCenter(cstRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String t) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            CostResponse info = PraseUtils.parseJson(t, CostResponse.class);
                            if (info.isSuccess()) {
                                total = info.getTol();
                                // isAdd chooses between appending this page and replacing the
                                // list.
                                cotAdapter.refreshAdapter(info.getCos(), isAdd);
                            } else {
                                content_layout.showErrorMessage(info.getRtp());
                            }
                        }
                        // Runs even when the activity is gone, so the pull indicator always stops
                        // after a response.
                        listView.onRefreshComplete();
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String t, ProgressDialog progressDialog) {
                        content_layout.showErrorMessage(t);
                        listView.onRefreshComplete();
                        // Undoes the step made by the pull, so the next pull asks for the same
                        // page again; for example a failed load at 40 sets start back to 20.
                        if (isAdd) {
                            start -= 20;
                        }
                    }
                });
    }
}
