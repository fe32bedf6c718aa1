/*
 * Shows the approval records of an order. initApproveFragment posts an approval-records request
 * built from type and the order number, and on a successful response refreshViewShow sorts the
 * records by level, picks a headline record, fills its name and status, and hands the whole list
 * to the adapter. The root view starts GONE and becomes visible only after a successful response;
 * a failed response or an empty record list keeps it hidden and sets isshow to false. When type is
 * 1 the host must be a FlightOrderDetailActivity, which is told to refresh after each outcome.
 * onCreateView and onViewCreated must have run before initApproveFragment, because the callback
 * uses their views and adapter.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.adapter.FlightOrderDetailApprovePersonAdapter;
import cn.fenritor.vip.approve.entity.Approverrecord;
import cn.fenritor.vip.flight.request.GetOrderApprovalRecordsRequest;
import cn.fenritor.vip.flight.response.GetOrderApprovalRecordsResponse;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.ListViewForScrollView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class OrderDetailApproveFragment extends BaseFragment implements View.OnClickListener {

    private ListViewForScrollView approve_listview;
    private TextView detailapprove_name, flight_order_detailapprove_status, approvesuggestiontv, detailapprovedetail_tv;

    private LinearLayout price_detail_lineral;
    private ImageView approve_lineral_bootomline, detailexpandimg;
    // Root of the inflated layout; its visibility hides or shows the whole fragment content.
    private View allview;
    private GetOrderApprovalRecordsResponse approveResponse;
    private FlightOrderDetailApprovePersonAdapter approvepersonadapter;

    // type is sent as the request's order type and, when 1, makes the fragment call back into
    // FlightOrderDetailActivity.
    public OrderDetailApproveFragment(int type) {
        this.type = type;
    }

    // Leaves type at 0, so no activity callback is made.
    public OrderDetailApproveFragment() {
    }

    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightorderdetailapprovefragment, container, false);
        detailapprove_name = (TextView) allview.findViewById(R.id.flight_order_detailapprove_name);
        flight_order_detailapprove_status = (TextView) allview.findViewById(R.id.flight_order_detailapprove_status);
        detailapprovedetail_tv = (TextView) allview.findViewById(R.id.flight_order_detailapprovedetail_tv);
        detailexpandimg = (ImageView) allview.findViewById(R.id.flight_order_detailexpandimg);
        approvesuggestiontv = (TextView) allview.findViewById(R.id.flight_order_detailapprove_approvesuggestion);
        price_detail_lineral = (LinearLayout) allview.findViewById(R.id.flight_order_price_detail_lineral);
        approve_listview = (ListViewForScrollView) allview.findViewById(R.id.flight_order_detailapprove_listview);
        // Hidden until a successful response arrives in the request callback.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        detailapprovedetail_tv.setOnClickListener(this);
        // The adapter is created here, so refreshViewShow must not run before onViewCreated.
        approvepersonadapter = new FlightOrderDetailApprovePersonAdapter(getActivity());
        approve_listview.setAdapter(approvepersonadapter);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_order_detailapprovedetail_tv:
                // isShown also checks ancestors and attachment, not only this layout's own
                // visibility; the arrow image follows the chosen collapsed or expanded state.
                if (price_detail_lineral.isShown()) {
                    price_detail_lineral.setVisibility(View.GONE);
                    detailexpandimg.setImageResource(R.drawable.detailright);
                } else {
                    price_detail_lineral.setVisibility(View.VISIBLE);
                    detailexpandimg.setImageResource(R.drawable.detaildown);
                }
                break;
            default:
                break;
        }
    }

    public void initApproveFragment(String orderId) {
        GetOrderApprovalRecordsRequest recordrequest = new GetOrderApprovalRecordsRequest();
        recordrequest.setOrderType(type + "");
        recordrequest.setOrderNo(orderId);
        ProgressDialog pDialog = new ProgressDialog(getActivity(), false);
        // The response is handled asynchronously; onFailure does nothing, so after a network error
        // the fragment keeps its previous state, which is hidden at first.
        pDialog.startNetWork(new RequestForJson().getOrderApprovalRecords(recordrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException exception, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String resultJson) {
                // Skips all view work if the activity is gone or finishing by the time the
                // response arrives.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    approveResponse = PraseUtils.parseJson(resultJson, GetOrderApprovalRecordsResponse.class);
                    if (!approveResponse.isSuccess()) {
                        if (approve_lineral_bootomline != null) {
                            approve_lineral_bootomline.setVisibility(View.GONE);
                        }
                        allview.setVisibility(View.GONE);
                        isshow = false;
                        if (type == 1) {
                            ((FlightOrderDetailActivity) getActivity()).refreshSwitchViewShow();
                        }
                        // The getErm() text is returned to the dialog callback; the successful
                        // path returns null.
                        return approveResponse.getErm();
                    } else {
                        allview.setVisibility(View.VISIBLE);
                        if (approve_lineral_bootomline != null) {
                            approve_lineral_bootomline.setVisibility(View.VISIBLE);
                        }
                        refreshViewShow();
                    }
                }
                return null;
            }
        });
    }

    protected void refreshViewShow() {
        List<Approverrecord> alt = approveResponse.getAlt();
        if (alt != null && alt.size() > 0) {
            if (alt.size() > 1) {
                // 按审批级别升序排序
                for (int i = 0; i < alt.size() - 1; i++) {
                    // In-place bubble sort on the numeric getApl() value, which also reorders the
                    // response's own list. Only strictly greater pairs swap, so records with equal
                    // levels keep their order. Example: levels 3,1,2 become 1,3,2 and then 1,2,3
                    // in the first pass. A null or non-numeric level throws NumberFormatException.
                    for (int j = 1; j < alt.size() - i; j++) {
                        if (Integer.valueOf(alt.get(j - 1).getApl()).compareTo(Integer.valueOf(alt.get(j).getApl())) > 0) {
                            Approverrecord temp = alt.get(j - 1);
                            alt.set(j - 1, alt.get(j));
                            alt.set(j, temp);
                        }
                    }
                }
            }
            // Example: aps values 1,0,1 pick index 1, and all values equal to 1 pick the last
            // record.
            int titleViewShow = getTitleViewShow(alt);
            Approverrecord orderApprovalInfo = alt.get(titleViewShow);
            detailapprove_name.setText(orderApprovalInfo.getEna() == null ? "" : orderApprovalInfo.getEna());
            String aps = orderApprovalInfo.getAps();
            // Only exact "1" and "0" map to the pass and fail labels; any other value, null
            // included, shows the pending label.
            if ("1".equals(aps)) {
                flight_order_detailapprove_status.setText("通过");
            } else if ("0".equals(aps)) {
                flight_order_detailapprove_status.setText("不通过");
            } else {
                flight_order_detailapprove_status.setText("待审批");
            }
            // The suggestion line is only updated for "0"; for any other status its visibility is
            // left as it was.
            if ("0".equals(aps)) {
                String apn = orderApprovalInfo.getApn();
                if (!TextUtils.isEmpty(apn)) {
                    SetViewUtils.setView(approvesuggestiontv, "审批意见:" + apn);
                    approvesuggestiontv.setVisibility(View.VISIBLE);
                } else {
                    approvesuggestiontv.setVisibility(View.GONE);
                }
            }
            // The adapter receives the sorted list, so its rows follow level order.
            approvepersonadapter.refreshData(alt);
            isshow = true;
        } else {
            if (approve_lineral_bootomline != null) {
                approve_lineral_bootomline.setVisibility(View.GONE);
            }
            allview.setVisibility(View.GONE);
            isshow = false;
        }

        // Runs after both branches; whenever type is 1, the cast requires the host to be a
        // FlightOrderDetailActivity.
        if (type == 1) {
            ((FlightOrderDetailActivity) getActivity()).refreshSwitchViewShow();
        }

        // Same toggle as onClick, applied once per refresh; when allview has just been hidden,
        // isShown is false and the detail panel is set VISIBLE.
        if (price_detail_lineral.isShown()) {
            price_detail_lineral.setVisibility(View.GONE);
            detailexpandimg.setImageResource(R.drawable.detailright);
        } else {
            price_detail_lineral.setVisibility(View.VISIBLE);
            detailexpandimg.setImageResource(R.drawable.detaildown);
        }
    }

    // Returns the index of the first record whose aps is not "1", or the last index when every
    // record has "1". An empty list would give -1, so callers pass only non-empty lists.
    private int getTitleViewShow(List<Approverrecord> alt) {
        for (int i = 0; i < alt.size(); i++) {
            String aps = alt.get(i).getAps();
            if (!"1".equals(aps)) {
                return i;
            }
        }
        return alt.size() - 1;
    }


    // Divider supplied by the host; every use null-checks it, so it may be left unset.
    public void setImageBottomLiner(ImageView approve_lineral_bootomline) {
        this.approve_lineral_bootomline = approve_lineral_bootomline;
    }

    // Returns the y coordinate of the root view's top edge in its window, not a height; allview
    // must already have been inflated.
    public int getBootomHeight() {
        int[] location = new int[2];
        allview.getLocationInWindow(location);
        int height2 = location[1];
        LogUtils.e("beginheight:  " + height + "lastheight:  " + height2);
        return height2;
    }
}
