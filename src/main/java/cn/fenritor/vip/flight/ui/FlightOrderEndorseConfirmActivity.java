/*
 * Shows the last confirmation step of an airline ticket change. Two fragments go into the flight
 * and passenger containers, and the submit button starts a flow of two requests. The first request
 * prices the change from the chosen flights held in the static CacheFlightData. When it succeeds,
 * a CustomDialog lists the fees or shows the server's message. Confirming that dialog builds a
 * change request with one entry per passenger from the same cache and sends it; on success the
 * cached change data is cleared, FlightOrderEndorseDetailActivity is opened with the new change
 * order number, and this screen finishes. Both requests use a second leg only when
 * CacheFlightData.getSearchTravle() returns 2.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightChangeTicketBean;
import cn.fenritor.vip.flight.entity.FlightCountChangeTicketInfo;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseConfirmHbFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseConfirmPassengerFragment;
import cn.fenritor.vip.flight.request.FlightApplyChangeTicketRequest;
import cn.fenritor.vip.flight.request.FlightCountChangeTicketCostRequest;
import cn.fenritor.vip.flight.response.FlightApplyChangeTicketRes;
import cn.fenritor.vip.flight.response.FlightCountChangeTicketCostResponse;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:确定改签页面
 */

@ContentView(R.layout.flightorderendorseconfirmactivity_layout)
public class FlightOrderEndorseConfirmActivity extends BaseActivity {
    @ViewInject(R.id.flightorderendorseconfirm_refundbutton)
    SubmitButton confirmbutton;
    @ViewInject(R.id.flightorderendorseconfirm_topview)
    TopView topview;
    @ViewInject(R.id.flightorderendorseconfirm_hblineral)
    LinearLayout hblineral;
    @ViewInject(R.id.flightorderendorseconfirm_passengerlineral)
    LinearLayout passengerlineral;
    /**
     * Both fragments are created once with the activity and reused, and initWidget checks isAdded
     * on these same instances, so each is placed at most once.
     */
    FlightOrderEndorseConfirmHbFragment confirmHbFragment = new FlightOrderEndorseConfirmHbFragment();
    FlightOrderEndorseConfirmPassengerFragment passengerFragment = new FlightOrderEndorseConfirmPassengerFragment();

    /**
     * 方法描述：注册事件
     **/
    @Override
    public void initWidget() {
        // initView runs first, so the title and the button listener are set before the fragments
        // are attached.
        initView();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!confirmHbFragment.isAdded()) {
            // Any views already in the container are removed before replace, so the container
            // holds only the fragment's view.
            if (hblineral.getChildCount() > 0) {
                hblineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorseconfirm_hblineral, confirmHbFragment);
        }
        if (!passengerFragment.isAdded()) {
            if (passengerlineral.getChildCount() > 0) {
                passengerlineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorseconfirm_passengerlineral, passengerFragment);
        }
        // A single commit covers both replacements; if both fragments are already added, an empty
        // transaction is committed.
        beginTransaction.commit();
    }

    private void initView() {
        topview.setTitle(getResources().getString(R.string.flightorderendorseconfirmactivity_title));
        confirmbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only asks for the fee quote; the change itself is applied later, from
                // the confirm button of the fee dialog.
                doCountChangeTicketCostRequest();
            }
        });
    }

    /**
     * 请求查询改签申请费用接口
     */
    protected void doCountChangeTicketCostRequest() {
        FlightCountChangeTicketCostRequest costrequest = new FlightCountChangeTicketCostRequest();
        // The order number comes from the order response cached in CacheFlightData, so that cache
        // must be filled before this screen runs.
        costrequest.setOrderNo(CacheFlightData.flightgetorderinfobynoresponse.getOrn());

        List<FlightCountChangeTicketInfo> orders = new ArrayList<FlightCountChangeTicketInfo>();
        List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHb = CacheFlightData.endorseChoosedFlightHb;
        FlightTicketOrderCache goFlightTicketOrderCache = CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA");
        FlightTicketOrderCache backFlightTicketOrderCache = CacheFlightData.travelDataMap.get("BACK_FLIGHT_DATA");

        // Index 0 of the chosen flights is taken as the outbound leg, so the list must hold at
        // least one entry.
        FlightOrderIsEndorseLegChangeFliBean CachegoEndorseFliBean = endorseChoosedCacheFlightHb.get(0);
        FlightOrderIsEndorseLegChangeFliBean CachebackEndorseFliBean = null;

        // When getSearchTravle() returns 2, the list must also hold the return leg at index 1.
        if (CacheFlightData.getSearchTravle() == 2) {
            CachebackEndorseFliBean = endorseChoosedCacheFlightHb.get(1);
        }

        FlightCountChangeTicketInfo gochangeTicketInfo = new FlightCountChangeTicketInfo();
        // The flight id comes from the chosen-flight bean, while the number, cabin and departure
        // below come from the GO_FLIGHT_DATA cache entry.
        gochangeTicketInfo.setFlightId(CachegoEndorseFliBean.getVel());

        FilghtTicketListingInfo gocachelistinfo = goFlightTicketOrderCache.getCachelistinfo();
        FlightTicketDetailResInfo gocachedetailres = goFlightTicketOrderCache.getCachedetailres();

        gochangeTicketInfo.setFlightNumber(gocachelistinfo.getFln());
        gochangeTicketInfo.setShipSpace(gocachedetailres.getCab());
        // The departure is sent as the date and the time joined by one space.
        gochangeTicketInfo.setDepartTime(gocachelistinfo.getDpd() + " " + gocachelistinfo.getDpt());
        orders.add(gochangeTicketInfo);

        // The second leg reads BACK_FLIGHT_DATA the same way, so with two legs the orders list
        // holds two entries: outbound first, then return.
        if (CacheFlightData.getSearchTravle() == 2 && CachebackEndorseFliBean != null) {
            FlightCountChangeTicketInfo backchangeTicketInfo = new FlightCountChangeTicketInfo();
            backchangeTicketInfo.setFlightId(CachebackEndorseFliBean.getVel());

            FilghtTicketListingInfo backcachelistinfo = backFlightTicketOrderCache.getCachelistinfo();
            FlightTicketDetailResInfo backcachedetailres = backFlightTicketOrderCache.getCachedetailres();

            backchangeTicketInfo.setFlightNumber(backcachelistinfo.getFln());
            backchangeTicketInfo.setShipSpace(backcachedetailres.getCab());
            backchangeTicketInfo.setDepartTime(backcachelistinfo.getDpd() + " " + backcachelistinfo.getDpt());

            orders.add(backchangeTicketInfo);
        }
        costrequest.setOrders(orders);

        // The request is serialised with toXML and handed to RequestForJson.countChangeTicketCost;
        // the ProgressDialog runs the call and invokes this callback.
        new ProgressDialog(FlightOrderEndorseConfirmActivity.this, true).startNetWork(new RequestForJson().countChangeTicketCost(costrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }

            @Override
            public String onSuccess(String result) {
                if (FlightOrderEndorseConfirmActivity.this == null || FlightOrderEndorseConfirmActivity.this.isFinishing()) {
                    return null;
                }
                FlightCountChangeTicketCostResponse parseJson = PraseUtils.parseJson(result, FlightCountChangeTicketCostResponse.class);
                // On a failed response, the callback returns the server's rtp text, or a fixed
                // fallback when rtp is null; the success path returns null.
                if (!parseJson.isSuccess()) {
                    return parseJson.getRtp() == null ? "改签申请异常,请稍后重试!" : parseJson.getRtp();
                } else {
                    // The same dialog is used in both branches below. Only its right button goes
                    // on to doApplyChangeTicketRequest, and the left one just dismisses it.
                    final CustomDialog customDialog = new CustomDialog(FlightOrderEndorseConfirmActivity.this);
                    customDialog.setTitle("改签提醒");
                    customDialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            doApplyChangeTicketRequest();
                        }
                    });

                    // When any fee is positive, a notice layout is inflated and one TextView per
                    // fee is appended in a fixed order: change fee chf, handling fee cot, service
                    // fee csf, then other oth, each formatted by FormatUtils.formatPrice.
                    if (booleanisshowrefundticketview(parseJson)) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(FlightOrderEndorseConfirmActivity.this).inflate(R.layout.refundticketnotice_layout, null);
                        TextView noticeone = new TextView(FlightOrderEndorseConfirmActivity.this);
                        noticeone.setText("您本次改签将产生的费用如下:");
                        linearLayout.addView(noticeone);

                        double chf = parseJson.getChf();
                        TextView priceone = new TextView(FlightOrderEndorseConfirmActivity.this);
                        priceone.setText("改签费:¥" + FormatUtils.formatPrice(chf));
                        linearLayout.addView(priceone);

                        double cot = parseJson.getCot();
                        TextView pricetwo = new TextView(FlightOrderEndorseConfirmActivity.this);
                        pricetwo.setText("改签手续费:¥" + FormatUtils.formatPrice(cot));
                        linearLayout.addView(pricetwo);

                        double csf = parseJson.getCsf();
                        TextView pricefour = new TextView(FlightOrderEndorseConfirmActivity.this);
                        pricefour.setText("改签服务费:¥" + FormatUtils.formatPrice(csf));
                        linearLayout.addView(pricefour);

                        double oth = parseJson.getOth();
                        TextView pricefive = new TextView(FlightOrderEndorseConfirmActivity.this);
                        pricefive.setText("其他:¥" + FormatUtils.formatPrice(oth));
                        linearLayout.addView(pricefive);
                        customDialog.setCustomView(linearLayout);
                        customDialog.show();
                    } else {
                        // When none of the four fees is above zero, the dialog shows the server's
                        // coc text instead, or an empty message when coc is null.
                        customDialog.setMessage(parseJson.getCoc() == null ? "" : parseJson.getCoc());
                        customDialog.show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * 是否要显示费用详情View
     */
    protected boolean booleanisshowrefundticketview(FlightCountChangeTicketCostResponse parseJson) {
        // True when at least one of the four fee fields is above zero. For example, cot=0, chf=50,
        // csf=0, oth=0 gives true, while all four at 0 gives false, and the caller then shows the
        // coc message.
        return parseJson.getCot() > 0 || parseJson.getChf() > 0 || parseJson.getCsf() > 0 || parseJson.getOth() > 0;
    }

    /*
     * 改签申请通知服务器
     */
    protected void doApplyChangeTicketRequest() {
        // The request is built from the cache when the dialog is confirmed, so the cached choices
        // must still be present at that moment.
        FlightApplyChangeTicketRequest applychangeticket = getRequstData();
        new ProgressDialog(FlightOrderEndorseConfirmActivity.this, true).startNetWork(new RequestForJson().applyChangeTicket(applychangeticket.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            }

            @Override
            public String onSuccess(String result) {
                FlightApplyChangeTicketRes parseJson = PraseUtils.parseJson(result, FlightApplyChangeTicketRes.class);
                if (parseJson.isSuccess()) {
                    String cno = parseJson.getCno();
                    Intent intent = new Intent(FlightOrderEndorseConfirmActivity.this, FlightOrderEndorseDetailActivity.class);
                    // Both change caches are cleared only after the server accepts the application
                    // and before the detail screen starts, so a failed application leaves the
                    // choices in place for another try.
                    CacheFlightData.clean_endorseData();
                    CacheFlightData.clean_endorseCacheData();
                    // whatflag 1 marks that the detail screen was opened right after an
                    // application, and cno is the change order number it loads.
                    intent.putExtra("whatflag", 1);
                    intent.putExtra("cno", cno);
                    startActivity(intent);
                    // finish removes this confirmation screen from the back stack once the detail
                    // screen is launched.
                    finish();
                    return null;
                } else {
                    // A rejected application returns the server's rtp text, or a fixed fallback
                    // when rtp is null, as the callback result.
                    return parseJson.getRtp() == null ? "系统繁忙,改签申请失败!" : parseJson.getRtp();
                }
            }
        });
    }

    private FlightApplyChangeTicketRequest getRequstData() {
        FlightApplyChangeTicketRequest request = new FlightApplyChangeTicketRequest();
        // The change reason is a fixed text, not user input.
        request.setChangeReason("机票改签原因");
        request.setOrderNo(CacheFlightData.flightgetorderinfobynoresponse.getOrn());
        List<FlightChangeTicketBean> orders = new ArrayList<FlightChangeTicketBean>();
        List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers = CacheFlightData.endorseChoosedFlightPassengers;
        List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHb = CacheFlightData.endorseChoosedFlightHb;
        FlightTicketOrderCache goFlightTicketOrderCache = CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA");
        FlightTicketOrderCache backFlightTicketOrderCache = CacheFlightData.travelDataMap.get("BACK_FLIGHT_DATA");
        FlightOrderIsEndorseLegChangeFliBean CachegoEndorseFliBean = endorseChoosedCacheFlightHb.get(0);
        FlightOrderIsEndorseLegChangeFliBean CachebackEndorseFliBean = null;
        if (CacheFlightData.getSearchTravle() == 2) {
            CachebackEndorseFliBean = endorseChoosedCacheFlightHb.get(1);
        }
        // If there is no outbound bean or no chosen passenger, a toast is shown. The request is
        // still returned with an empty orders list, and doApplyChangeTicketRequest sends it as is.
        if (CachegoEndorseFliBean == null || choosedPassengers.size() == 0) {
            ToastUtils.Toast_default("乘机人信息错误");
        } else {
            // Each passenger gets one entry per leg, with the passenger id from getSed and the
            // outbound flight data from GO_FLIGHT_DATA.
            for (int i = 0; i < choosedPassengers.size(); i++) {
                FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedPassengers.get(i);
                FlightChangeTicketBean changeTicketBean = new FlightChangeTicketBean();
                changeTicketBean.setPassengerId(flightOrderIsEndorseLegPassengerBean.getSed());
                changeTicketBean.setFlightId(CachegoEndorseFliBean.getVel());
                FilghtTicketListingInfo cachelistinfo = goFlightTicketOrderCache.getCachelistinfo();
                FlightTicketDetailResInfo cachedetailres = goFlightTicketOrderCache.getCachedetailres();
                changeTicketBean.setFlightNumber(cachelistinfo.getFln());
                changeTicketBean.setShipSpace(cachedetailres.getCab());
                // The departure field here carries getDpd() alone, with no time part appended.
                changeTicketBean.setDepartTime(cachelistinfo.getDpd());
                orders.add(changeTicketBean);
            }
            // Return-leg entries are appended after all outbound entries. For example, passengers
            // A and B on two legs give A-go, B-go, A-back, B-back.
            if (CacheFlightData.getSearchTravle() == 2 && CachebackEndorseFliBean != null) {
                for (int i = 0; i < choosedPassengers.size(); i++) {
                    FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedPassengers.get(i);
                    FlightChangeTicketBean changeTicketBean = new FlightChangeTicketBean();
                    changeTicketBean.setPassengerId(flightOrderIsEndorseLegPassengerBean.getSed());
                    changeTicketBean.setFlightId(CachebackEndorseFliBean.getVel());
                    FilghtTicketListingInfo cachelistinfo = backFlightTicketOrderCache.getCachelistinfo();
                    FlightTicketDetailResInfo cachedetailres = backFlightTicketOrderCache.getCachedetailres();
                    changeTicketBean.setFlightNumber(cachelistinfo.getFln());
                    changeTicketBean.setShipSpace(cachedetailres.getCab());
                    changeTicketBean.setDepartTime(cachelistinfo.getDpd());
                    orders.add(changeTicketBean);
                }
            }
        }

        request.setOrders(orders);
        return request;
    }

}
