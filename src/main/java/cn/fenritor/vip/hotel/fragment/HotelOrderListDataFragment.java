/*
 * Lists the user's hotel orders page by page. refreshView writes the current offset and page size
 * into one shared request and sends it. On reply it fills the adapter and stores the server's
 * total, or switches the ContentErrorLayout to a message with a retry or show-all button. Pulling
 * up at the end of the list advances the offset by one page and loads again until the offset
 * reaches the total. screenForRefresh copies filter values from another request into the held one
 * and reloads; getRequest hands out that same held object, so changes made through it apply to the
 * next query.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.adapter.HotelOrderListAdapter;
import cn.fenritor.vip.hotel.entity.HotelOrder;
import cn.fenritor.vip.hotel.request.HoteOrderListRequest;
import cn.fenritor.vip.hotel.response.HoteOrderListResponse;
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
 * 模块：我的订单
 * 描述：查询列表页面 fragment
 */
@SuppressLint("ValidFragment")
public class HotelOrderListDataFragment extends Fragment{
    /**
     * Total order count from the last successful reply; it is 0 until then, so a pull-up before
     * the first reply finds no further pages.
     */
    private int total;
    /**
     * Offset of the page to request; each pull-up raises it, and a failed pull-up lowers it again.
     */
    private int start;
    /**
     * One request object is reused for every load, so filters set through getRequest or
     * screenForRefresh carry over from page to page.
     */
    private HoteOrderListRequest request = new HoteOrderListRequest();
    private final int count = 20;
    private ContentErrorLayout layout;
    private PullToRefreshListView listview;
    private HotelOrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        listview = new PullToRefreshListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new HotelOrderListAdapter(getActivity());
        layout = (ContentErrorLayout) inflater.inflate(R.layout.hotel_order_list_data_fragment , container ,false);
        layout.init(listview);
        listview.setAdapter(adapter);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With a total of 45, pulls load offsets 20 and 40; the next pull gives 60, which
                // is not below 45, so the toast shows instead. The offset stays advanced in that
                // case.
                start +=count;
                if(start<total) {
                    refreshView(true);
                }else{
                    ToastUtils.Toast_default("数据已加载完了");
                    // No load runs on this branch to close the pull indicator, so it is closed
                    // here after 500 ms through a Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        // The left error button reloads the current offset; the right one closes the host
        // activity.
        layout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        layout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        refreshView(false);
        return layout;
    }

    /**
     * isFush is true only for pull-up loads; it is passed to the adapter's refresh and decides
     * whether a failure takes back the offset. Other callers pass false but keep the current
     * offset, so they do not restart at the first page.
     */
    public void refreshView(final boolean isFush){
        request.setStart(start);
        request.setCount(count);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getHoteOrderList((request.toXML())), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String t) {
                // Replies that arrive after the host activity is gone or finishing are dropped, so
                // no view is touched.
                if(getActivity()!=null && !getActivity().isFinishing()){
                    listview.onRefreshComplete();
                    HoteOrderListResponse response = PraseUtils.parseJson(t, HoteOrderListResponse.class);
                    if(response.isSuccess()){
                        layout.setSuccessViewShow();
                        // The total is updated on every successful reply and bounds the pull-up
                        // check.
                        total = response.getTotalCount();
                        ArrayList<HotelOrder> listData = response.getOrders();
                        if(null==listData||listData.isEmpty()){
                            // An empty result with filters in place offers "显示全部", which clears
                            // the filters through clean_seccing and reloads; without filters, the
                            // server's message is shown.
                            if(request.existScreen()){
                                layout.setFailViewShow("未找到满足条件的订单，您可以修改筛选条件重新筛选");
                                layout.setOtherButtonOnclickListener("显示全部", new ContentErrorLayoutInterface() {

                                    @Override
                                    public void doButtonOnclick() {
                                        request.clean_seccing();
                                        refreshView(false);
                                    }
                                });
                            }else{
                                layout.setFailViewShow(response.getRtp());
                            }
                            adapter.refresh(listData, isFush);
                        }else{
                            adapter.refresh(listData, isFush);
                        }
                    }else{
                        // When the server reports failure, the list is emptied before the message
                        // and a "重试" button are shown.
                        adapter.refresh(new ArrayList<HotelOrder>(), false);
                        layout.setFailViewShow(response.getRtp());
                        layout.setOtherButtonOnclickListener("重试", new ContentErrorLayoutInterface() {

                            @Override
                            public void doButtonOnclick() {
                                refreshView(false);
                            }
                        });
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException arg0,String arg1,ProgressDialog progressDialog) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                // A failed pull-up ends its indicator and takes back its offset, so the page is
                // asked for again on the next pull.
                listview.onRefreshComplete();
                if(isFush){
                    start -= count;
                }
                // The network-error view appears only when the list is empty; rows already loaded
                // stay on screen.
                if(adapter.getCount()==0){
                    layout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                }
            }
        });
    }

    public HoteOrderListRequest getRequest() {
        return request;
    }

    public void screenForRefresh(HoteOrderListRequest request) {
        // The offset is taken from the given request too, so a caller that set it to 0 restarts at
        // the first page. The filter fields are copied one by one and the reload passes false.
        this.start = request.getStart();
        this.request.setCityId(request.getCityId());
        this.request.setHotelName(request.getHotelName());
        this.request.setStartDate(request.getStartDate());
        this.request.setEndDate(request.getEndDate());
        this.request.setGuest(request.getGuest());
        this.request.setOrderStatus(request.getOrderStatus());
        this.refreshView(false);
    }

}
