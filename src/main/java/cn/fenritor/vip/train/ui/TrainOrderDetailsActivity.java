/*
 * Shows the details of one train order. When the "p" extra is nonzero it acts as a payment check
 * screen, and its back actions lead to TrainOrderInfoActivity instead of simply finishing.
 * initWidget reads the intent extras and places eight section fragments into their containers in
 * one transaction. Each onResume and each pull-to-refresh requests the order by its number. A
 * successful reply is parsed into a TrainOrder and pushed into the sections, along with a
 * TravelItemsInfo built from its fields. Public scroll helpers bring a chosen section into view
 * inside the pull-to-refresh scroll view.
 */
package cn.fenritor.vip.train.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.OrderDetailPayInfoFragment;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.fragment.OrderDetailApproveFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainOrder;
import cn.fenritor.vip.train.fragment.PassengerInformationFragmnet;
import cn.fenritor.vip.train.fragment.TrainDaoHangFagment;
import cn.fenritor.vip.train.fragment.TrainOrderPayTypeFragmet;
import cn.fenritor.vip.train.fragment.TraincheciFragment;
import cn.fenritor.vip.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 火车票订单详情
 *
 */

@ContentView(R.layout.act_train_order_detail)
public class TrainOrderDetailsActivity extends BaseActivity {
    @ViewInject(R.id.train_order_details_topview)
    TopView train_order_details_topview;
    /**
     * Rebuilt on every fetch and holds only the order number.
     */
    private SearchTrainOrderDetailRreuqest requestdetail;
    /**
     * Replaced by every parsed reply, whether or not that reply reports success.
     */
    TrainOrder oridreDetails;
    @ViewInject(R.id.cn)//页面
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.daohangFragment)
    LinearLayout daohangFragment;
    @ViewInject(R.id.ll_checi_info)
    LinearLayout ll_checi_info;
    @ViewInject(R.id.ll_passengerInfo)
    LinearLayout ll_passengerInfo;
    @ViewInject(R.id.ll_contact_Info)
    LinearLayout ll_contact_Info;
    @ViewInject(R.id.lltravelFragment)
    LinearLayout lltravelFragment;
    @ViewInject(R.id.ll_approve_info)
    LinearLayout ll_approve_info;
    @ViewInject(R.id.trainPay)
    LinearLayout trainPay;
    @ViewInject(R.id.ll_pay_info)
    LinearLayout ll_pay_info;
    public FragmentManager fragmentManager;
    /*航线信息*/
    public TrainDaoHangFagment daoHangFagment = new TrainDaoHangFagment(0);
    /*车次信息*/
    public TraincheciFragment traincheciFragment = new TraincheciFragment();
    /*乘客信息*/
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(0);
    /*联系人信息*/
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    /*差旅信息*/
    public OrderDetailTravelInfoFragment detailTravelInfoFragment = new OrderDetailTravelInfoFragment();
    /*审批信息*/
    public OrderDetailApproveFragment orderDetailApproveFragment = new OrderDetailApproveFragment(2);
    /*支付信息*/
    public TrainOrderPayTypeFragmet bottomPriceFragment = new TrainOrderPayTypeFragmet();
    /*火车票订单中的支付信息*/
    public OrderDetailPayInfoFragment detailPayInfoFragment = new OrderDetailPayInfoFragment();

    /**
     * Opened when the activity object is built. initView adds every section replace to it and
     * commits it once.
     */
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

    /**
     * 0 普通订单详情，其他为支付核对
     */
    private int p;
    private String travel;//审批和差旅确认
    /**
     * Value of the "AST" extra, passed on to the pay section together with travel and flag.
     */
    public String ast;
    /**
     * Order number taken from the "Orderid" extra and sent with every detail request, including
     * refreshes.
     */
    private String Orderid;

    // 审批管理传入的区分标记
    public int flag;
    /**
     * Kept across fetches and refilled from each successful reply before it goes to the pay and
     * travel sections.
     */
    private TravelItemsInfo travelItemsInfo = new TravelItemsInfo();

    @Override
    public void initWidget() {
        // initData must run first because the title choice below reads p, which it sets.
        initData();
        initView();
        if (p == 0) {
            train_order_details_topview.setTitle("普通订单详");
        } else {
            train_order_details_topview.setTitle("支付核对");
        }

    }


    private void initView() {
        traincheciFragment.setType(1);
        // Each section follows the same pattern. If its fragment is not added yet, any views
        // already in the container are removed, and then the fragment replaces the container
        // content. A fragment that is already added is left in place.
        if (!daoHangFagment.isAdded()) {
            if (daohangFragment.getChildCount() > 0) {
                daohangFragment.removeAllViews();
            }
            beginTransaction.replace(R.id.daohangFragment, daoHangFagment);
        }
        if (!traincheciFragment.isAdded()) {
            if (ll_checi_info.getChildCount() > 0) {
                ll_checi_info.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_checi_info, traincheciFragment);
        }
        if (!informationFragmnet.isAdded()) {
            if (ll_passengerInfo.getChildCount() > 0) {
                ll_passengerInfo.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_passengerInfo, informationFragmnet);
        }

        if (!contactInfoFrament.isAdded()) {
            if (ll_contact_Info.getChildCount() > 0) {
                ll_contact_Info.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_contact_Info, contactInfoFrament);
        }
        if (!detailTravelInfoFragment.isAdded()) {
            if (lltravelFragment.getChildCount() > 0) {
                lltravelFragment.removeAllViews();
            }
            beginTransaction.replace(R.id.lltravelFragment, detailTravelInfoFragment);
        }

        if (!orderDetailApproveFragment.isAdded()) {
            if (ll_approve_info.getChildCount() > 0) {
                ll_approve_info.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_approve_info, orderDetailApproveFragment);
        }

        if (!detailPayInfoFragment.isAdded()) {
            if (ll_pay_info.getChildCount() > 0) {
                ll_pay_info.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_pay_info, detailPayInfoFragment);
        }
        if (!bottomPriceFragment.isAdded()) {
            if (trainPay.getChildCount() > 0) {
                trainPay.removeAllViews();
            }
            beginTransaction.replace(R.id.trainPay, bottomPriceFragment);
        }
        // A single commit puts all eight sections in place together.
        beginTransaction.commit();
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {//刷新的时侯重新加载数据
                // The last-updated label gets the current date and time in abbreviated form, and
                // then the same order is fetched again.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                Rreuqest(Orderid);
            }
        });
        train_order_details_topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // A nonzero p opens TrainOrderInfoActivity and then hands this activity to
                // VeApplication.cleanAcitivitysFromStack. A p of 0 just finishes.
                if (p != 0) {
                    Intent intent = new Intent(TrainOrderDetailsActivity.this, TrainOrderInfoActivity.class);
                    startActivity(intent);
                    VeApplication.cleanAcitivitysFromStack(TrainOrderDetailsActivity.this);
                } else {
                    finish();

                }
            }
        });

    }

    private void initData() {
        // Missing extras leave p and flag at 0, and a p of 0 selects the normal details mode.
        // Orderid is read as a Serializable and cast to String.
        p = getIntent().getIntExtra("p", 0);
        Orderid = (String) getIntent().getSerializableExtra("Orderid");
        ast = getIntent().getStringExtra("AST");
        travel = getIntent().getStringExtra("JUMPCLASSNAME");
        flag = getIntent().getIntExtra("flag", 0);
        LogUtils.i("从审批管理传过来的区分是未审批==>" + flag);
        LogUtils.i("从审批管理传过来的区分是未审批==>" + travel);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the details after returning from another screen as well
        // as on first display.
        Rreuqest(Orderid);
    }

    public void Rreuqest(String OrderNo) {
        requestdetail = new SearchTrainOrderDetailRreuqest();
        requestdetail.setOrderNo(OrderNo);
        new ProgressDialog(TrainOrderDetailsActivity.this).startNetWork(new RequestForJson().searchTrainOrderDetail(requestdetail.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                oridreDetails = PraseUtils.parseJson(json, TrainOrder.class);
                // On success every section is refreshed from the same TrainOrder. An unsuccessful
                // reply only shows its rtp text and leaves the sections as they were.
                if (oridreDetails.isSuccess()) {
                    scrollView.onRefreshComplete();//数据加载完成后调用 才能恢复上拉状态
                    traincheciFragment.setTrainOrder(oridreDetails);
                    traincheciFragment.refreshValue(TrainOrderDetailsActivity.this);
                    informationFragmnet.setTpgs(oridreDetails.getTox());
                    informationFragmnet.refreshValue();
                    contactInfoFrament.refreshContactInfoFragmentData(oridreDetails.getLxr(), oridreDetails.getLxj().trim(), "");
                    // The approval section is filled only when DataCache.searchType is "1".
                    if ("1".equals(DataCache.searchType)) {
                        orderDetailApproveFragment.initApproveFragment(oridreDetails.getOrd());
                    }


                    // Order fields map onto travel info names: tdn to bmn, ccm to cnm, pjm to pnm,
                    // vln to trr, vlt to weibeishixiang and trr to travelitems.
                    travelItemsInfo.setBmn(oridreDetails.getTdn());
                    travelItemsInfo.setCcn(oridreDetails.getCcn());
                    travelItemsInfo.setCnm(oridreDetails.getCcm());
                    travelItemsInfo.setPnm(oridreDetails.getPjm());
                    travelItemsInfo.setTrr(oridreDetails.getVln());
                    travelItemsInfo.setWeibeishixiang(oridreDetails.getVlt());
                    travelItemsInfo.setTravelitems(oridreDetails.getTrr());

                    // The pay section gets the order, the travel info and the three extras ast,
                    // travel and flag.
                    bottomPriceFragment.RefreshView(oridreDetails, travelItemsInfo, ast,travel,flag);

                    //乘客信息的差旅原因
                    if ("1".equals(oridreDetails.getSfw())) {
                        // Sfw "1" marks a violation and "0" clears it. Any other value keeps the
                        // flag from the previous fetch, because travelItemsInfo is reused.
                        travelItemsInfo.setIsweibei(true);
                    } else if ("0".equals(oridreDetails.getSfw())) {
                        travelItemsInfo.setIsweibei(false);
                    }

                    // On success the travel section is always shown, with the updated travel info.
                    detailTravelInfoFragment.refreshtraveInfoViewShow(true, travelItemsInfo);
                } else {

                    ToastUtils.Toast_default(oridreDetails.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A failed request only stops the refresh indicator, and the sections keep the
                // data from the last successful fetch.
                scrollView.onRefreshComplete();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the top bar back button. On the first press, but not on
        // auto-repeats, a nonzero p opens TrainOrderInfoActivity and consumes the event; otherwise
        // default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (p != 0) {
                Intent intent = new Intent(this, TrainOrderInfoActivity.class);
                startActivity(intent);
                VeApplication.cleanAcitivitysFromStack(this);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The section position is read on screen rather than inside the scroll view, so the result
     * also shifts with whatever lies above the scroll view.
     */
    public void checiCalculationView() {
        int[] location = new int[2];
        ll_checi_info.getLocationOnScreen(location);
        // Target equals the current scroll offset plus the section's top on screen minus the
        // visible height, clamped at 0. Unscrolled, a top at 1500 with 1000 visible scrolls to
        // 500; a top at 600 gives -400, so 0.
        int y = scrollView.getRefreshableView().getScrollY() + location[1] - scrollView.getMeasuredHeight();
        if (y < 0) {
            y = 0;
        }
        scrollView.getRefreshableView().smoothScrollTo(0, y);
    }

    /**
     * Same calculation as checiCalculationView, aimed at the passenger section.
     */
    public void passengerInfoCalculationView() {
        int[] location = new int[2];
        ll_passengerInfo.getLocationOnScreen(location);
        int y = scrollView.getRefreshableView().getScrollY() + location[1] - scrollView.getMeasuredHeight();
        if (y < 0) {
            y = 0;
        }
        scrollView.getRefreshableView().smoothScrollTo(0, y);
    }

    /**
     * Same calculation as checiCalculationView, aimed at the contact section.
     */
    public void ll_contactCalculationView() {
        int[] location = new int[2];
        ll_contact_Info.getLocationOnScreen(location);
        int y = scrollView.getRefreshableView().getScrollY() + location[1] - scrollView.getMeasuredHeight();
        if (y < 0) {
            y = 0;
        }
        scrollView.getRefreshableView().smoothScrollTo(0, y);
    }

    /**
     * Same calculation as checiCalculationView, aimed at the travel section.
     */
    public void lltravelCalculationView() {
        int[] location = new int[2];
        lltravelFragment.getLocationOnScreen(location);
        int y = scrollView.getRefreshableView().getScrollY() + location[1] - scrollView.getMeasuredHeight();
        if (y < 0) {
            y = 0;
        }
        scrollView.getRefreshableView().smoothScrollTo(0, y);
    }

    /**
     * Same calculation as checiCalculationView, aimed at the approval section.
     */
    public void ll_approveCalculationView() {
        int[] location = new int[2];
        ll_approve_info.getLocationOnScreen(location);
        int y = scrollView.getRefreshableView().getScrollY() + location[1] - scrollView.getMeasuredHeight();
        if (y < 0) {
            y = 0;
        }
        scrollView.getRefreshableView().smoothScrollTo(0, y);
    }

}
