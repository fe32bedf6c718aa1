/*
 * Shows the list of travel approvals waiting for the current user, in a pull-to-refresh list
 * wrapped by a content/error layout. Every load goes through arequest, which reuses one
 * ApprovalListBPMRequest whose start offset the callers set first. A first-page load (start 0)
 * runs on creation, on every resume, on pull-down and on the error layout's retry button; pull-up
 * adds 20 to the offset. Each successful reply fills the adapter, switches the layout between the
 * list and an empty or error message, and broadcasts the adapter's item count.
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

/**
 * Description: 差旅待我审批列表
 */

public class TravelNotApprovedFragmnet extends BaseFragment {
    /**
     * Its name is read on every arequest call as the traveler-name filter, so a value set on this
     * public field before a load applies to that load.
     */
    public TravelSceedBen sceedBen = new TravelSceedBen();//前台传递bean
    private PullToRefreshListView listView;
    /**
     * One request object is reused for every page; arequest rewrites the filters each time, so
     * between loads only the start offset differs.
     */
    public ApprovalListBPMRequest bpmRequest = new ApprovalListBPMRequest();//未审批
    public TravelApprovalPendingAdapter adapter;
    private ApprovalListBPMResponse response;
    /**
     * Offset of the first record asked for: 0 for the first page, raised by 20 for each pull-up.
     */
    private int start;
    private ContentErrorLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.act_travel_not_approved_fragmnet, container, false);
        contentLayout = (ContentErrorLayout) rootView.findViewById(R.id.content_not_travel_layout);
        // The error layout's left button retries from the first page and replaces whatever the
        // adapter held.
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                start = 0;
                bpmRequest.setStart(start);
                arequest(true);
            }
        });
        // The right button gives up and closes the hosting activity.
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // The list is built in code and handed to contentLayout, which shows either it or the fail
        // view.
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView);
        arequest(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TravelApprovalPendingAdapter(getActivity(), 0);
        // BOTH turns on pull-down (reload from the top) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //下拉刷新
                start = 0;
                bpmRequest.setStart(start);
                arequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                start += 20;
                // More pages are fetched only when the last page was full. With one full page of
                // 20 items, start becomes 20 and matches the count, so offset 20 is requested.
                // With 13 items, 20 does not match 13, so no request is sent.
                if (start == adapter.getCount()) {
                    bpmRequest.setStart(start);
                    arequest(false);
                } else {
                    // The indicator is stopped after 500 ms and a "loading finished" toast is
                    // shown instead of a network call.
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
     * 业务工作流 审批列表    差旅未审批记录列表
     */
    public void arequest(Boolean isRefresh) {
        // Filters fixed on every call: approval status "0" and a date range from the two DateUtils
        // helpers; isRefresh is passed on to adapter.addAll, true for first-page loads and false
        // for pull-up pages.
        bpmRequest.setApprovalStatu("0");//差旅审批
        bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
        bpmRequest.setEndDate(DateUtils.getStringDateShort());
        bpmRequest.setCxygxm(sceedBen.getName());
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().approvalListBPM(bpmRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        // The reply can arrive after the user has left the screen; the views and
                        // activity are not touched then.
                        if (getActivity() == null || getActivity().isFinishing())
                            return null;
                        response = PraseUtils.parseJson(json, ApprovalListBPMResponse.class);
                        // The pull indicator is stopped before either outcome, so a failed server
                        // reply does not leave it spinning.
                        listView.onRefreshComplete();
                        if (response.isSuccess()) {
                            adapter.addAll(response.getOds(), isRefresh);
                            if (adapter.getCount() > 0) {
                                contentLayout.setSuccessViewShow();
                                Intent intent = new Intent();
                                // The same broadcast is sent whether the list is empty or not, so
                                // a receiver of TRAVEAPPROVED also gets a count of "0".
                                intent.putExtra("type", 1);
                                intent.putExtra("nocount", String.valueOf(adapter.getCount()));
                                intent.setAction("TRAVEAPPROVED");
                                getActivity().sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("type", 1);
                                intent.putExtra("nocount", String.valueOf(adapter.getCount()));
                                intent.setAction("TRAVEAPPROVED");
                                getActivity().sendBroadcast(intent);
                                contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_internodata));
                            }
                        } else {
                            // The server's rtp text is shown as the failure message.
                            contentLayout.setFailViewShow(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // A transport failure shows the generic network-error string instead of a
                        // server message.
                        contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, in addition to the load started in
        // onCreateView. It reloads from the first page with isRefresh true and resends the count broadcast.
        start = 0;
        bpmRequest.setStart(start);
        arequest(true);
    }
}
