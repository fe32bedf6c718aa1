/*
 * Shows the details of a train ticket refund order: initWidget reads the order id from the intent,
 * puts the section fragments into their containers and sets up pull-to-refresh. Each resume and
 * each pull calls Rreuqest, which sends the id as the refund id, parses the JSON reply and passes
 * its data to the passenger, train, contact, travel and pay type fragments. The fragments, the
 * parsed response and one shared travel info object are fields that every fetch reuses and
 * overwrites. The five scroll methods are public, and each one scrolls the page toward one section
 * container.
 */
package cn.fenritor.vip.train.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.OrderDetailPayInfoFragment;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainReturns;
import cn.fenritor.vip.train.fragment.PassengerInformationFragmnet;
import cn.fenritor.vip.train.fragment.TrainDaoHangFagment;
import cn.fenritor.vip.train.fragment.TrainOrderPayTypeFragmet;
import cn.fenritor.vip.train.fragment.TraincheciFragment;
import cn.fenritor.vip.train.request.SearchTrainReturnTicketDetailRequest;
import cn.fenritor.vip.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.act_train_return_order_detail)
public class TrainReturnOrderDetailsActivity extends BaseActivity {
    @ViewInject(R.id.return_train_order_details_topview)
    TopView train_order_details_topview;
    @ViewInject(R.id.return_cn)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.return_daohangFragment)
    LinearLayout return_daohangFragment;
    @ViewInject(R.id.return_ll_checi_info)
    LinearLayout ll_checi_info;
    @ViewInject(R.id.return_ll_approve_info)
    LinearLayout ll_approve_info;
    @ViewInject(R.id.return_ll_passengerInfo)
    LinearLayout ll_passengerInfo;
    @ViewInject(R.id.return_ll_contact_Info)
    LinearLayout ll_contact_Info;
    @ViewInject(R.id.return_lltravelFragment)
    LinearLayout lltravelFragment;
    @ViewInject(R.id.return_ll_pay_info)
    LinearLayout return_ll_pay_info;
    @ViewInject(R.id.return_trainPay)
    LinearLayout trainPay;

    public TrainDaoHangFagment daoHangFagment = new TrainDaoHangFagment(1);
    public TraincheciFragment traincheciFragment = new TraincheciFragment();
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(1);
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    public OrderDetailTravelInfoFragment detailTravelInfoFragment = new OrderDetailTravelInfoFragment();
    public TrainOrderPayTypeFragmet payTypeFragmet = new TrainOrderPayTypeFragmet();
    public OrderDetailPayInfoFragment detailPayInfoFragment = new OrderDetailPayInfoFragment();
    public FragmentManager fragmentManager;
    /**
     * Created once, when the activity is constructed, and committed in initWidget. A
     * FragmentTransaction can be committed only once, so calling initWidget a second time on the
     * same instance would throw IllegalStateException.
     */
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
    private SearchTrainReturnTicketDetailResponse response;
    private SearchTrainReturnTicketDetailRequest request;
    /**
     * Read from the intent in intiData and sent with every fetch, whether it comes from onResume
     * or from a pull.
     */
    private String Orderid;
    /**
     * One instance is reused across fetches, so each successful load overwrites the previous
     * values before it is handed to the travel and pay type sections.
     */
    private TravelItemsInfo travelItemsInfo = new TravelItemsInfo();//差旅信息

    @Override
    public void initWidget() {

        // Runs first, so Orderid is set before the refresh listener registered below can pass it
        // to Rreuqest.
        intiData();
        // Set before the transaction is committed, so the train section is configured before it is
        // attached.
        traincheciFragment.setType(2);
        if (!daoHangFagment.isAdded()) {
            // Every block below follows the same pattern: skip a fragment that is already
            // attached, clear any views left in its container, then queue a replace. replace only
            // swaps fragments, so clearing first stops layout views from staying next to the
            // fragment's view.
            if (return_daohangFragment.getChildCount() > 0) {
                return_daohangFragment.removeAllViews();
            }
            beginTransaction.replace(R.id.return_daohangFragment, daoHangFagment);
        }
        if (!traincheciFragment.isAdded()) {
            if (ll_checi_info.getChildCount() > 0) {
                ll_checi_info.removeAllViews();
            }
            beginTransaction.replace(R.id.return_ll_checi_info, traincheciFragment);
        }


         /*
         * 乘车人信息  联系人信息  差旅信息  支付信息
         */
        if (!informationFragmnet.isAdded()) {
            if (ll_passengerInfo.getChildCount() > 0) {
                ll_passengerInfo.removeAllViews();
            }
            beginTransaction.replace(R.id.return_ll_passengerInfo, informationFragmnet);

        }
        if (!contactInfoFrament.isAdded()) {
            if (ll_contact_Info.getChildCount() > 0) {
                ll_contact_Info.removeAllViews();
            }
            beginTransaction.replace(R.id.return_ll_contact_Info, contactInfoFrament);

        }
        if (!detailTravelInfoFragment.isAdded()) {

            if (lltravelFragment.getChildCount() > 0) {
                lltravelFragment.removeAllViews();
            }
            beginTransaction.replace(R.id.return_lltravelFragment, detailTravelInfoFragment);


        }
        if (!detailPayInfoFragment.isAdded()) {

            if (return_ll_pay_info.getChildCount() > 0) {
                return_ll_pay_info.removeAllViews();
            }
            beginTransaction.replace(R.id.return_ll_pay_info, detailPayInfoFragment);

        }
        if (!payTypeFragmet.isAdded()) {

            if (trainPay.getChildCount() > 0) {
                trainPay.removeAllViews();
            }
            beginTransaction.replace(R.id.return_trainPay, payTypeFragmet);

        }
        // This single commit applies all seven queued replaces together.
        beginTransaction.commit();
        // A pull refetches the same order. Both callbacks in Rreuqest stop the pull indicator
        // again.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Rreuqest(Orderid);
            }
        });


    }

    private void intiData() {
        train_order_details_topview.setTitle("退票订单详细");
        // The cast expects a String. An extra of another type would throw ClassCastException here.
        Orderid = (String) getIntent().getSerializableExtra("Orderid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from another screen shows the current refund
        // state.
        Rreuqest(Orderid);
    }

    private void Rreuqest(String orderId) {
        // A new request is built on every call and overwrites the field. It is serialized to XML
        // and passed to the JSON request builder.
        request = new SearchTrainReturnTicketDetailRequest();
        request.setRefundId(orderId);
        ProgressDialog progressDialog1=new ProgressDialog(TrainReturnOrderDetailsActivity.this,true);
        progressDialog1.startNetWork(new RequestForJson().searchTrainReturnTicketDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = (SearchTrainReturnTicketDetailResponse) PraseUtils.parseJson(json, SearchTrainReturnTicketDetailResponse.class);
                // Stops the pull indicator before the success check, so it stops whatever the
                // server answered.
                scrollView.onRefreshComplete();
                if (response.isSuccess()) {
                    // Only the first record feeds the contact, travel and pay sections, while the
                    // whole list goes to the train section. An empty list leaves the sections as they were.
                    if (response.getTrs() == null || response.getTrs().isEmpty()) {
                        return null;
                    }
                    // The same record that the get(0) calls below read again. The passenger
                    // section instead takes getRinfs from the response itself.
                    TrainReturns trainreturn = response.getTrs().get(0);
                    informationFragmnet.setRinfs(response.getRinfs());
                    informationFragmnet.refreshValue();
                    traincheciFragment.trs = response.getTrs();
                    traincheciFragment.refreshValue(TrainReturnOrderDetailsActivity.this);
                    // The contact section gets the first record's getCts and getCtt values, with
                    // an empty third argument.
                    contactInfoFrament.refreshContactInfoFragmentData(response.getTrs().get(0).getCts(), response.getTrs().get(0).getCtt(), "");
                    // Copies six fields of the first record into the shared travel info. The
                    // travel section uses it next, and the pay type section uses it together with
                    // the record.
                    travelItemsInfo.setBmn(response.getTrs().get(0).getTdn());
                    travelItemsInfo.setPnm(response.getTrs().get(0).getPjm());
                    travelItemsInfo.setCnm(response.getTrs().get(0).getCcm());
                    travelItemsInfo.setTrr(response.getTrs().get(0).getVlt());
                    travelItemsInfo.setWeibeishixiang(response.getTrs().get(0).getVrc());
                    travelItemsInfo.setTravelitems(response.getTrs().get(0).getTrr());//设置差旅信息
                    detailTravelInfoFragment.refreshtraveInfoViewShow(true, travelItemsInfo);
                    payTypeFragmet.retrunRefreshView(trainreturn,travelItemsInfo);

                } else {
                    // When the server reports failure, the sections keep their previous contents
                    // and the getRtp text is shown as a toast.
                    ToastUtils.Toast_default(response.getRtp());
                }
                // onSuccess returns null on every path.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // On a network or HTTP failure, stops the pull indicator so it does not keep
                // spinning, then shows the message. The sections keep their previous contents.
                scrollView.onRefreshComplete();
                ToastUtils.Toast_default(msg);
            }
        });
    }


    /**
     * Works from the container's top in screen coordinates rather than its offset inside the
     * scroll content. So a section below the visible area moves up until its top reaches about the
     * lower edge of the refresh view.
     */
    public void checiCalculationView() {
        int[] position = new int[2];
        ll_checi_info.getLocationOnScreen(position);

        // The current scroll offset plus the target's top in screen coordinates minus the measured
        // height of the refresh view gives the scroll offset. For example, unscrolled, a top of 1500
        // and a height of 800 gives 700. A top of 300 gives -500, which is clamped to 0 so the
        // scroll never aims above the start.
        int scy = scrollView.getRefreshableView().getScrollY() + position[1] - scrollView.getMeasuredHeight();
        if (scy < 0) scy = 0;

        scrollView.getRefreshableView().smoothScrollTo(0, scy);
    }

    /**
     * Uses the same offset formula and the same clamp at 0 as checiCalculationView, applied to the
     * passenger section's container.
     */
    public void passengerInfoCalculationView() {
        int[] position = new int[2];
        ll_passengerInfo.getLocationOnScreen(position);

        int scy = scrollView.getRefreshableView().getScrollY() + position[1] - scrollView.getMeasuredHeight();
        if (scy < 0) scy = 0;

        scrollView.getRefreshableView().smoothScrollTo(0, scy);
    }

    /**
     * Uses the same offset formula and clamp as the train section, applied to the contact
     * section's container.
     */
    public void ll_contactCalculationView() {
        int[] position = new int[2];
        ll_contact_Info.getLocationOnScreen(position);

        int scy = scrollView.getRefreshableView().getScrollY() + position[1] - scrollView.getMeasuredHeight();
        if (scy < 0) scy = 0;

        scrollView.getRefreshableView().smoothScrollTo(0, scy);
    }

    /**
     * Uses the same offset formula and clamp as the train section, applied to the travel section's
     * container.
     */
    public void lltravelCalculationView() {
        int[] position = new int[2];
        lltravelFragment.getLocationOnScreen(position);

        int scy = scrollView.getRefreshableView().getScrollY() + position[1] - scrollView.getMeasuredHeight();
        if (scy < 0) scy = 0;

        scrollView.getRefreshableView().smoothScrollTo(0, scy);
    }

    /**
     * Uses the same offset formula and clamp as the other sections, applied to the approval
     * container. initWidget puts no fragment into that container.
     */
    public void ll_approveCalculationView() {
        int[] position = new int[2];
        ll_approve_info.getLocationOnScreen(position);

        int scy = scrollView.getRefreshableView().getScrollY() + position[1] - scrollView.getMeasuredHeight();
        if (scy < 0) scy = 0;

        scrollView.getRefreshableView().smoothScrollTo(0, scy);
    }
}
