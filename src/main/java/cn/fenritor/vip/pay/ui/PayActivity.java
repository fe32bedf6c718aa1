/*
 * Payment screen for a set of orders passed in the starting Intent. initWidget runs in a fixed
 * order: initJumpData reads the extras and, when they exist, initData fills payRequest,
 * subjectRequest and product. initFragment then shows the price, and refreshView asks the server
 * for payment options and adds up to three PayFagment sections from the answer, which also backs
 * getBanks. createPayment writes the chosen option into the shared payRequest and sends it through
 * PayLogic. Depending on pay type and the option's pdc code, it then opens the result screen or a
 * web page, or starts the Alipay, UnionPay or WeChat client.
 */
package cn.fenritor.vip.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.pay.entity.OrderInfo;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.entity.PayTypeBean;
import cn.fenritor.vip.pay.entity.Product;
import cn.fenritor.vip.pay.entity.alipay.AlipayTools;
import cn.fenritor.vip.pay.fragment.PayFagment;
import cn.fenritor.vip.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.pay.request.PayRequest;
import cn.fenritor.vip.pay.request.PaySubjectRequest;
import cn.fenritor.vip.pay.response.PayResponse;
import cn.fenritor.vip.pay.response.PaySubjectResponse;
import cn.fenritor.vip.pay.wx.WechatUtil;
import cn.fenritor.vip.pay.wxapi.WXPayEntryActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 支付页面
 */
@ContentView(R.layout.pay_layout)
public class PayActivity extends BaseActivity {
    private String sceneType;
    private ArrayList<OrderInfo> orderList;
    private String introduce;
    /**
     * Taken from the IsPublicTravelType extra; when false, the stored value (ycks) section is
     * never shown.
     */
    private boolean ispublictraveltype;
    private PaytOrderPriceFragment priceFragment;
    /**
     * Subject, body and orders of this payment; createPayment adds the trade number and prepay id
     * before handing it to Alipay or WeChat.
     */
    public Product product;
    /**
     * One request reused for every createPayment call, so fields set for one option stay until
     * they are overwritten or cleared.
     */
    private PayRequest payRequest = new PayRequest();
    private PayFagment card, stored, thred;
    private PaySubjectRequest subjectRequest = new PaySubjectRequest();
    /**
     * Null until refreshView's answer is parsed, so getBanks may only be called after that.
     */
    private PaySubjectResponse subjectResponse;

    @Override
    public void initWidget() {
        // initData must run before initFragment, because the price fragment reads product and
        // initData creates it.
        initJumpData();
        initFragment();
        refreshView();
    }

    /**
     * 初始化跳转过来的Bundle
     */
    private void initJumpData() {
        Bundle bunder = getIntent().getExtras();
        if (null != bunder) {
            sceneType = bunder.getString("SceneType");
            introduce = bunder.getString("Introduce");
            ispublictraveltype = bunder.getBoolean("IsPublicTravelType");
            // The extra is cast unchecked; the same list is then handed to payRequest and product
            // below.
            orderList = (ArrayList<OrderInfo>) bunder.getSerializable("OrderInfos");
            initData();
        }
    }

    private void initData() {
        payRequest.setOrderInfos(orderList);
        payRequest.setSceneType(sceneType);
        subjectRequest.setSceneType(sceneType);

        product = new Product();
        // The subject text comes from PayLogic.changeChode on the scene type; the body falls back
        // to that subject when Introduce is blank.
        product.setSubject(PayLogic.changeChode(sceneType));
        product.setYwtype(sceneType);
        product.setBody(StringUtils.isNotBlank(introduce) ? introduce : product.getSubject());
        product.setPayOrders(orderList);
        // Order numbers are stored comma-joined, for example "A1,B2", so they stay readable after
        // this activity is gone.
        SharedPreferencesUtils.put("PAY_ORDER_ID", payRequest.getOrderNumber());
        SharedPreferencesUtils.put("PAY_TYPE", sceneType);
    }

    private void initFragment() {
        priceFragment = new PaytOrderPriceFragment(product.getPrice(),
                PayLogic.formatPormotBySince(sceneType));
        // replace swaps out whatever fragment already sits in the price container instead of
        // stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.pay_price_layout, priceFragment)
                .commit();

    }

    /**
     * 获取支付科目
     */
    private void refreshView() {
        new ProgressDialog(this).startNetWork(new RequestForJson().queryPaySubject(subjectRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // Answers that arrive while the activity is finishing are dropped, so no
                        // fragment transaction runs on a closing screen.
                        if (PayActivity.this != null && !PayActivity.this.isFinishing()) {
                            subjectResponse = PraseUtils.parseJson(result, PaySubjectResponse.class);
                            if (subjectResponse.isSuccess()) {
                                // The card section lists at most two entries, credit first and
                                // then debit, each built from the first bank of its list. When
                                // both lists are null or empty, no card section is added. The
                                // codes 2 and 1 are the same models that getBanks maps to nocrds
                                // and nodcds.
                                ArrayList<PayTypeBean> listCard = new ArrayList<PayTypeBean>();
                                ArrayList<PayBankBean> dcds = subjectResponse.getNodcds();
                                ArrayList<PayBankBean> cds = subjectResponse.getNocrds();
                                if (null != cds && !cds.isEmpty()) {
                                    listCard.add(cds.get(0).changeTo(2));
                                }
                                if (null != dcds && !dcds.isEmpty()) {
                                    listCard.add(dcds.get(0).changeTo(1));
                                }
                                if (!listCard.isEmpty()) {
                                    card = new PayFagment(1,
                                            listCard);
                                    getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.pay_credit_layout, card).commit();
                                }

                                ArrayList<PayTypeBean> ycks = subjectResponse.getYcks();
                                if (null != ycks && !ycks.isEmpty()) {
                                    // Stored value cards appear only when the public travel flag
                                    // was passed as true, even if the server sent ycks.
                                    if (ispublictraveltype) {
                                        stored = new PayFagment(3,
                                                ycks);
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.pay_stored_layout, stored).commit();
                                    }
                                }

                                // The online payment section is added whenever onls is non-empty,
                                // whatever the travel flag says.
                                ArrayList<PayTypeBean> onls = subjectResponse.getOnls();
                                if (null != onls && !onls.isEmpty()) {
                                    thred = new PayFagment(4,
                                            onls);
                                    getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.pay_thred_layout, thred).commit();
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    public PayRequest getPayRequest() {
        return payRequest;
    }

    /**
     * 获取储蓄卡/信用卡
     */
    public ArrayList<PayBankBean> getBanks(int model) {
        // Model 1 returns nodcds, model 2 returns nocrds and any other value returns null;
        // subjectResponse must already be parsed.
        return 1 == model ? subjectResponse.getNodcds() : 2 == model ? subjectResponse
                .getNocrds() : null;
    }

    /**
     * 创建支付方式
     */
    public void createPayment(final PayTypeBean type, final String payType) {

        // Subject and mode come from the chosen option and payType from the caller, overwriting
        // any earlier selection.
        payRequest.setPaySubject(type.getZfkm());
        payRequest.setPayMode(type.getZffs());
        payRequest.setPayType(payType);

        // Option payListArr[5] pays through a web page. It needs the cached logged-in member's
        // codes, fixed view and method names, and the channel "ANDROID".
        if (PayLogic.payListArr[5].equals(type.getPdc())) {

            VipMember vipMember = CacheLoginMemberInfo.getVipMember();
            payRequest.setMethodName("toPrePage");
            payRequest.setViewName("paymentInterface");
            payRequest.setMemberCode(vipMember.getMbr());
            payRequest.setMembershipCode(vipMember.getMbs());
            payRequest.setChannel("ANDROID");

        } else {
            // Clearing matters because payRequest is reused: otherwise a web payment tried earlier
            // would leave its member codes and view names in this request's XML.
            payRequest.setMethodName(null);
            payRequest.setViewName(null);
            payRequest.setMemberCode(null);
            payRequest.setMembershipCode(null);
            payRequest.setChannel(null);
        }


        PayLogic.createPayment(this, payRequest, new HotelCallBack.DataCallBack() {

            @Override
            public void execute(String result) {
                if (PayActivity.this != null && !PayActivity.this.isFinishing()) {
                    // When isSuccess is false nothing happens and the user stays on this screen.
                    final PayResponse response = PraseUtils.parseJson(result, PayResponse.class);
                    if (response.isSuccess()) {
                        // Pay type "0" needs no client step. The screen shows success, opens
                        // WXPayEntryActivity with the subject, PAY_TYPE "ALIPAY" and PAY_RESULT 0,
                        // then finishes.
                        if ("0".equals(payType)) {
                            ToastUtils.Toast_default("支付成功!");
                            Intent intent = new Intent(PayActivity.this, WXPayEntryActivity.class);
                            intent.putExtra("ywlx", product.getSubject());
                            intent.putExtra("PAY_TYPE", "ALIPAY");
                            intent.putExtra("PAY_RESULT", 0);
                            PayActivity.this.startActivity(intent);
                            finish();
                        } else if (PayLogic.payListArr[5].equals(type.getPdc())) {
                            String mango = response.getFormmsg();
                            Intent intent = new Intent(PayActivity.this, PayWebViewActivity.class);
                            HashMap<String, String> tt = new HashMap<>();
                            if (!TextUtils.isEmpty(mango)) {
                                // 第一个"?"前为地址，其后为提交参数
                                String[] mangocontent = mango.split("\\?");
                                // The parts after the first are joined back with "?", so
                                // "p/q?a=1?b=2" gives URL "p/q" and body "a=1?b=2". With no "?"
                                // the array has one element and no page opens. A lone trailing "?"
                                // behaves the same way, because split drops trailing empty
                                // strings.
                                if (mangocontent.length > 1) {
                                    StringBuffer badycontent = new StringBuffer();
                                    for (int i = 0; i < mangocontent.length; i++) {
                                        if (i != 0) {

                                            if (i != mangocontent.length - 1) {
                                                badycontent.append(mangocontent[i] + "?");
                                            } else {
                                                badycontent.append(mangocontent[i]);
                                            }
                                        }
                                    }
                                    intent.putExtra("postparameter", badycontent.toString());
                                    intent.putExtra("URL", mangocontent[0]);
                                    startActivity(intent);
                                }
                            }

                        } else {
                            // For in-app clients, nfy becomes out_trade_no and formmsg is stored
                            // as the prepay id before a client is chosen.
                            product.setOut_trade_no(response.getNfy());
                            product.setPrepay_id(response.getFormmsg());
                            // Only pay type "2" starts a client; any other value ends here after
                            // filling product.
                            if ("2".equals(payType)) {
                                if (PayLogic.payListArr[0].equals(type.getPdc())) {
                                    product.setOut_trade_no(response.getNfy());
                                    AlipayTools at = new AlipayTools(PayActivity.this, product,
                                            type);
                                    at.toPay();
                                } else if (PayLogic.payListArr[2].equals(type.getPdc())) {

                                    // UnionPay gets formmsg directly, together with
                                    // PayLogic.payMode; when formmsg is blank nothing is started.
                                    if (StringUtils.isNotBlank(response.getFormmsg())) {
                                        UPPayAssistEx.startPayByJAR(PayActivity.this,
                                                com.unionpay.uppay.PayActivity.class, null, null,
                                                response.getFormmsg(), PayLogic.payMode);
                                    }
                                } else if (PayLogic.payListArr[1].equals(type.getPdc())) {
                                    // WeChat's app id is read from preferences under WX_APP_ID.
                                    // WechatUtil.genPayReq builds the request from product, which
                                    // holds the prepay id set above. sendReq's result is only
                                    // logged.
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                                    msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
                                    boolean result1 = msgApi.sendReq(WechatUtil.genPayReq(type,
                                            product));
                                    LogUtils.e("sendReq" + result1);

                                }
                            }
                        }
                    }

                }

            }

        });

    }
}
