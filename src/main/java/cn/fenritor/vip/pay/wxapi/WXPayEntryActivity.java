/*
 * Shows the result of paying for a flight, train, hotel or flight-rebooking order, using either an
 * Alipay result passed in intent extras or a WeChat pay response delivered to this activity. A
 * success reported by the client does not show the success view directly. Instead payIng starts
 * two Timers: one asks the handler every 10 seconds to fetch the order from the server and check
 * its paid status, and the other advances a progress bar each millisecond until about 60,000 ticks
 * signal a timeout. initView must run first, because polling reads the order type and number it
 * loads from shared preferences. Timer threads reach the views only through handler messages 0 to
 * 4, and leaving the screen cancels both timers.
 */
package cn.fenritor.vip.pay.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;
import cn.fenritor.vip.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.vip.flight.request.FlightGetchangeOrderByNoRequest;
import cn.fenritor.vip.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseDetailActivity;
import cn.fenritor.vip.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.vip.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.vip.index.ui.IndexActivity;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainOrder;
import cn.fenritor.vip.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.vip.train.ui.TrainOrderDetailsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * The injected layout holds the three state containers below, and paySuccess, payIng and payFail
 * each make exactly one of them visible.
 */
@ContentView(R.layout.pay_success_layout)
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {
    private IWXAPI api;// 微信api

    /**
     * Container for the success state, made visible only by paySuccess.
     */
    @ViewInject(R.id.pay_success_layoutreal_lineral)
    LinearLayout successlineral;
    // 支付成功提示
    @ViewInject(R.id.pay_success_layoutreal_successnoticetv)
    TextView successnoticetv;
    // 查看订单按钮
    @ViewInject(R.id.pay_success_layoutreal_watchorderbutton)
    SubmitButton watchorderbutton;
    // 标题头部
    @ViewInject(R.id.pay_success_topview)
    TopView topview;

    /**
     * Container for the polling state with the progress bar and its own view-order button, shown
     * by payIng.
     */
    @ViewInject(R.id.paying_layout_viewreal)
    LinearLayout payingviewreal;
    // 支付进度
    @ViewInject(R.id.paying_layout_real_progressbar)
    ProgressBar progressbar;
    // 支付状态
    @ViewInject(R.id.paying_layout_real_statustv)
    TextView paystatustv;
    // 支付进度查看订单
    @ViewInject(R.id.paying_layout_submitbutton)
    SubmitButton submitbutton;
    // 支付失败layout
    @ViewInject(R.id.pay_fail_layout_real_lineral)
    LinearLayout faillineral;
    // 重新支付
    @ViewInject(R.id.pay_fail_layoutreal_againpay)
    SubmitButton againpay;
    // 支付状态请求次数
    private int requestcount;
    // 支付类型
    private String payType;
    // 航班订单详情json
    private FlightGetOrderInfoByNoResponse flightorderdetail;
    private FlightGetOrderInfoByNoResponse flightorderdetailtwo;
    // 航班改签订单详情json
    private FlightGetChangeOrderByNumRes flightchangeorder;
    // 支付结果查询订单号
    private String orderId,orderidtwo;
    // 火车票json信息
    private TrainOrder traindetail;
    /**
     * Runs the order-status polling task every 10,000 ms; it is created only in payIng, so it
     * stays null when payment failed or was cancelled.
     */
    private Timer timerOrder;
    /**
     * Drives the progress bar at a 1 ms period and raises the timeout; it is null under the same
     * conditions as timerOrder.
     */
    private Timer timerProgress;
    /**
     * Progress value sent to the bar; it cycles 1, 2 … 10000, then resets to 0 and is incremented
     * to 1 again.
     */
    private int progressbaicount;
    private TimerTask timerTaskOrderRequest;
    // 拨打电话弹框
   private CustomDialog phonecustomDialog;
   	// 酒店详情
   private HotelOrderInfoResponse hotelinfodetail;
    /**
     * The no-argument Handler binds to the thread that creates the activity, the main thread, so
     * work posted from Timer threads runs here where views may be touched.
     */
    public Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 0:// 支付成功
                    // Both timers exist by now, because message 0 only comes from doTaskStop
                    // during polling started by payIng.
                    timerOrder.cancel();
                    timerProgress.cancel();
                    paySuccess();
                    break;
                case 1:// 支付失败
                    // Only order polling stops here; the progress timer keeps running until it
                    // reaches the timeout and sends message 4.
                    timerOrder.cancel();
                    break;
                case 2:
                    int progresscount = msg.arg1;
                    progressbar.setProgress(progresscount);
                    break;
                case 3:// 执行请求，验证支付状态
                    // Each order type has its own request, keyed by the same payType strings used
                    // in onSuccess and onClick; any other payType leaves params null, so no
                    // request is sent.
                    RequestParams params = null;
                    if ("1".equals(payType)) {// 机票
                        FlightGetOrderInfoByNoRequest requestorderno = new FlightGetOrderInfoByNoRequest();
                        requestorderno.setOrderNo(orderId);
                        params = new RequestForJson().getOrderInfoByNo(requestorderno.toXML());
                    } else if ("2".equals(payType)) {// 火车
                        SearchTrainOrderDetailRreuqest detailRequrst = new SearchTrainOrderDetailRreuqest();
                        detailRequrst.setOrderNo(orderId);
                        params = new RequestForJson().searchTrainOrderDetail(detailRequrst.toXML());
                    } else if ("17".equals(payType)) {
                        // 酒店
                        HoteOrderInfoRequest inforequest = new HoteOrderInfoRequest();
                        inforequest.setOrderId(orderId);
                        params = new RequestForJson().getHoteOrderInfo(inforequest.toXML());
                    } else if ("13".equals(payType)) {// 改签
                        FlightGetchangeOrderByNoRequest byNumRequest = new FlightGetchangeOrderByNoRequest();
                        byNumRequest.setChangeOrderNo(orderId);
                        params = new RequestForJson().getchangeOrderByNo(byNumRequest.toXML());
                    }
                    if (params != null) {
                        new ProgressDialog(WXPayEntryActivity.this, false).startNetWork(params,
                                new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                                    }

                                    @Override
                                    public String onSuccess(String json) {
                                        // The parsed detail is stored only when the response
                                        // reports success, and its status string is passed to
                                        // docheckPay, which reacts only to the paid value.
                                        if ("1".equals(payType)) {// 机票
                                            FlightGetOrderInfoByNoResponse flightorderinfo = PraseUtils.parseJson(json,
                                                    FlightGetOrderInfoByNoResponse.class);
                                            if (flightorderinfo.isSuccess()) {
                                                flightorderdetail = flightorderinfo;
                                                String pst = flightorderinfo.getPst();
                                                docheckPay(pst);
                                            }
                                        } else if ("2".equals(payType)) {// 火车
                                            TrainOrder traindetailrespons = PraseUtils.parseJson(json, TrainOrder.class);
                                            if (traindetailrespons.isSuccess()) {
                                                traindetail = traindetailrespons;
                                                String aps = traindetail.getAps();
                                                docheckPay(aps);
                                            }
                                        } else if ("17".equals(payType)) {// 酒店
                                            HotelOrderInfoResponse inforesponse = PraseUtils.parseJson(json, HotelOrderInfoResponse.class);
                                            if (inforesponse.isSuccess()) {
                                                hotelinfodetail = inforesponse;
                                                docheckPay(inforesponse.getPayFlag());
                                            }
                                        } else if ("13".equals(payType)) {// 改签
                                            FlightGetChangeOrderByNumRes flightchangeorderdetailresponse = PraseUtils.parseJson(json,
                                                    FlightGetChangeOrderByNumRes.class);
                                            if (flightchangeorderdetailresponse.isSuccess()) {
                                                flightchangeorder = flightchangeorderdetailresponse;
                                                String pst = flightchangeorderdetailresponse.getPst();
                                                docheckPay(pst);
                                            }
                                        }
                                        // The return value is not used by this code, so null is
                                        // returned.
                                        return null;
                                    }
                                });
                    }
                    break;
                case 4:// 支付超时
                    // This message arrives on every 1 ms tick after the limit until the cancel
                    // takes effect, so several may already be queued; the null check below builds
                    // and shows the dialog only once.
                    timerProgress.cancel();
                    SetViewUtils.setView(paystatustv, "支付超时");
                    if (phonecustomDialog == null) {
                        phonecustomDialog = new CustomDialog(WXPayEntryActivity.this);
                        phonecustomDialog.setTitle("提示");
                        String phone = SharedPreferencesUtils.get("PHONE");
                        phonecustomDialog.setMessage("支付超时,您可以拔打客服电话:" + phone);
                        phonecustomDialog.setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The ACTION_CALL intent dials the customer-service number from
                                // shared preferences directly instead of opening the dialer.
                                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                                startActivity(phoneIntent);
                                phonecustomDialog.dismiss();
                            }
                        });
                        phonecustomDialog.setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                phonecustomDialog.dismiss();
                            }
                        });
                        phonecustomDialog.show();
                    }

                    break;
            }

        };
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this redelivered WeChat
        // callback rather than the one that first started the activity.
        setIntent(intent);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5：微信支付结果
        if (5 == resp.getType()) {
            // The error code decides whether the screen shows failure, starts server-side
            // verification or closes.
            freshView(resp.errCode);
        }
    }

    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void initWidget() {
        // 初始化数据
        initView();
        // 判断支付类型和支付结果
        String paytype = getIntent().getStringExtra("PAY_TYPE");
        // A non-blank PAY_TYPE extra marks an Alipay return, while a missing one means WeChat
        // started this activity. This extra is separate from the PAY_TYPE preference that names
        // the order type.
        if (StringUtils.isNotBlank(paytype)) {
            if ("ALIPAY".equals(paytype)) {// 支付宝支付
                // A missing result defaults to 1, so the failure view is shown. A value of 0
                // starts polling, and any other value leaves every container as the layout defines
                // it.
                int pay_result = getIntent().getIntExtra("PAY_RESULT", 1); // 支付宝支付结果
                if (pay_result == 0) {// 支付成功
                    payIng();
                } else if (pay_result == 1) {// 支付失败
                    payFail();
                }
            }
        } else {// 微信支付
            api = WXAPIFactory.createWXAPI(this, null);
            // The app id is registered before handleIntent, which parses the WeChat intent and
            // calls onResp or onReq on this activity.
            api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
            api.handleIntent(getIntent(), this);
        }

    }

    /**
     * 描述：测试
     */
    private void initTestData() {
        payType = "1";
        // 订单号
        orderId = "7285554849491604081";
    }

    private void payIng() {
        successlineral.setVisibility(View.GONE);
        payingviewreal.setVisibility(View.VISIBLE);
        faillineral.setVisibility(View.GONE);
        timerOrder = new java.util.Timer();
        timerTaskOrderRequest = new TimerTask() {

            @Override
            public void run() {
                // Polling starts at t=0 with requestcount 0. Requests go out for counts 0 to 6, at
                // 0 s through 60 s, which makes seven in all, and the tick at 70 s sends the
                // failure message that cancels this timer.
                if (requestcount <= 6) {
                    handler.sendEmptyMessage(3);
                    requestcount++;
                } else {
                    doTaskStop(false);
                }
            }
        };
        timerOrder.schedule(timerTaskOrderRequest, 0, 1000*10);
        timerProgress = new Timer();
        TimerTask timerTaskprogress = new TimerTask() {
        	private int maxprogresstal;
            @Override
            public void run() {
            	// With the 1 ms period, the 60,000 updates take about 60 seconds when ticks keep
            	// pace. After that, each tick sends the timeout message.
            	if(maxprogresstal<60000){
            	// The check runs before the increment, so 10000 resets to 0 and is then sent as 1,
            	// keeping the sent values between 1 and 10000.
            	if (progressbaicount >= 1000 * 10) {
                    progressbaicount = 0;
                }
                progressbaicount++;
                maxprogresstal++;
                // A new Message is built for each tick because the one just sent is owned by the
                // handler's queue.
                Message message = new Message();
                message.arg1 = progressbaicount;
                message.what = 2;
                handler.sendMessage(message);
            	}else{
            		handler.sendEmptyMessage(4);// 支付超时
            	}
            }
        };
        // A 1 ms period with no delay means the first progress update is posted immediately.
        timerProgress.schedule(timerTaskprogress, 0, 1);
    }

    private void docheckPay(String pst) {
        // Only the exact paid status string counts. Any other status is ignored, so polling
        // continues until success or the request limit.
        if ("已支付".equals(pst)) {// 支付成功
            doTaskStop(true);
        }
    }

    /**
     * The result is routed through the handler so that the timer thread never cancels timers or
     * changes views itself: message 0 means paid and message 1 means polling gave up.
     */
    protected void doTaskStop(final boolean success) {
        if (success) {// 支付成功句柄
            handler.sendEmptyMessage(0);
        } else {// 支付失败句柄
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 描述：初始化view
     */
    private void initView() {
        topview.setTitle("支付结果");
        // The stored order id and order type are read here, and payType and orderId must be set
        // before payIng polls or onClick opens a detail screen.
        String orderid = SharedPreferencesUtils.get("PAY_ORDER_ID");
        payType = SharedPreferencesUtils.get("PAY_TYPE");
        if("1".equals(payType)){
        	// A flight payment may cover two orders stored as "A,B": orderId becomes A and
        	// orderidtwo becomes B. A lone "A" leaves orderidtwo null, and any parts after the
        	// second are ignored.
        	String[] split = orderid.split("\\,");
        	orderId=split[0];
        	if(split.length>1){
        		orderidtwo=split[1];
        	}
        }else{
        	 orderId = orderid;
        }
        watchorderbutton.setOnClickListener(this);
        submitbutton.setOnClickListener(this);
        againpay.setOnClickListener(this);
        topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                goBack();
            }
        });
    }

  	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            // Returning true consumes the back key, so the activity closes only through goBack and
            // the home screen is opened first.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    protected void goBack() {
        Intent intent = new Intent(this, IndexActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing IndexActivity
        // in this task, so the payment screens are not left behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    private void paySuccess() {
        successlineral.setVisibility(View.VISIBLE);
        payingviewreal.setVisibility(View.GONE);
        faillineral.setVisibility(View.GONE);
    }

    private void payFail() {
        successlineral.setVisibility(View.GONE);
        payingviewreal.setVisibility(View.GONE);
        faillineral.setVisibility(View.VISIBLE);
    }

    private void freshView(int code) {
        // Only ERR_OK leads to server verification. A communication error shows the failure view,
        // while a user cancel or any other code closes the screen without showing a result.
        switch (code) {
        case BaseResp.ErrCode.ERR_COMM:
            payFail();
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            finish();
            break;
        case BaseResp.ErrCode.ERR_OK:
            payIng();
            break;
        default:
            finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops both timer threads from posting to the handler after the activity
        // is gone.
        CancleTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click stops polling and the progress bar first. The re-pay button only reaches the
        // default branch, so for it this cancel is the whole effect.
        CancleTimer();
        switch (id) {
        case R.id.pay_success_layoutreal_watchorderbutton:
        case R.id.paying_layout_submitbutton:// 查看支付订单
            if ("1".equals(payType)) {// 机票订单查看详情
                Intent intent = new Intent(this, FlightOrderDetailActivity.class);
                intent.putExtra("flag", 0);
                // The flight detail screen receives a list of one or two ticket entries holding
                // just the order numbers from initView, with a second entry added only when a
                // second id was stored.
                ArrayList<FlightBookTicketInfo> btks=new ArrayList<FlightBookTicketInfo>();
                FlightBookTicketInfo bookTicketInfo=new FlightBookTicketInfo();
                bookTicketInfo.setOrn(orderId);
                btks.add(bookTicketInfo);
                if(!TextUtils.isEmpty(orderidtwo)){
                	 FlightBookTicketInfo bookTicketInfotwo = new FlightBookTicketInfo();
                	bookTicketInfotwo.setOrn(orderidtwo);
                	btks.add(bookTicketInfotwo);
                }
                intent.putExtra("BTKS",btks);
                startActivity(intent);
                this.finish();
            } else if ("2".equals(payType)) {// 火车订单查看详情
                Intent intent = new Intent(this, TrainOrderDetailsActivity.class);
                // Each detail screen gets its own extras, keyed by the order number read in
                // initView, and this activity finishes after starting it.
                intent.putExtra("p", 1);
                intent.putExtra("Orderid", orderId);
                startActivity(intent);
                this.finish();
            } else if ("17".equals(payType)) {// 酒店订单
                Intent intent = new Intent(this, HotelOrderDetailActivity.class);
                intent.putExtra("MODEL", 3);
                intent.putExtra("ORDER_ID", orderId);
                this.startActivity(intent);
                this.finish();

            } else if ("13".equals(payType)) {// 改签
                Intent intent = new Intent(this, FlightOrderEndorseDetailActivity.class);
                intent.putExtra("cno", orderId);
                intent.putExtra("whatflag", 0);
                startActivity(intent);
                this.finish();
            }

            break;
        default:
            break;
        }
    }

    /**
     * Both checks are needed because the timers exist only after payIng has run. Calling cancel on
     * a Timer that is already cancelled has no further effect, so repeated calls from onClick and
     * onDestroy do no harm.
     */
    private void CancleTimer() {
        if (timerOrder != null) {
            timerOrder.cancel();
        }
        if (timerProgress != null) {
            timerProgress.cancel();
        }

    }
}
