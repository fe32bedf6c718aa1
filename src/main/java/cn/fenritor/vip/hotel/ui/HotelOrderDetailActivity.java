/*
 * Shows one hotel order's details. On every resume and on each pull-to-refresh it requests the
 * order by the ID taken from the launching intent. It then pushes the parsed response into a set
 * of child fragments: hotel info, room data, contact, travel, approval, payment and the bottom
 * buttons. The bottom fragment's callbacks start the pay, cancel and approval flows, and the
 * cancel and approval flows reload the order through refreshView when they finish. scroolViewshow
 * jumps to a section by adding up the heights of the sections above it and subtracting the visible
 * scroll area from getscroolLineralHeight. The callbacks and refreshView share
 * orderdetailresponse, the last successful response, so pay and cancel read it only after a load
 * has succeeded.
 */
package cn.fenritor.vip.hotel.ui;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.OrderDetailPayInfoFragment;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.OrderDetailInterface;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.PayActivityIntentInfo;
import cn.fenritor.vip.flight.fragment.OrderDetailApproveFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.vip.hotel.entity.HotelOrderDetailLinkInfo;
import cn.fenritor.vip.hotel.fragment.HotelOrderBottomFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderDetailRoomDataFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderDetailSwitchFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderInfoFragment;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.vip.hotel.request.OrderCancelRequest;
import cn.fenritor.vip.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.hotel_order_detail_layout)
public class HotelOrderDetailActivity extends BaseActivity {
    /**
     * 跳转类名
     */
    public String jumpclassname;
    /**
     * Read from the "MODEL" extra, defaulting to 3, and passed unchanged to
     * bottomFragment.refreshButtomShow with every successful response.
     */
    private int model;
    public String ast;
    @ViewInject(R.id.hotel_order_detail_topview)
    TopView order_detail_topview;
    /**
     * 下啦刷新
     */
    @ViewInject(R.id.hotel_order_detail_scrollview)
    private PullToRefreshScrollView scrollview;
    /**
     * 上面切换按钮
     */
    private HotelOrderDetailSwitchFragment detailSwitchFragment = new HotelOrderDetailSwitchFragment();
    /**
     * 底部按钮
     */
    private HotelOrderBottomFragment bottomFragment;

    /**
     * 酒店信息
     */
    private HotelOrderInfoFragment hotelInfoFragment;


    @ViewInject(R.id.hotel_order_detail_switchfragment)
    LinearLayout switchfragment;

    @ViewInject(R.id.hotel_order_detail_hotelinfo_layout)
    private LinearLayout hotelinfo_layout;

    @ViewInject(R.id.hotel_order_detail_checkin_layout)
    private LinearLayout checkin_layout;

    @ViewInject(R.id.hotel_order_detail_approveinfo_layout)
    LinearLayout approveinfo_layout;

    /**
     * 订单号
     */
    @ViewInject(R.id.hotel_order_detail_ordernumber)
    TextView ordernumber;

    /**
     * 订单状态
     */
    @ViewInject(R.id.hotel_order_detail_order_statu)
    TextView order_statu;

    /**
     * 订单详情信息
     */
    @ViewInject(R.id.hotel_order_detail_lineral)
    LinearLayout orderstatus_linearLayout;
    /**
     * The child fragments are created when the field is set, so they already exist when the
     * transaction in initWidget commits and when refreshView calls into them.
     */
    private HotelOrderDetailRoomDataFragment roomDataFragment = new HotelOrderDetailRoomDataFragment();
    //订单详情信息包括   联系人和差旅
    private OrderDetailContactInfoFrament contactFragment = new OrderDetailContactInfoFrament();
    private OrderDetailTravelInfoFragment travelInfo = new OrderDetailTravelInfoFragment();
    private OrderDetailApproveFragment approveFragment = new OrderDetailApproveFragment(3);
    private OrderDetailPayInfoFragment payInfoFragment = new OrderDetailPayInfoFragment();
    /**
     * Replaced only when a response reports isSuccess, so a failed reload keeps the previous order
     * data for the button callbacks.
     */
    private HotelOrderInfoResponse orderdetailresponse;
    /**
     * Reused for every reload; its order ID is set once in initJumpData.
     */
    private HoteOrderInfoRequest infoRequest = new HoteOrderInfoRequest();
    private String orderId;
    /**
     * Built only for responses whose business type is "1"; otherwise it keeps its earlier value,
     * which may be null, and is still handed to the approval view.
     */
    private TravelItemsInfo travelItemsInfo;
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        // Must run first, because it fills orderId and infoRequest, which the callbacks and
        // refreshView read.
        initJumpData();
        bottomFragment = new HotelOrderBottomFragment(3, new HotelCallBack.OrderDetalBottomCallClick() {
            @Override
            public void showPrice() {
                bottomFragment.shwoPricePopw();
            }

            @Override
            public void pay() {
                // A business order ("1") whose approval status reads 无需审批 first goes through the
                // approval view in mode "2" with a payment intent, and pays only when that view
                // calls back. Every other order jumps straight to payment with scene "17".
                if ("无需审批".equals(orderdetailresponse.getAps()) && "1".equals(orderdetailresponse.getBusinessType())) {
                    // 因公且无需审批
                    List<RelatedOrderInfo> orderinfolist = new ArrayList<>();
                    RelatedOrderInfo itemsinfo = new RelatedOrderInfo();
                    itemsinfo.setOtp("3");
                    itemsinfo.setOno(orderId);
                    orderinfolist.add(itemsinfo);
                    PayActivityIntentInfo payintentinfo = new PayActivityIntentInfo();
                    payintentinfo.setSceneType("17");
                    payintentinfo.setIntroduce("酒店订单支付");
                    payintentinfo.setOrderInfos(orderdetailresponse.getOrderInfo());
                    if (orderdetailresponse != null) {
                        // This branch is entered only when the business type is "1", so the
                        // public-travel flag ends up true here.
                        String clx = orderdetailresponse.getBusinessType();
                        if ("1".equals(clx)){
                            payintentinfo.setIsPublicTravelType(true);
                        }else{
                            payintentinfo.setIsPublicTravelType(false);
                        }
                    }else{
                        payintentinfo.setIsPublicTravelType(false);
                    }

                    CommonlyLogic.showApprovalViewShow(HotelOrderDetailActivity.this, "3", "2", orderId, orderinfolist, travelItemsInfo, payintentinfo, new OrderDetailInterface() {
                        @Override
                        public void refreshViewRequest() {
                            // Skips the payment jump if the activity is finishing by the time the
                            // approval view reports back.
                            if (HotelOrderDetailActivity.this != null && !HotelOrderDetailActivity.this.isFinishing()) {
                                HotelLogic.jumpPay(orderdetailresponse, HotelOrderDetailActivity.this, "17");
                            }
                        }
                    });
                } else {
                    //直接支付
                    HotelLogic.jumpPay(orderdetailresponse, HotelOrderDetailActivity.this, "17");
                }
            }

            @Override
            public void cancel() {
                // Cancel sends the order number together with the version from the last loaded
                // response.
                OrderCancelRequest cancelRequest = new OrderCancelRequest();
                cancelRequest.setOrderNo(orderId);
                cancelRequest.setVersion(orderdetailresponse.getVersion());
                HotelLogic.cancelHotelOrder(HotelOrderDetailActivity.this, cancelRequest, new HotelCallBack.ResultCallBacke() {
                    @Override
                    public void execute(boolean isSuccess) {
                        // Reloads whatever isSuccess is, so the screen shows the server's current
                        // state after a failed cancel too.
                        if (HotelOrderDetailActivity.this != null && !HotelOrderDetailActivity.this.isFinishing()) {
                            refreshView();
                        }
                    }
                });
            }

            @Override
            public void appory() {
                //去审批
                List<RelatedOrderInfo> orderinfolist = new ArrayList<>();
                RelatedOrderInfo itemsinfo = new RelatedOrderInfo();
                itemsinfo.setOtp("3");
                itemsinfo.setOno(orderId);
                orderinfolist.add(itemsinfo);
                // Approval uses mode "1" and no payment intent, and reloads the order when the
                // approval view finishes.
                CommonlyLogic.showApprovalViewShow(HotelOrderDetailActivity.this, "3", "1", orderId, orderinfolist, travelItemsInfo, null, new OrderDetailInterface() {
                    @Override
                    public void refreshViewRequest() {
                        if (HotelOrderDetailActivity.this != null && !HotelOrderDetailActivity.this.isFinishing()) {
                            refreshView();
                        }
                    }
                });
            }
        });

        // doSubmit reuses the bottom fragment's price popup, and callPhone does nothing until an
        // order has loaded.
        hotelInfoFragment = new HotelOrderInfoFragment(2, null, new HotelCallBack.HotelInflCallBack() {

            @Override
            public void doSubmit() {
                bottomFragment.shwoPricePopw();
            }

            @Override
            public void callPhone() {
                if (orderdetailresponse != null) {
                    //拨号
                    HotelLogic.callPhone(HotelOrderDetailActivity.this, orderdetailresponse.getTelphone());
                }
            }

        });
        // Places every fragment in its container in one transaction; because it uses replace,
        // running it again swaps the fragments instead of stacking them.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.hotel_order_detail_switchfragment, detailSwitchFragment).
                replace(R.id.hotel_order_detail_tottom_layout, bottomFragment).
                replace(R.id.hotel_order_detail_hotelinfo_layout, hotelInfoFragment).
                replace(R.id.hotel_order_detail_checkin_layout, roomDataFragment).
                replace(R.id.hotel_order_detail_contact_layout, contactFragment).
                replace(R.id.hotel_order_detail_travel_layout, travelInfo).
                replace(R.id.hotel_order_detail_approveinfo_layout, approveFragment).
                replace(R.id.hotel_order_detail_pay_layout, payInfoFragment).commit();
        // A pull on the scroll view reloads the order; both refreshView callbacks call
        // onRefreshComplete so the indicator stops.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView();
            }
        });

    }

    /**
     * 滑动到相应的高度
     */

    public void scroolViewshow(int position) {


        // Each position adds one more section height. For example, with status 200, hotel 300,
        // room 400 and a visible area of 500, position 1 scrolls to 400. If the visible area were
        // 1000, the target would be negative and is clamped to 0. A position outside 1 to 4 does
        // not scroll.
        if (position == 1) {
            int viewHeight1 = orderstatus_linearLayout.getHeight();
            int viewHeight2 = hotelInfoFragment.getViewHeight();
            int viewHeight3 = roomDataFragment.getViewHeight();
            int getscroolLineralHeight = getscroolLineralHeight();
            int lineralheight = viewHeight1 + viewHeight2 + viewHeight3-getscroolLineralHeight;

            scrollview.getRefreshableView().smoothScrollTo(0, lineralheight>0?lineralheight:0);
        } else if (position == 2) {
            int viewHeight1 = orderstatus_linearLayout.getHeight();
            int viewHeight2 = hotelInfoFragment.getViewHeight();
            int viewHeight3 = roomDataFragment.getViewHeight();
            int viewHeight4 = contactFragment.getViewHeight();
            int viewHeight5 = travelInfo.getViewHeight();
           int getscroolLineralHeight = getscroolLineralHeight();
            int  lineralheight = viewHeight1 + viewHeight2 + viewHeight3 + viewHeight4 + viewHeight5-getscroolLineralHeight;

            scrollview.getRefreshableView().smoothScrollTo(0, lineralheight>0?lineralheight:0);
        } else if (position == 3) {
            int viewHeight1 = orderstatus_linearLayout.getHeight();
            int viewHeight2 = hotelInfoFragment.getViewHeight();
            int viewHeight3 = roomDataFragment.getViewHeight();
            int viewHeight4 = contactFragment.getViewHeight();
            int viewHeight5 = travelInfo.getViewHeight();
            int viewHeight6 = approveFragment.getViewHeight();
           int  getscroolLineralHeight = getscroolLineralHeight();
            int  lineralheight = viewHeight1 + viewHeight2 + viewHeight3 + viewHeight4 + viewHeight5 + viewHeight6-getscroolLineralHeight;
            scrollview.getRefreshableView().smoothScrollTo(0, lineralheight>0?lineralheight:0);
        } else if (position == 4) {
            int viewHeight1 = orderstatus_linearLayout.getHeight();
            int viewHeight2 = hotelInfoFragment.getViewHeight();
            int viewHeight3 = roomDataFragment.getViewHeight();
            int viewHeight4 = contactFragment.getViewHeight();
            int viewHeight5 = travelInfo.getViewHeight();
            int viewHeight6 = approveFragment.getViewHeight();
            int viewHeight7 = payInfoFragment.getViewHeight();
            int getscroolLineralHeight = getscroolLineralHeight();
            int  lineralheight = viewHeight1 + viewHeight2 + viewHeight3 + viewHeight4 + viewHeight5 + viewHeight6 + viewHeight7-getscroolLineralHeight;
            scrollview.getRefreshableView().smoothScrollTo(0, lineralheight>0?lineralheight:0);

        }
    }

    /**
     * The extras are read as given; a missing "ORDER_ID" leaves orderId and the request's order ID
     * null.
     */
    private void initJumpData() {
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        model = getIntent().getIntExtra("MODEL", 3);
        ast = getIntent().getStringExtra("AST");
        orderId = getIntent().getStringExtra("ORDER_ID");
        infoRequest.setOrderId(orderId);
    }

    @Override
    protected void onResume() {
        // Reloads before super.onResume, so each return to this screen, including after the
        // payment or approval screens, shows fresh order data.
        refreshView();
        super.onResume();
    }

    public void refreshView() {
        // The request body is infoRequest as XML; ProgressDialog runs the call and reports back to
        // onSuccess or onFailure.
        new ProgressDialog(this).startNetWork(new RequestForJson().getHoteOrderInfo(infoRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Ignores the result if the activity is finishing, so no views are touched after
                // it has started to close.
                if (HotelOrderDetailActivity.this != null && !HotelOrderDetailActivity.this.isFinishing()) {
                    scrollview.onRefreshComplete();
                    HotelOrderInfoResponse response = PraseUtils.parseJson(json, HotelOrderInfoResponse.class);
                    // Only a response that reports isSuccess updates the header, the fragments and
                    // the switch button.
                    if (response.isSuccess()) {
                        orderdetailresponse = response;
                        String businessType2 = orderdetailresponse.getBusinessType();
                        // Approval details are loaded only for business type "1" orders.
                        if ("1".equals(businessType2)) {
                            approveFragment.initApproveFragment(orderId);
                        }
                        SetViewUtils.setView(ordernumber, response.getOrderNo());
                        SetViewUtils.setView(order_statu, response.getOrderStatus());
                        hotelInfoFragment.refreshViewShow(response);
                        roomDataFragment.refreshShow(response);
                        // 刷新底部 按钮显示
                        bottomFragment.refreshButtomShow(model, response);
                        HotelOrderDetailLinkInfo linkInfo = response.getLinkInfo();
                        // Without link info the contact fragment is not refreshed and keeps
                        // whatever it showed before.
                        if (linkInfo != null) {
                            contactFragment.refreshContactInfoFragmentData(linkInfo.getLkm(), linkInfo.getMob(), linkInfo.getEma());
                        }

                        String businessType = response.getBusinessType();
                        if ("1".equals(businessType)) {
                            travelItemsInfo = new TravelItemsInfo();
                            travelItemsInfo.setBmn(response.getTravelOrderNo());
                            travelItemsInfo.setCcn(response.getCnc());
                            travelItemsInfo.setCnm(response.getCostCenterName());
                            travelItemsInfo.setPjn(response.getProjectNo());
                            travelItemsInfo.setPnm(response.getProjectName());
                            travelItemsInfo.setTrr(response.getViolateReason());
                            travelItemsInfo.setWeibeishixiang(response.getViolateItem());
                            travelItemsInfo.setTravelitems(response.getTravelReason());
                            String ivt = response.getIvt();
                            // setIsweibei is true only when ivt is exactly "1"; null or any other
                            // value gives false.
                            if ("1".equals(ivt)) {
                                travelItemsInfo.setIsweibei(true);
                            } else {
                                travelItemsInfo.setIsweibei(false);
                            }
                            // The second switch button is shown only for business type "1" orders
                            // and hidden for all others.
                            detailSwitchFragment.buttontwo.setVisibility(View.VISIBLE);
                            travelInfo.refreshtraveInfoViewShow(true, travelItemsInfo);
                        } else {
                            travelInfo.refreshtraveInfoViewShow(false, null);
                            detailSwitchFragment.buttontwo.setVisibility(View.GONE);
                        }
                    }
                    // Runs even when isSuccess is false, and passes the payment together with the
                    // total price formatted by FormatUtils.
                    payInfoFragment.refreshView(response.getPayment(), FormatUtils.formatPrice(response.getTotalPrice()), null);
                }
                return null;
            }


            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On failure only the pull-to-refresh indicator stops; the views keep their last
                // data.
                scrollview.onRefreshComplete();
            }
        });
    }
     /**
      * Visible scroll height is the screen height minus the status bar, top view, switch bar and
      * bottom bar. For example, 1920 − 72 − 150 − 120 − 160 = 1418. The width is read only for the
      * log line.
      */
     public int getscroolLineralHeight(){

         DisplayMetrics outMetrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
         int with=outMetrics.widthPixels;
             int height=outMetrics.heightPixels;
             int topviewheight = order_detail_topview.getHeight();
             int scrllolineralheight=height-getStatusBarHeight()-topviewheight-detailSwitchFragment.getViewHeight()-bottomFragment.getViewHeight();
         Log.e("with_height_barheight_switchviewheight_bootomheight",with+"---------"+height+"--------"+getStatusBarHeight()+"-----"+detailSwitchFragment.getViewHeight()+"------"+bottomFragment.getViewHeight()+"-----"+scrllolineralheight);
        return scrllolineralheight;
     }
    /**
     * Looks up the system "status_bar_height" dimension by name and returns 0 if the lookup finds
     * no resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
