/*
 * Shows the details of a train ticket change order, with each section handled by its own fragment.
 * Seven fragments are placed into their layout containers in one shared transaction. The activity
 * then fetches the order detail, using the id from the "Orderid" intent extra as the endorse id.
 * On a successful response it hands each section its part of the parsed result. Pulling the scroll
 * view down and every onResume run the same request again. Five public helpers scroll a given
 * section into view.
 */
package cn.fenritor.vip.train.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.OrderDetailTravelInfoFragment;
import cn.fenritor.vip.flight.fragment.OrderDetailApproveFragment;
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
import cn.fenritor.vip.train.fragment.PassengerInformationFragmnet;
import cn.fenritor.vip.train.fragment.TrainDaoHangFagment;
import cn.fenritor.vip.train.fragment.TrainOrderPayTypeFragmet;
import cn.fenritor.vip.train.fragment.TraincheciFragment;
import cn.fenritor.vip.train.request.SearchTrainGqDetailRequest;
import cn.fenritor.vip.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.act_change_order_details)
public class TrainChangeOrderDetailsActivity extends BaseActivity{
	@ViewInject(R.id.change_cn)
	 PullToRefreshScrollView change_cn;
	@ViewInject(R.id.change_train_change_order_details_topview)
	TopView train_change_order_details_topview;
	@ViewInject(R.id.change_change_daohangFragment)
	LinearLayout change_change_daohangFragment;
	@ViewInject(R.id.change_ll_checi_info)
	LinearLayout change_ll_checi_info;
	@ViewInject(R.id.change_ll_passengerInfo)
	LinearLayout change_ll_passengerInfo;
	@ViewInject(R.id.change_ll_contact_Info)
	LinearLayout change_ll_contact_Info;
	@ViewInject(R.id.change_lltravelFragment)
	LinearLayout change_lltravelFragment;
	@ViewInject(R.id.change_ll_approve_info)
	LinearLayout change_ll_approve_info;
	@ViewInject(R.id.change_swe)
	LinearLayout change_swe;

	public FragmentManager fragmentManager;
	public TraincheciFragment change_traincheciFragment = new TraincheciFragment();
	public TrainDaoHangFagment change_daoHangFagment = new TrainDaoHangFagment(2);
	public PassengerInformationFragmnet change_informationFragmnet  = new PassengerInformationFragmnet(2);
	public OrderDetailContactInfoFrament change_contactInfoFrament = new OrderDetailContactInfoFrament();
	public OrderDetailTravelInfoFragment change_detailTravelInfoFragment = new OrderDetailTravelInfoFragment();
	
	public OrderDetailApproveFragment change_orderDetailApproveFragment = new OrderDetailApproveFragment(2);
	public TrainOrderPayTypeFragmet trainOrderPayTypeFragmet = new TrainOrderPayTypeFragmet();
	
	/**
	 * Rebuilt on every request() call, so each fetch sends a fresh request for the current
	 * Orderid.
	 */
	private SearchTrainGqDetailRequest request;
	private String Orderid;
	/**
	 * One instance reused across refreshes; every successful response overwrites its fields before
	 * it is handed to the travel fragment.
	 */
	private TravelItemsInfo travelItemsInfo = new TravelItemsInfo();
	/**
	 * Created when the activity object is constructed and committed once in initView. A
	 * FragmentTransaction can be committed only once, so initView must not run a second time on
	 * the same instance.
	 */
	FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
	@Override
	public void initWidget() {
		// Must come before initView, because initView calls request(), which reads Orderid.
		initData();
		initView();
		change_traincheciFragment.setType(3);
		train_change_order_details_topview.setTitle("改签订单详细");
		
	}
	
	private void initView() {
		// A fragment is placed only if it has not been added yet. Any child views already in its
		// container are cleared first, so the container ends up holding just the fragment's view.
		// The same pattern repeats for all seven sections.
		if(!change_daoHangFagment.isAdded()){
			if (change_change_daohangFragment.getChildCount() > 0) {
				change_change_daohangFragment.removeAllViews();
			}
			beginTransaction.replace(R.id.change_change_daohangFragment, change_daoHangFagment);
		}
		if(!change_traincheciFragment.isAdded()){
			if (change_ll_checi_info.getChildCount() > 0) {
				change_ll_checi_info.removeAllViews();
			}
			beginTransaction.replace(R.id.change_ll_checi_info, change_traincheciFragment);
		}
		if(!change_informationFragmnet.isAdded()){
			if (change_ll_passengerInfo.getChildCount() > 0) {
				change_ll_passengerInfo.removeAllViews();
			}
			beginTransaction.replace(R.id.change_ll_passengerInfo, change_informationFragmnet);
		}
		if(!change_contactInfoFrament.isAdded()){
			if (change_ll_contact_Info.getChildCount() > 0) {
				change_ll_contact_Info.removeAllViews();
			}
			beginTransaction.replace(R.id.change_ll_contact_Info, change_contactInfoFrament);
		}
		if(!change_detailTravelInfoFragment.isAdded()){
			if (change_lltravelFragment.getChildCount() > 0) {
				change_lltravelFragment.removeAllViews();
			}
			beginTransaction.replace(R.id.change_lltravelFragment, change_detailTravelInfoFragment);
		}
		if(!change_orderDetailApproveFragment.isAdded()){
			if (change_ll_approve_info.getChildCount() > 0) {
				change_ll_approve_info.removeAllViews();
			}
			beginTransaction.replace(R.id.change_ll_approve_info, change_orderDetailApproveFragment);
		}
		if(!trainOrderPayTypeFragmet.isAdded()){
			if (change_swe.getChildCount() > 0) {
				change_swe.removeAllViews();
			}
			beginTransaction.replace(R.id.change_swe, trainOrderPayTypeFragmet);
		}
		// All seven replacements are committed together, then the first fetch starts.
		beginTransaction.commit();
		request();
		// Only a pull from the top starts a refresh; the listener re-runs the same request.
		change_cn.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		change_cn.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				request();
			}
		});
	}
	private void initData() {
		// The result is null if the extra is missing, and that null is passed on as the endorse
		// id.
		Orderid = (String)getIntent().getSerializableExtra("Orderid");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent again on every resume, in addition to the one sent from initView.
		request();
	}
	
	public void request() {
			request = new SearchTrainGqDetailRequest();
			request.setEndorseId(Orderid);
			new ProgressDialog(TrainChangeOrderDetailsActivity.this, true).startNetWork(new RequestForJson().searchTrainGqDetail(request.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String result) {
							SearchTrainGqDetailResponse json = PraseUtils.parseJson(result, SearchTrainGqDetailResponse.class);
									// The refresh indicator is stopped before the success check,
									// so it also clears when the server reports failure.
									change_cn.onRefreshComplete();
									// On an unsuccessful response nothing is refreshed, and every
									// section keeps its previous content.
									if(json.isSuccess()){
										//乘客信息
										change_informationFragmnet.serchengres(json.getTpgs());
										change_informationFragmnet.refreshValue();
										//车次
										change_traincheciFragment.setchengs(json);
										change_traincheciFragment.refreshValue(TrainChangeOrderDetailsActivity.this);
										//联系人
										change_contactInfoFrament.refreshContactInfoFragmentData(json.getCts(),json.getCtt(),null);
										//出差行程
										travelItemsInfo.setBmn(json.getApn());
										travelItemsInfo.setPnm(json.getPjm());
										travelItemsInfo.setCnm(json.getCcm());
										travelItemsInfo.setTrr(json.getVln());
										travelItemsInfo.setWeibeishixiang(json.getVlt());
										travelItemsInfo.setTravelitems(json.getTrr());
										change_detailTravelInfoFragment.refreshtraveInfoViewShow(true,travelItemsInfo);
										
										//订单审批
										change_orderDetailApproveFragment.initApproveFragment(Orderid);
										//支付方式
										trainOrderPayTypeFragmet.changeRefreshView(json);
									}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
							// On a network failure only the pull indicator is reset, and the
							// sections keep what they showed.
							change_cn.onRefreshComplete();
						}
					});
	}
	/**
	 * Scrolls so the train section sits near the bottom edge of the scroll view. The target is the
	 * current scroll offset plus its screen Y minus the scroll view height, clamped at 0. For
	 * example, unscrolled, Y 1500 and height 1200 scroll to 300, while Y 800 gives -400, which
	 * becomes 0. The four methods below do the same for their own sections.
	 */
	public void checiCalculationView(){
		int[] location  = new int[2];
		change_ll_checi_info.getLocationOnScreen(location);
		int currentY = change_cn.getRefreshableView().getScrollY() + location[1] - change_cn.getMeasuredHeight();
		if (currentY < 0) {
			currentY = 0;
		}
		change_cn.getRefreshableView().smoothScrollTo(0, currentY);
	}
	public void passengerInfoCalculationView(){
		int[] location  = new int[2];
		change_ll_passengerInfo.getLocationOnScreen(location);
		int currentY = change_cn.getRefreshableView().getScrollY() + location[1] - change_cn.getMeasuredHeight();
		if (currentY < 0) {
			currentY = 0;
		}
		change_cn.getRefreshableView().smoothScrollTo(0, currentY);
	}
	public void ll_contactCalculationView(){
		int[] location  = new int[2];
		change_ll_contact_Info.getLocationOnScreen(location);
		int currentY = change_cn.getRefreshableView().getScrollY() + location[1] - change_cn.getMeasuredHeight();
		if (currentY < 0) {
			currentY = 0;
		}
		change_cn.getRefreshableView().smoothScrollTo(0, currentY);
	}
	public void lltravelCalculationView(){
		int[] location  = new int[2];
		change_lltravelFragment.getLocationOnScreen(location);
		int currentY = change_cn.getRefreshableView().getScrollY() + location[1] - change_cn.getMeasuredHeight();
		if (currentY < 0) {
			currentY = 0;
		}
		change_cn.getRefreshableView().smoothScrollTo(0, currentY);
	}
	public void ll_approveCalculationView(){
		int[] location  = new int[2];
		change_ll_approve_info.getLocationOnScreen(location);
		int currentY = change_cn.getRefreshableView().getScrollY() + location[1] - change_cn.getMeasuredHeight();
		if (currentY < 0) {
			currentY = 0;
		}
		change_cn.getRefreshableView().smoothScrollTo(0, currentY);
	}
}
