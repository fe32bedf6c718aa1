/*
 * Shows the details of one ticket change order, found by the change order number passed in the
 * Intent under "cno". initWidget places five fragments into their containers, and the first
 * onResume fetches the change order through RequestForJson.getchangeOrderByNo. A pull-to-refresh
 * gesture repeats the same request. The parsed response is kept in parseendorseorderJson, and when
 * it reports success refreshFragmentData pushes it to the placed fragments.
 */
package cn.fenritor.vip.flight.ui;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseDetailBottomPriceFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseDetailOrderAndHbFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseDetailPassengerFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEndorseDetailSwitchFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.vip.flight.request.FlightGetchangeOrderByNoRequest;
import cn.fenritor.vip.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.index.VeApplication;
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

/**
 * @description:改签详情
 */
@ContentView(R.layout.flightorderendorsedetailactivity_layout)
public class FlightOrderEndorseDetailActivity extends BaseActivity {
    @ViewInject(R.id.flightorderendorsedetailactivity_topview)
    TopView topview;
    @ViewInject(R.id.flightorderendorsedetailactivity_orderandhblineral)
    LinearLayout orderandhblineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_passengerlineral)
    LinearLayout passengerlineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_travelinfolineral)
    LinearLayout travelinfolineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_bootompricedetaillineral)
    LinearLayout bootompricedetaillineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_pulltorefreshscrollview)
    PullToRefreshScrollView refreshScrollView;
    @ViewInject(R.id.flightorderendorsedetailactivity_radionbuttontowlineral)
    LinearLayout radionbuttontowlineral;
    FlightOrderEndorseDetailSwitchFragment ensorsedetailswitchfragment = new FlightOrderEndorseDetailSwitchFragment();
    FlightOrderEndorseDetailOrderAndHbFragment orderandhbfragment = new FlightOrderEndorseDetailOrderAndHbFragment();
    FlightOrderEndorseDetailPassengerFragment passengerfragment = new FlightOrderEndorseDetailPassengerFragment();
    OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    OrderDetailTravelInfoFragment travelinfoFragment = new OrderDetailTravelInfoFragment();
    FlightOrderEndorseDetailBottomPriceFragment bottompricefragment = new FlightOrderEndorseDetailBottomPriceFragment();
    /**
     * This is the change order number read from the Intent in initView, and every detail request
     * sends it.
     */
    private String cno;
    /**
     * Holds the most recently parsed response, replaced on every successful network callback
     * whether or not the response itself reports success.
     */
    private FlightGetChangeOrderByNumRes parseendorseorderJson;
    /**
     * Limits the automatic load to the first onResume; later resumes don't query again, and a
     * refresh is left to the pull gesture.
     */
    private boolean isfirst = true;
    /**
     * Holds the whatflag extra, which defaults to 0 when the Intent has none.
     */
    private int type;

    /**
     * 方法描述：注册事件
     **/
    @Override
    public void initWidget() {
        // initView runs before the transaction so that cno and the refresh listener are set.
        initView();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Each container has its old views removed before its fragment is placed, and only
        // fragments not yet added are replaced.
        if (!orderandhbfragment.isAdded()) {
            if (orderandhblineral.getChildCount() > 0) {
                orderandhblineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsedetailactivity_orderandhblineral, orderandhbfragment);
        }
        if (!passengerfragment.isAdded()) {
            if (passengerlineral.getChildCount() > 0) {
                passengerlineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsedetailactivity_passengerlineral, passengerfragment);
        }
        if (!contactInfoFrament.isAdded()) {
            if (contactinfolineral.getChildCount() > 0) {
                contactinfolineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsedetailactivity_contactinfolineral, contactInfoFrament);
        }

        if (!travelinfoFragment.isAdded()) {
            if (travelinfolineral.getChildCount() > 0) {
                travelinfolineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsedetailactivity_travelinfolineral, travelinfoFragment);
        }

        if (!bottompricefragment.isAdded()) {
            if (bootompricedetaillineral.getChildCount() > 0) {
                bootompricedetaillineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsedetailactivity_bootompricedetaillineral, bottompricefragment);
        }
        // One commit applies all five replacements together.
        beginTransaction.commit();
    }

    /**
     * called when the Activity become visible.
     */
    @Override
    protected void onResume() {
        // doendorseRequest reads cno, which initView sets, so initWidget must run before the first
        // onResume for the right order to be requested.
        if (isfirst) {
            doendorseRequest();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * 请求改签详情
     */
    public void doendorseRequest() {
        FlightGetchangeOrderByNoRequest bynorequest = new FlightGetchangeOrderByNoRequest();
        // getStringExtra gives null when the Intent has no "cno" extra, and the request is then
        // built with that null number.
        bynorequest.setChangeOrderNo(cno);

        new ProgressDialog(FlightOrderEndorseDetailActivity.this, true).startNetWork(new RequestForJson().getchangeOrderByNo(bynorequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                // On failure, the refresh indicator is stopped only while the activity is not
                // finishing.
                if (!FlightOrderEndorseDetailActivity.this.isFinishing()) {
                    refreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public String onSuccess(String result) {
                if (FlightOrderEndorseDetailActivity.this == null || FlightOrderEndorseDetailActivity.this.isFinishing()) {
                    return null;
                }
                // The refresh indicator is stopped before parsing, so it ends even when the
                // response reports failure.
                refreshScrollView.onRefreshComplete();
                parseendorseorderJson = PraseUtils.parseJson(result, FlightGetChangeOrderByNumRes.class);
                // The fragments are updated only on success; otherwise they keep whatever they
                // showed before.
                if (parseendorseorderJson.isSuccess()) {
                    refreshFragmentData();
                }
                return null;
            }
        });
    }

    protected void refreshFragmentData() {
        orderandhbfragment.refreshFragmentData(parseendorseorderJson);
        passengerfragment.refreshFragmentData(parseendorseorderJson);
        // The contact fragment receives the response's lk and lkt values plus an empty third
        // argument.
        contactInfoFrament.refreshContactInfoFragmentData(parseendorseorderJson.getLk(), parseendorseorderJson.getLkt(), "");
        // The travel info fragment is called with false and null, not with data from the response.
        travelinfoFragment.refreshtraveInfoViewShow(false, null);
        bottompricefragment.refreshFragmentData(parseendorseorderJson);
    }



    /**
     * 初始化View
     */
    private void initView() {
        topview.setTitle(getResources().getString(R.string.flight_orderendorsedetail_topview));
        cno = getIntent().getStringExtra("cno");
        type = getIntent().getIntExtra("whatflag", 0);
        // Only an Intent with whatflag 1, as sent by the confirmation screen after a successful
        // application, leads to VeApplication.clean_acitivitys being called with this class; other
        // launches skip it.
        if (type == 1) {
            VeApplication.clean_acitivitys(FlightOrderEndorseDetailActivity.class);
        }
        // The pull gesture calls doendorseRequest, whose two callbacks both end the refresh
        // animation.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doendorseRequest();
            }
        });
    }
}
