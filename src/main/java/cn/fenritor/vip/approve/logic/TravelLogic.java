/*
 * Holds shared helpers for the approval screens: a list request, status-code translation for
 * train, flight and hotel orders, date formatting, and an approve/reject flow. The train and
 * flight lookups build static maps lazily on first use, holding both code→label and label→code
 * pairs. approveOrder opens a dialog, builds an ApproveOrderRequest from the user's choice and
 * hands it to doApproveOrderRequest, which sends it and reports success through the caller's
 * ResultImpl. The hotel lookup builds its map on every call, and the date helper strips leading
 * zeros from each part of a dash-separated date.
 */
package cn.fenritor.vip.approve.logic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.fenritor.vip.approve.request.ApprovalListRequest;
import cn.fenritor.vip.approve.request.ApproveOrderRequest;
import cn.fenritor.vip.approve.response.ApprovalListBPMResponse;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.ConversionUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class TravelLogic {

    /**
     * Instance state shared across calls on one TravelLogic: each toRequest overwrites the
     * request's fields, and the callback replaces response.
     */
    ApprovalListRequest request = new ApprovalListRequest();
    ApprovalListBPMResponse response = new ApprovalListBPMResponse();

    /**
     * Copies every argument onto the shared request and sends it; the returned value is whatever
     * the response field holds when this method returns, or null if that response reports no
     * success.
     */
    public ApprovalListBPMResponse toRequest(Context context, String start,
                                          String orderId,
                                          String dateType,
                                          String startDate,
                                          String endDate,
                                          String productType,
                                          String booker,
                                          String cxygName,
                                          String costCenter,
                                          String projectNo,
                                          String approvalStatu) {
        // A null or non-numeric start becomes offset 0 instead of throwing.
        request.setStart(NumberUtils.toInt(start, 0));
        request.setOrderId(orderId);
        request.setDateType(dateType);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setProductType(productType);
        request.setBooker(booker);
        request.setCxygName(cxygName);
        request.setCostCenter(costCenter);
        request.setProjectNo(projectNo);
        request.setApprovalStatu(approvalStatu);

        new ProgressDialog(context, true).startNetWork(new RequestForJson().approvalList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        response = PraseUtils.parseJson(json, ApprovalListBPMResponse.class);
                        if (!response.isSuccess()) {
                            // A server-side failure is only reported by a toast of its rtp text;
                            // transport failures are ignored.
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
        return response.isSuccess() ? response : null;
    }


    // 审核列表-火车票审批状态翻译
    //    火车
    public static final String[] TrainOrderStateValue = {"未审批", "审批中", "等待订座", "已订座", "等待出票", "已出票", "等待取消", "已取消"};
    public static final String TrainOrderStateKey[] = {"A", "B", "1A", "1", "2A", "2", "3A", "3"};
    //    飞机
    public static final String[] FlightNoramlOrderStateValue = {"申请中", "未审批", "审批中", "已订座", "已出票", "已取消"};
    public static final String FlightNoramlOrderStateKey[] = {"A", "0", "1", "2", "3", "4"};
    /**
     * Built on the first getTrainOrderState call and reused afterwards.
     */
    private static Map<String, String> trainOrderMap;

    /**
     * 获取火车订单状态。
     *
     * @param state 待转换的状态对应的key
     * @param snb   大于0且状态为A时返回已送审
     * @return 订单状态对应的value
     */
    public static String getTrainOrderState(String state, String snb) {
        initTrainOrderState();
        String ddzt = trainOrderMap.get(state);
        // Example: state "A" with snb "2" gives "已送审" (submitted for review); with snb null or
        // "x", toInt falls back to 0 and the mapped "未审批" is kept. An unknown state that is not
        // "A" yields null.
        if ("A".equals(state) && NumberUtils.toInt(snb, 0) > 0) {
            ddzt = "已送审";
        }
        return ddzt;
    }

    /**
     * 将订单状态的key和value互相转换存入map中。可以通过订单状态的key查出value的值，也可以通过订单状态的value反查出对应key的值。
     */
    private static void initTrainOrderState() {
        // Building only once keeps every later lookup to a single map read.
        if (null != trainOrderMap) {
            return;
        }
        trainOrderMap = new HashMap<String, String>();
        for (int i = 0; i < TrainOrderStateValue.length; i++) {
            // Both directions share one map, so a label passed in returns its code and a code
            // returns its label.
            trainOrderMap.put(TrainOrderStateKey[i], TrainOrderStateValue[i]);
            trainOrderMap.put(TrainOrderStateValue[i], TrainOrderStateKey[i]);
        }
    }

    public static Map<String, String> flightNormalMap;

    public static String getFlightOrderStatus(String hczt) {
        initFlightOrderStatus();
        // Returns null for a status that is neither a known code nor a known label.
        return flightNormalMap.get(hczt);
    }

    /**
     * 将订单状态的key和value互相转换存入map中。可以通过订单状态的key查出value的值，也可以通过订单状态的value反查出对应key的值。
     */
    private static void initFlightOrderStatus() {
        if (null != flightNormalMap) {
            return;
        }
        flightNormalMap = new HashMap<String, String>();
        for (int i = 0; i < FlightNoramlOrderStateValue.length; i++) {
            flightNormalMap.put(FlightNoramlOrderStateValue[i], FlightNoramlOrderStateKey[i]);
            flightNormalMap.put(FlightNoramlOrderStateKey[i], FlightNoramlOrderStateValue[i]);
        }
    }


    /**
     * Hotel codes and labels, paired by index by ConversionUtils on each call.
     */
    private static String[] orderKeyStr = {"A", "B", "1", "2", "3", "4", "5", "6"};
    private static String[] orderValueStr = {"未审批", "审批中", "待确认", "已确认", "入住中", "已离店", "已取消", "NOSHOW"};

    /**
     * 翻译 ddzt 订单状态,snb:改签取消审核状态
     *
     * @param ddzt 订单状态key
     * @return 订单状态名称
     */
    public static String getHotelOrderState(String ddzt, String snb) {
        // Blank input returns an empty string, never null.
        if (StringUtils.isBlank(ddzt)) {
            return "";
        }
        Map<String, String> map = ConversionUtils.conversionToMap(orderKeyStr, orderValueStr);
        String state = "";
        // Codes whose lookup is blank fall through to the empty string; the "A" with snb > 0
        // override applies only to a known code.
        if (StringUtils.isNotBlank(map.get(ddzt))) {
            state = map.get(ddzt);
            if ("A".equals(ddzt) && NumberUtils.toInt(snb, 0) > 0) {
                state = "已送审";
            }
        }
        return state;
    }

    /**
     * 日期格式化
     */
    public static String formact_month_and_day(String dayvalue_value, boolean is_year) {
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtils.isNotBlank(dayvalue_value)) {
            // Expects a dash-separated year-month-day string; each part must have at least two
            // characters and all three parts must exist, otherwise charAt or the array index
            // throws.
            String[] temp = dayvalue_value.split("-");
            String yeary = null;
            String month = null;
            String day = null;
            // Only one leading zero is removed: a month part "05" becomes "5", while "12" is kept
            // as is. A year part starting with "0" is cut down to its second character alone.
            if (temp[0].charAt(0) == '0') {
                yeary = "" + temp[0].charAt(1);
            } else {
                yeary = temp[0];
            }
            if (temp[1].charAt(0) == '0') {
                month = "" + temp[1].charAt(1);
            } else {
                month = temp[1];
            }
            if (temp[2].charAt(0) == '0') {
                day = "" + temp[2].charAt(1);
            } else {
                day = temp[2];
            }
            // With is_year the result reads year年month月day日, otherwise only month月day日; both end
            // with a trailing space, and blank input gives "".
            if (is_year) {
                stringBuffer.append(yeary + "年" + month + "月" + day + "日 ");
            } else {
                stringBuffer.append(month + "月" + day + "日 ");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Static, so it holds the opinion field of the most recently opened reject dialog.
     */
    static EditText cv;

    /**
     * Approving (isOrder true) asks only for confirmation; rejecting shows a text field and will
     * not send until an opinion is typed. Both paths build an ApproveOrderRequest with the order
     * type and number and pass it to doApproveOrderRequest, which reports back through resultImpl.
     */
    public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl, final String type, final String orderNo) {
        final CustomDialog c = new CustomDialog(context);
        if (isOrder) {
            c.setTitle("提示");
            c.setMessage("您确定通过该订单么?");
            c.setLeftButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApproveOrderRequest request = new ApproveOrderRequest();
                    // isOrder is true in this branch, so the status sent is always "1".
                    request.setAprvStatus(isOrder == true ? "1" : "0");
                    request.setOrderType(type);
                    request.setOrderNo(orderNo);
                    c.dismiss();
                    doApproveOrderRequest(isOrder, request, context, resultImpl);
                    c.dismiss();
                }
            });
        } else {
            c.setTitle("请输入审批意见");
            c.setCustomView(R.layout.itme_editext);
            // The edit text is looked up after setCustomView so it comes from the inflated custom
            // layout.
            cv = (EditText) c.findViewById(R.id.eit);
            c.setLeftButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = cv.getText().toString().trim();
                    // Blank or whitespace-only input keeps the dialog open and shows a prompt
                    // toast.
                    if (!TextUtils.isEmpty(trim)) {
                        ApproveOrderRequest request = new ApproveOrderRequest();
                        // Here isOrder is false, so the status is "0" and the trimmed opinion goes
                        // with it as aprvContent.
                        request.setAprvStatus(isOrder == true ? "1" : "0");
                        request.setOrderType(type);
                        request.setOrderNo(orderNo);
                        request.setAprvContent(cv.getText().toString().trim());
                        doApproveOrderRequest(isOrder, request, context, resultImpl);
                        c.dismiss();
                    } else {
                        ToastUtils.Toast_default("请输入审批意见!");
                    }
                }
            });
        }
        c.setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while hiding the keyboard through cv, including when no reject
                // dialog has set it, is only logged, and the dialog still closes.
                try {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cv.getWindowToken(), 0);
                } catch (Exception e) {
                    LogUtils.e("关闭键盘失败!");
                }
                c.dismiss();
            }
        });
        c.show();
    }

    protected static void doApproveOrderRequest(final boolean isOrder, final ApproveOrderRequest approveRequest, final Context context, final ResultImpl resultImpl) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.startNetWork(new RequestForJson().approveOrder(approveRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // A reply that parses to null is reported as "server not responding".
                if (response != null) {
                    if (response.isSuccess()) {
                        // The success toast depends on which button started the flow, and
                        // resultImpl is called only on success, always with true.
                        if (isOrder) {
                            ToastUtils.ToastNoRepeat(context, "审批通过");
                        } else {
                            ToastUtils.ToastNoRepeat(context, "审批不通过");
                        }
                        resultImpl.onResult(true);
                    } else {
                        if (StringUtils.isNotBlank(response.getErm())) {
                            // A non-blank server error text is returned from the callback instead
                            // of being toasted; without it a generic "submission failed" toast is
                            // shown.
                            return response.getErm();
                        } else {
                            ToastUtils.ToastNoRepeat(context, "抱歉，送审失败");
                        }
                    }
                } else {
                    ToastUtils.ToastNoRepeat(context, "服务器未响应");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Callback through which doApproveOrderRequest reports a successful approval or rejection back
     * to the caller.
     */
    public interface ResultImpl {
        void onResult(boolean result);
    }

}
