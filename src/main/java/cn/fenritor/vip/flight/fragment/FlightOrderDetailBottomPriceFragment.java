/*
 * Shows the bottom price bar and the action buttons of a flight order detail screen. The host
 * activity passes the outbound and optional return order responses to
 * refreshBottomPriceFragmentData, which sums the totals into the price label, builds the passenger
 * price breakdown for each leg and picks the buttons from the order's flags. Tapping the bar
 * toggles a popup with that breakdown. Each button dispatches by its title to refund, rebooking,
 * cancel, submit-for-approval, pay or approve/reject handlers. Several of these handlers call back
 * into FlightOrderDetailActivity to reload the order, so the fragment must be hosted by that
 * activity.
 */
package cn.fenritor.vip.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.approve.logic.TravelLogic;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.OrderDetailInterface;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightOrderDetailHbInfo;
import cn.fenritor.vip.flight.entity.FlightOrderDetailPassengerInfo;
import cn.fenritor.vip.flight.entity.FlightTicketDetailPrice;
import cn.fenritor.vip.flight.entity.PayActivityIntentInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseChooseActivity;
import cn.fenritor.vip.flight.ui.FlightRefundChooseStyleActivity;
import cn.fenritor.vip.library.customview.button.GroupButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Injected from the inflated layout in onCreateView, so it and the other injected views are
	 * null until then; the price refresh must not run earlier.
	 */
	@ViewInject(R.id.priceshow_tv)
	TextView priceshow_tv;
    PopupWindow popWindow;
	/**
	 * Price breakdowns handed to the popup; the return one is only created when a return response
	 * is supplied, so it can stay null for one-way orders.
	 */
	private FlightTicketDetailPrice goTicketDetailPrice;
	private FlightTicketDetailPrice backTicketDetailPrice;
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout detailprice_bootombutton;
	private View allview;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	/**
	 * Kept from the last refresh because the button handlers read the order number and flags from
	 * these responses; the return response may be null.
	 */
	private FlightGetOrderInfoByNoResponse goresponse;
	private FlightGetOrderInfoByNoResponse backresponse;
	private TravelItemsInfo itemsinfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The inflated root is kept so getViewHeight can report its size later.
		allview = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		ViewUtils.inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		detailprice_bootombutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.flight_detailprice_bootombutton:
			// Toggles the popup: a visible popup is dismissed, otherwise a new one is built from
			// the current breakdowns and replaces the stored reference.
			if(popWindow != null && popWindow.isShowing()) {
				popWindow.dismiss();
			} else if(popWindow == null){
				popWindow = FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
			} else if(popWindow != null && !popWindow.isShowing()) 
				popWindow = FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
			break;

		default:
			break;
		}
	}

	/**
	 * Rebuilds the whole bar from fresh order data; goresponse must be non-null because its
	 * getters are called unconditionally, and the host must be a FlightOrderDetailActivity because
	 * of the casts below.
	 */
	public void refreshBottomPriceFragmentData(FlightGetOrderInfoByNoResponse goresponse,
			FlightGetOrderInfoByNoResponse backresponse,int flag,TravelItemsInfo itemsinfo) {
		this.goresponse = goresponse;
		this.backresponse = backresponse;
		this.flag = flag;
		this.itemsinfo=itemsinfo;
		// A new button list on each call, so buttons from an earlier refresh never linger.
		buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		goTicketDetailPrice = new FlightTicketDetailPrice();
		List<FlightOrderDetailHbInfo> fif = goresponse.getFif();
		// More than one flight segment in the outbound order marks the breakdown with the
		// round-trip title.
		if(fif!=null&&fif.size()>1){
			goTicketDetailPrice.setTitlevalue("往返程");
		}
	   // Total shown is the sum of both legs' getPav values via Arith.add, e.g. 1200.5 plus 800
	   // gives 2000.5, displayed after the "¥:" prefix.
	   double  spr=goresponse.getPav();
		if(backresponse!=null){
			spr = Arith.add(spr, backresponse.getPav());
			backTicketDetailPrice = new FlightTicketDetailPrice();
		}
		SetViewUtils.setView(priceshow_tv, "¥:"+FormatUtils.formatPrice(spr));
		String crf=goresponse.getCrf();
		String ced=goresponse.getCed();
		String ccn=goresponse.getCcn();
		String cpy=goresponse.getCpy();
		String isa=goresponse.getIsa();
		String pst=goresponse.getPst();
		// Which button set appears depends on the screen that opened the detail activity: the
		// approval info screen gets pass/reject buttons, any other gets the order action buttons.
		String classname = ((FlightOrderDetailActivity)getActivity()).jumpclassname;
			if(!"TravelApproveInfoActivity".equals(classname)){
			// Each action button is added only when its flag string is exactly "0"; a null flag
			// adds nothing. Cancel is also withheld when the payment status text is the paid
			// label.
			if("0".equals(crf)){
				buttonConfigs.add(new GroupButton.ButtonConfig("退票"));
			}
			if("0".equals(ced)){
				buttonConfigs.add(new GroupButton.ButtonConfig("改签"));
			}
			if("0".equals(ccn)&&!"已支付".equals(pst)){
				buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
			}
			if("0".equals(isa)){
				buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
			}
			if("0".equals(cpy)){
				buttonConfigs.add(new GroupButton.ButtonConfig("支付"));
			}
		}else{
			String ast = ((FlightOrderDetailActivity)getActivity()).ast;
			// Pass/reject are offered only while the activity's ast is empty and no approval has
			// yet succeeded in this fragment, which stops them reappearing after the reload that
			// checkApprove triggers.
			if(TextUtils.isEmpty(ast) && !isfirstshowpassorunpass){
				buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
				buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
			}
		}

		// Config list is set before notifyChangeData so the group redraws with the new titles.
		groupButton.setButtonConfigs(buttonConfigs);
		groupButton.notifyChangeData();
		groupButton.setOnItemsClickListener(oscl);

		initDetailPriceInfo(goTicketDetailPrice, goresponse);
		if (backresponse != null) {
			initDetailPriceInfo(backTicketDetailPrice, backresponse);
		}

	}

	private ArrayList<GroupButton.ButtonConfig> buttonConfigs;
	private int flag;
	/**
	 * Dispatches purely on button title text, so these strings must match the titles added in
	 * refreshBottomPriceFragmentData exactly; an unmatched title does nothing.
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            if(config.getTitle().equals("取消")){
                cancelOrder();
            }else if(config.getTitle().equals("退票")){
                ticketRefundHd();
            }else if(config.getTitle().equals("改签")){
                ticket_endorse_query();
            }else if(config.getTitle().equals("送审")){
                goArrroval();
            }else if(config.getTitle().equals("支付")){
                payOrder();
            }else if(config.getTitle().equals("通过")){
				checkApprove(true);
			}else if(config.getTitle().equals("不通过")){
				checkApprove(false);
			}
        }
    };
    
    /**
     * Set to true only after a successful approve or reject so later refreshes hide those buttons.
     */
    private boolean isfirstshowpassorunpass=false;
	
	
	/**
	 * Fills one leg's breakdown from its passenger list. Per-type prices are overwritten on every
	 * passenger, so the last passenger of each type sets the values, while the journey price comes
	 * only from the first passenger; the counts tally passengers by type "1", "2" and "3", and any
	 * other type is not counted.
	 */
	private void initDetailPriceInfo(FlightTicketDetailPrice ticketDetailPrice,
			FlightGetOrderInfoByNoResponse response) {
		
		int adultcount=0;
		int childrencount=0;
		int babycount=0;
		
		List<FlightOrderDetailPassengerInfo> pif = response.getPif();
		if (pif != null && pif.size() > 0) {
			for (int i = 0; i < pif.size(); i++) {
				FlightOrderDetailPassengerInfo passengerinfo = pif.get(i);
				String pst = passengerinfo.getPst();
				int inu = passengerinfo.getInu();
				double psp = passengerinfo.getPsp();
				double aif = passengerinfo.getPaf();
				double ptx = passengerinfo.getPtx();
				double ipr = passengerinfo.getIpr();
				double rwm=passengerinfo.getRwm();
				if (i == 0) {
					ticketDetailPrice.setJourneyPrice(passengerinfo.getPdf());
				}
				// A non-zero insurance total is split by the insurance count, e.g. 60 across 3
				// gives 20 per policy; zero is stored as is without dividing.
				if (ipr != 0) {
					double div = Arith.div(ipr, inu);
					ticketDetailPrice.setInsurancePrice(div);
				} else {
					ticketDetailPrice.setInsurancePrice(ipr);
				}

				// Insurance count and service fee are also overwritten on every passenger, so the
				// last passenger's values remain.
				double pfe = passengerinfo.getPsf();
				ticketDetailPrice.setInsuranceCount(inu);
				ticketDetailPrice.setServicePrice(pfe);

				if ("1".equals(pst)) {
					ticketDetailPrice.setFandianPriceAdult(rwm);
					ticketDetailPrice.setTicketPriceAdult(psp);
					ticketDetailPrice.setFlightAdultBulider(aif);
					ticketDetailPrice.setFlightAdultFuel(ptx);
					adultcount++;
				} else if ("2".equals(pst)) {
					ticketDetailPrice.setTicketPriceChildren(psp);
					ticketDetailPrice.setFlightChildrenBulider(aif);
					ticketDetailPrice.setFlightChildrenFuel(ptx);
					childrencount++;
				} else if ("3".equals(pst)) {
					ticketDetailPrice.setTicketPriceBady(psp);
					ticketDetailPrice.setFlightBadyBulider(aif);
					ticketDetailPrice.setFlightBadyFuel(ptx);
					babycount++;
				}
			}
		}
		// An empty or null passenger list still sets all three counts to zero.
		ticketDetailPrice.setAdultCount(adultcount);
		ticketDetailPrice.setChildrenCount(childrencount);
		ticketDetailPrice.setBadyCount(babycount);
	}

	@Override
	public int getViewHeight() {
		// Reads the laid-out height of the root, which is 0 before the first layout pass.
		int height = allview.getHeight();
		return height;
	}

	protected void scheduledFlight(){
	}
	
	
	protected void checkinData(){
	}
	
	
	protected void ticket_endorse_query(){

		// For one stored company id, rebooking is not done in the app; a dialog shows the stored
		// phone number instead.
		if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			final CustomDialog customDialog = new CustomDialog(getActivity());
			customDialog.setTitle("提示");
			String phone = SharedPreferencesUtils.get(PropertiesUtil.PHONE);
			customDialog.setMessage("办理改签请致电:" + phone);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.show();
			customDialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
		}else{
			// The outbound response is put in a static cache as well as passing the order number,
			// so the rebooking screen can read the full order from there.
			Intent intent=new Intent(getActivity(), FlightOrderEndorseChooseActivity.class);
			intent.putExtra("ORN"	, goresponse.getOrn());
			CacheFlightData.flightgetorderinfobynoresponse = goresponse;
			startActivity(intent);
		}

	}
	
	protected void ticketRefundHd(){

		// Same company check as rebooking; otherwise only the order number is passed to the refund
		// style screen, with no cache write.
		if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			final CustomDialog customDialog = new CustomDialog(getActivity());
			customDialog.setTitle("提示");
			String phone = SharedPreferencesUtils.get(PropertiesUtil.PHONE);
			customDialog.setMessage("办理退票请致电:" + phone);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.show();
			customDialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
		}else{
			Intent intent=new Intent(getActivity(), FlightRefundChooseStyleActivity.class);
			intent.putExtra("ORN"	, goresponse.getOrn());
			startActivity(intent);
		}

	}
	
	private void cancelOrder() {
		// Cancels only the outbound order number; a return leg's order is not included in this
		// request.
		FlightCancelTicketOrderRequest orderRequest = new FlightCancelTicketOrderRequest();
		orderRequest.setOrderNo(goresponse.getOrn());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().cancelTicketOrder(orderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The response is ignored once the activity is gone or finishing, so no cast or
				// reload runs on a dead screen.
				if(getActivity()!=null&&!getActivity().isFinishing()){
					BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
					if (parseJson.isSuccess()) {
						((FlightOrderDetailActivity) getActivity()).doGetOrderInfoByNoRequest();
					} else {
						// A non-null return carries the server message, or a default failure text
						// when none is given; on success the activity reloads the order and null
						// is returned.
						return parseJson.getRtp() == null ? "订单取消失败!" : parseJson.getRtp();
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressIsShow) {
			}
		});
	}
	
	
	protected void checkApprove(boolean isPass){
		// On success the flag is set before the reload so the refresh that follows leaves out the
		// pass/reject buttons.
		TravelLogic.approveOrder(getActivity(), isPass, new TravelLogic.ResultImpl() {
			@Override
			public void onResult(boolean isSuccess) {
				if(getActivity()!=null&&!getActivity().isFinishing()){
					if (isSuccess) {
						isfirstshowpassorunpass = true;
						((FlightOrderDetailActivity) getActivity()).doGetOrderInfoByNoRequest();
					}		
				}
			}
		}, "1", goresponse.getOrn());
	}
	
	public void payOrder(){
		// Both legs are listed as related orders of type "1" so approval covers the outbound and
		// return orders together.
		List<RelatedOrderInfo> orderinfolist=new ArrayList<>();
		if(goresponse!=null){
			RelatedOrderInfo relatedOrderInfo=new RelatedOrderInfo();
			relatedOrderInfo.setOtp("1");
			relatedOrderInfo.setOno(goresponse.getOrn());
			orderinfolist.add(relatedOrderInfo);
		}
		if (backresponse != null) {
			RelatedOrderInfo relatedOrderInfo=new RelatedOrderInfo();
			relatedOrderInfo.setOtp("1");
			relatedOrderInfo.setOno(backresponse.getOrn());
			orderinfolist.add(relatedOrderInfo);
		}
		// Orders with apc "5" and clx "1" must pass through the approval view before payment; all
		// others jump straight to payment.
		if("5".equals(goresponse.getApc())
				&& "1".equals(goresponse.getClx())){
			
			PayActivityIntentInfo payintentinfo=new PayActivityIntentInfo();
			payintentinfo.setSceneType("1");
			payintentinfo.setIntroduce("机票订单");
			ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
			if (goresponse != null) {
				OrderInfo orderInfo = new OrderInfo();
				// Each leg's amount comes from FlightCommonLogic.getOneOrderTalPrice and is sent
				// as its Double.toString text.
				double oneOrderTalPrice = FlightCommonLogic.getOneOrderTalPrice(goresponse);
				orderInfo.setOrderNo(goresponse.getOrn());
				orderInfo.setTransAmt(Double.toString(oneOrderTalPrice));
				orderInfoList.add(orderInfo);
			}
			if (backresponse != null) {
				OrderInfo orderInfo = new OrderInfo();
				double oneOrderTalPrice = FlightCommonLogic.getOneOrderTalPrice(backresponse);
				orderInfo.setOrderNo(backresponse.getOrn());
				orderInfo.setTransAmt(Double.toString(oneOrderTalPrice));
				orderInfoList.add(orderInfo);
			}
			if (goresponse != null) {
				// Inside this branch clx has already been checked to be "1", so the travel type is
				// set to true here.
				String clx = goresponse.getClx();
				if("1".equals(clx)){
					payintentinfo.setIsPublicTravelType(true);
				}else{
					payintentinfo.setIsPublicTravelType(false);
				}	
			}else{
				payintentinfo.setIsPublicTravelType(false);
			}
			payintentinfo.setOrderInfos(orderInfoList);
			// The "2" argument, with the payment info, differs from the "1" and null that
			// goArrroval passes; the callback then opens payment and closes the detail screen.
			CommonlyLogic.showApprovalViewShow(getActivity(), "1", "2", goresponse.getOrn(), orderinfolist,itemsinfo,payintentinfo, new OrderDetailInterface() {
				@Override
				public void refreshViewRequest() {
					if(getActivity()!=null&&!getActivity().isFinishing()){
						String sceneType="1";
						String Introduce="机票订单";
						FlightCommonLogic.payjump(getActivity(), sceneType, Introduce, goresponse, backresponse);
						getActivity().finish();
					}
				}
			});
		}else{
			String sceneType="1";
			String Introduce="机票订单";
			// The detail activity is finished after starting payment so returning does not show
			// the unpaid state.
			FlightCommonLogic.payjump(getActivity(), sceneType, Introduce, goresponse, backresponse);
			getActivity().finish();
		}
	}
	protected void goArrroval(){
		// Builds the same related-order list as payOrder so both legs go to approval together.
		List<RelatedOrderInfo> orderinfolist=new ArrayList<>();
		if(goresponse!=null){
			RelatedOrderInfo relatedOrderInfo=new RelatedOrderInfo();
			relatedOrderInfo.setOtp("1");
			relatedOrderInfo.setOno(goresponse.getOrn());
			orderinfolist.add(relatedOrderInfo);
		}
		if(backresponse!=null){
			RelatedOrderInfo relatedOrderInfo=new RelatedOrderInfo();
			relatedOrderInfo.setOtp("1");
			relatedOrderInfo.setOno(backresponse.getOrn());
			orderinfolist.add(relatedOrderInfo);
		}
		// After approval is submitted the callback reloads the order, which refreshes the buttons
		// from the new flags.
		CommonlyLogic.showApprovalViewShow(getActivity(), "1", "1", goresponse.getOrn(), orderinfolist,itemsinfo,null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				if(getActivity()!=null&&!getActivity().isFinishing()){
					((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
				}
			}
		});
	}
}
