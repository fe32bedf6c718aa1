/*
 * Shows the paged hotel search results in a pull-to-refresh list and loads them from the server
 * with the hotel list request held by HotelCache. The first page is loaded while the view is
 * built; each pull at the bottom moves the offset by one page and asks HotelListActivity to load
 * more, until the offset reaches the server's total. refreshHotelData writes the offset and page
 * size into the request, sends it as XML, and on reply updates the adapter, the activity's header
 * count and the error layout. The fields start and total are the paging state shared by these
 * callbacks.
 */
package cn.fenritor.vip.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.request.HotelListRequest;
import cn.fenritor.vip.hotel.response.HotelListResponse;
import cn.fenritor.vip.hotel.ui.HotelListActivity;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 类描述： 酒店列表数据
 */
public class HotelListDataFragment extends Fragment {
    /**
     * Taken from HotelCache when the fragment is created; its start and count are rewritten before
     * every load.
     */
    private HotelListRequest request = HotelCache.getInstance().getHotelListRequest();
    private PullToRefreshListView listView;
    private HotelListDataAdapter adapter;
    private final int count = 20;// 每页条数
    /**
     * Offset of the most recently requested page; it advances by count on each pull and returns to
     * 0 in queryAll.
     */
    private int start;
    /**
     * Total number of matching hotels, taken from the last successful response; stays 0 until one
     * arrives.
     */
    private int total;
    private ContentErrorLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_list_data_fragment, container, false);
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout);
        // Built in code rather than inflated, then handed to the content layout, which hosts it
        // and can swap in its error view.
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView);
        ImageView backtotop = (ImageView) view.findViewById(R.id.hotel_list_data_fragment_backtotop);
        // Only a pull at the end of the list triggers onRefresh, so a pull always means the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new HotelListDataAdapter(getActivity());
        request.setStart(0);
        request.setCount(count);
        listView.setAdapter(adapter);
        // The field start is still 0 here, so the first load replaces the adapter's data instead
        // of appending.
        refreshHotelData(false, start);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: pulls move start to 20 and 40, both below 45, so pages
                // load; the next pull makes it 60, and the toast is shown.
                start += count;
                if (total > start) {
                    ((HotelListActivity) getActivity()).refreshView(true, start);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // With no request in flight the spinner would never be stopped, so the delayed
                    // call stops it after one second.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                // Retry repeats the failed offset; any offset above 0 appends, so a failed later
                // page does not wipe the pages already shown.
                refreshHotelData(start > 0, start);
            }
        });
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        backtotop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ListView) listView.getRefreshableView()).setSelection(0);
            }
        });
        return view;
    }

    /**
     * 网络请求
     */
    public void refreshHotelData(final boolean isAdd, int start) {
        this.start = start;
        request.setStart(start);
        request.setCount(count);
        // Clears any error view left by an earlier failed or empty result before the new request
        // starts.
        contentLayout.setSuccessViewShow();
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getHotelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The reply can arrive after the activity is gone, so views and resources are
                // touched only while it is still running.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    contentLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                    contentLayout.setOtherButtonOnclickListener("", null);
                    listView.onRefreshComplete();
                }
            }

            @Override
            public String onSuccess(String json) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    HotelListResponse response = PraseUtils.parseJson(json, HotelListResponse.class);
                    // A reply that fails to parse is not handled here; response is used without a
                    // null check.
                    if (response.isSuccess()) {
                        // getAct is the full match count, not the size of this page; onRefresh
                        // compares the next offset against it.
                        total = response.getAct();
                        ((HotelListActivity) getActivity()).refreshTopView(total);
                        if (total == 0) {
                            // When isNoConditions is true the empty result also gets a button that
                            // clears the filters and reloads through queryAll.
                            if (request.isNoConditions()) {
                                contentLayout.setFailViewShow("未找到满足条件的酒店");
                                contentLayout.setOtherButtonOnclickListener("查看所有酒店", new ContentErrorLayoutInterface() {

                                    @Override
                                    public void doButtonOnclick() {
                                        queryAll();
                                    }
                                });
                            }else{
                                contentLayout.setFailViewShow("未找到满足条件的酒店");
                                contentLayout.setOtherButtonOnclickListener("", null);
                            }
                        }
                        // Runs even when total is 0, so a non-appending load empties the list
                        // behind the error view.
                        adapter.refresh(response.getHotelDatas(), isAdd);
                    } else {
                        ((HotelListActivity) getActivity()).refreshTopView(0);
                        // The server's message from getRtp is shown as the error text.
                        contentLayout.setFailViewShow(response.getRtp());
                        contentLayout.setOtherButtonOnclickListener("", null);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Returns the adapter's current rows, which hold every page loaded so far.
     */
    public ArrayList<Hotel> getData() {
        return adapter.getListData();
    }

    /**
     * 查看所有酒店
     */
    private void queryAll() {
        // Resets paging, clears the filters stored on the request and the chosen options in the
        // cached base data, then loads the first page replacing the list.
        start = 0;
        request.clean_screening();
        if (HotelCache.getInstance().getBaseData() != null)
            HotelCache.getInstance().getBaseData().cacelAllChoose();
        refreshHotelData(false, start);
    }
}
