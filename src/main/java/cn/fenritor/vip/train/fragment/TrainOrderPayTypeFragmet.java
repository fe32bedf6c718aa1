/*
 * Bottom bar of a train order detail screen: it shows a price and a row of action buttons built
 * from the order's flags, and it opens a price breakdown when the bar is tapped. The host fills it
 * through RefreshView for a booked order, retrunRefreshView for a refund or changeRefreshView for
 * a change, and each of these must run after onCreateView has bound the views. Button taps go
 * through the shared listener oscl. It confirms with dialogs, sends cancel or refund requests, and
 * opens approval or payment. On success it asks the host TrainOrderDetailsActivity to reload the
 * order by its number.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.approve.logic.TravelLogic;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.OrderDetailInterface;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.entity.PayActivityIntentInfo;
import cn.fenritor.vip.library.customview.button.GroupButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.pay.entity.OrderInfo;
import cn.fenritor.vip.pay.ui.PayActivity;
import cn.fenritor.vip.train.entity.TrainBillDetailsBem;
import cn.fenritor.vip.train.entity.TrainOrder;
import cn.fenritor.vip.train.entity.TrainOrderMxs;
import cn.fenritor.vip.train.entity.TrainReturns;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.port.DialogInterface;
import cn.fenritor.vip.train.request.TrainCancelRequest;
import cn.fenritor.vip.train.request.TrainRetrunTicketRequest;
import cn.fenritor.vip.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.train.ui.TrainOrderDetailsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainOrderPayTypeFragmet extends BaseFragment implements View.OnClickListener {
	private TextView priceshow_tv;
	private LinearLayout flight_detailprice_bootombutton;
	/**
	 * Set by retrunRefreshView; onClick uses it for the breakdown only when goresponse is null.
	 */
	private TrainReturns trainreturn;
	/**
	 * Set by changeRefreshView; onClick uses it only when neither goresponse nor trainreturn is
	 * set.
	 */
	private SearchTrainGqDetailResponse response;
	/**
	 * Order from RefreshView; every action in oscl reads its number and amounts, so RefreshView
	 * must run before any button can be tapped.
	 */
	private TrainOrder goresponse;
	/**
	 * Both request objects are reused across taps; each action overwrites their fields before
	 * sending.
	 */
	private TrainCancelRequest cancelRequest = new TrainCancelRequest();
	private TrainRetrunTicketRequest retrunTicketRequest = new TrainRetrunTicketRequest();// 退订请求
	 private GroupButton groupButton;
	 /**
	  * Cleared and refilled on each RefreshView, then handed to groupButton.
	  */
	 private ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
	private TravelItemsInfo travelItemsInfo;
	private String ast;
	/**
	 * Read from shared preferences in onCreateView and quoted in the change dialog.
	 */
	private String phone;
	/**
	 * Dispatches on the tapped button's title, so these strings must match the titles RefreshView
	 * creates exactly.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig config) {
			if (config.getTitle().equals("取消")) {
				// The cancel request is sent only when the dialog's confirm calls execute.
				TrainLogic.TextDialog(getActivity(), "是否取消订座？", "您即将取消订座",new DialogInterface() {
					@Override
					public void execute() {	cancelOrder(); }
				});
				
			} else if (config.getTitle().equals("退票")) {
				TrainLogic.TextDialog(getActivity(), "是否取消退票？", "您即将执行退票操作",new DialogInterface() {
					@Override
					public void execute() {										
						ticketRefundHd();
					}
				});
				
			} else if (config.getTitle().equals("改签")) {
				// Changes are not done in the app: the dialog only shows the stored phone number,
				// and confirming does nothing.
				TrainLogic.TextDialog(getActivity(), "提醒", "线上改签功能无法使用，请拨打客服电话："+TrainOrderPayTypeFragmet.this.phone,new DialogInterface() {
					@Override
					public void execute() {									
						
					}
				});
				
			} else if (config.getTitle().equals("送审")) {
				goArrroval();
			}else if (config.getTitle().equals("支付")) {
				// Payment gets a single OrderInfo carrying the order number and ttp, which is the
				// same total shown in the price bar.
				ArrayList<OrderInfo> array = new ArrayList<OrderInfo>();
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setOrderNo(goresponse.getOrd());
				orderInfo.setTransAmt(goresponse.getTtp());
				array.add(orderInfo);
				PayActivityIntentInfo payintentinfo =new PayActivityIntentInfo();
				Intent intent = new Intent(getActivity(), PayActivity.class);
				intent.putExtra("SceneType", "2");
				intent.putExtra("OrderInfos", array);
				intent.putExtra("Introduce", "火车票支付");			
				// The intent gets IsPublicTravelType true only when bnp is "1" and false when bnp
				// is blank; for any other non-blank bnp only payintentinfo is set to false and the
				// intent carries no such extra.
				if (StringUtils.isNotBlank(goresponse.getBnp())) {
					if ("1".equals(goresponse.getBnp())) {
						intent.putExtra("IsPublicTravelType", true);
						payintentinfo.setIsPublicTravelType(true);
					} else {
						payintentinfo.setIsPublicTravelType(false);
					}
				}else{
					payintentinfo.setIsPublicTravelType(false);
					intent.putExtra("IsPublicTravelType", false);
				}
				// If a PayActivity is already in the task, the activities above it are closed
				// instead of another one being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				// When apc is "5" and bnp is "1", the approval view is shown first with the pay
				// data, and payment starts only from its refreshViewRequest callback; otherwise
				// payment opens at once.
				if ("5".equals(goresponse.getApc())&&"1".equals(goresponse.getBnp())) {
					List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
					RelatedOrderInfo ri = new RelatedOrderInfo();
					ri.setFee(goresponse.getFee());
					ri.setOtp("2");
					ri.setOno(goresponse.getOrd());
					ri.setPri(goresponse.getPj());
					roc.add(ri);
					payintentinfo.setSceneType("2");
					payintentinfo.setIntroduce("火车票支付");
					payintentinfo.setOrderInfos(array);
					CommonlyLogic.showApprovalViewShow(getActivity(), "2", "2", goresponse.getOrd(), roc,
							travelItemsInfo,payintentinfo, new OrderDetailInterface() {			
						@Override
						public void refreshViewRequest() {
							TrainOrderPayTypeFragmet.this.startActivity(intent);
						}
					});
				} else {
				
					TrainOrderPayTypeFragmet.this.startActivity(intent);
				}
			}else if (config.getTitle().equals("通过")) {
				// Approve and reject both reload the order and set the host's ast to "false"
				// whatever success reports; the host must be a TrainOrderDetailsActivity or the
				// cast throws ClassCastException.
				TravelLogic.approveOrder(getActivity(), true, new TravelLogic.ResultImpl() {
					
					@Override
					public void onResult(boolean success) {
						((TrainOrderDetailsActivity)getActivity()).Rreuqest(goresponse.getOrd());
						((TrainOrderDetailsActivity)getActivity()).ast="false";
					}
				}, "5", goresponse.getOrd());
			} else if (config.getTitle().equals("不通过")) {
				TravelLogic.approveOrder(getActivity(), false, new TravelLogic.ResultImpl() {
					
					@Override
					public void onResult(boolean success) {
						((TrainOrderDetailsActivity)getActivity()).Rreuqest(goresponse.getOrd());
						((TrainOrderDetailsActivity)getActivity()).ast="false";
					}
				}, "5", goresponse.getOrd());
			}
		}

		// Builds the same one-entry related order list as the pay path, but calls with "1" instead
		// of "2" and passes no pay data; afterwards the host reloads the order.
		private void goArrroval() {
			List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setFee(goresponse.getFee());
			ri.setOtp("2");
			ri.setOno(goresponse.getOrd());
			ri.setPri(goresponse.getPj());
			roc.add(ri);
			CommonlyLogic.showApprovalViewShow(getActivity(), "2", "1", goresponse.getOrd(), roc,
					travelItemsInfo,null, new OrderDetailInterface() {			
				@Override
				public void refreshViewRequest() {
				   ((TrainOrderDetailsActivity)getActivity()).Rreuqest(goresponse.getOrd());	
				}
			});
		}

		// Joins all ticket numbers with commas and then cuts the last character, e.g. tickets T1
		// and T2 give "T1,T2," and then "T1,T2"; this needs at least one ticket, since an empty
		// list makes substring(0, -1) throw.
		private void ticketRefundHd() {// 退票
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < goresponse.getTox().size(); i++) {
				sb.append(((TrainOrderMxs) goresponse.getTox().get(i)).getTno() + ",");
			}
			retrunTicketRequest.setOrderId(goresponse.getOrd());
			retrunTicketRequest.setTicketNo(sb.toString().substring(0, sb.length() - 1));
			// ProgressDialog runs the request; onFailure has no body, so only a returned response
			// is acted on.
			new ProgressDialog(getActivity()).startNetWork(new RequestForJson().trainRetrunTicket(retrunTicketRequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						}

						@Override
						public String onSuccess(String result) {
							BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
							// On success the host reloads the order so the buttons are rebuilt
							// from fresh flags; otherwise the server's rtp text is toasted.
							if (response.isSuccess()) {
								((TrainOrderDetailsActivity)getActivity()).Rreuqest(goresponse.getOrd());								
							} else {
								ToastUtils.Toast_default(response.getRtp());
							}
							return null;
						}
					});

		}

		/**
		 * 取消订座
		 */
		private void cancelOrder() {
			// Same flow as the refund, but only the order number is sent.
			cancelRequest.setOrderNo(goresponse.getOrd());
			new ProgressDialog(getActivity()).startNetWork(new RequestForJson().trainCancel(cancelRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				}

				@Override
				public String onSuccess(String result) {
					BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
					if (response.isSuccess()) {
						((TrainOrderDetailsActivity)getActivity()).Rreuqest(goresponse.getOrd());
					} else {
						ToastUtils.Toast_default(response.getRtp());
					}
					return null;
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		priceshow_tv = (TextView) view.findViewById(R.id.priceshow_tv);
		flight_detailprice_bootombutton = (LinearLayout) view.findViewById(R.id.flight_detailprice_bootombutton);
		groupButton = (GroupButton) view.findViewById(R.id.flight_ticket_orderdetail_groupButton);
		// Tapping the price bar opens the breakdown through onClick.
		flight_detailprice_bootombutton.setOnClickListener(this);
		// Read once here, so a phone number changed later is not picked up until the view is
		// recreated.
		phone = SharedPreferencesUtils.get(PropertiesUtil.PHONE);
		return view;
	}

	/**
	 * Writes to priceshow_tv and groupButton, so it needs onCreateView to have run first.
	 */
	public void RefreshView(TrainOrder goresponse,TravelItemsInfo travelItemsInfo,String ast,String travel,int flag) {
		this.goresponse = goresponse;
		this.travelItemsInfo = travelItemsInfo;
		this.ast=ast;
		SetViewUtils.setView(priceshow_tv, "￥" + goresponse.getTtp());
		String crf = goresponse.getCrf();
		String ced = goresponse.getCed();
		String cce = goresponse.getCce();
		String cpy = goresponse.getCpy();
		String isa = goresponse.getCsa();
		// Cleared first so that repeated refreshes do not pile up duplicate buttons.
		buttonConfigs.clear();
	
		// From the approval screen, with a blank ast and flag 0, only approve and reject are
		// shown; from that screen in any other case the list stays empty. Anywhere else, each
		// action is added when its flag is "0", in the order refund, change, cancel, submit, pay.
		if ("TravelApproveInfoActivity".equals(travel)&&StringUtils.isBlank(ast)&&flag==0) {
			buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
			buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
		}else if (!"TravelApproveInfoActivity".equals(travel)) {
			if ("0".equals(crf)) {
				buttonConfigs.add(new GroupButton.ButtonConfig("退票"));
			}
			if ("0".equals(ced)) {
				buttonConfigs.add(new GroupButton.ButtonConfig("改签"));
			}
			if ("0".equals(cce)) {
				buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
			}
			if ("0".equals(isa)) {
				buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
			}
			if ("0".equals(cpy)) {
				buttonConfigs.add(new GroupButton.ButtonConfig("支付"));
			}
		}
		
		groupButton.setButtonConfigs(buttonConfigs);
		groupButton.notifyChangeData();
		// The listener is set again on every refresh and reads the fields stored above.
		groupButton.setOnItemsClickListener(oscl);
	}

	public void retrunRefreshView(TrainReturns trainreturn,TravelItemsInfo travelItemsInfo) {
		this.trainreturn = trainreturn;
		this.travelItemsInfo = travelItemsInfo;
		// goresponse is not cleared here, so if it was set earlier, onClick still shows the
		// booked-order breakdown.
		SetViewUtils.setView(priceshow_tv, trainreturn.getTpj(), "");
	}

	public void changeRefreshView(SearchTrainGqDetailResponse response) {
		this.response = response;
		SetViewUtils.setView(priceshow_tv, response.getTtp(), "");
	}

	/**
	 * Sources are checked in the order goresponse, trainreturn, response, so the first one that is
	 * set picks the breakdown; if none is set, nothing opens.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.flight_detailprice_bootombutton:
			TrainBillDetailsBem bem = null;
			if (goresponse != null) {
				bem = new TrainBillDetailsBem();
				bem.setBillTotal(goresponse.getPj());
				bem.setBillTotalService(goresponse.getFee());
				bem.setBillTotalInsurance(goresponse.getBxj());
				TrainLogic.ShowOrderBilldetails(getActivity(), bem, null);
			} else if (trainreturn != null) {
				bem = new TrainBillDetailsBem();
				bem.setBillTotal(trainreturn.getTpj());
				bem.setBillTotalInsurance(trainreturn.getRsf());
				TrainLogic.ShowReturnOrderBilldetails(getActivity(), bem, null);
			} else if (response != null) {
				bem = new TrainBillDetailsBem();
				bem.setNpj(response.getNtp());
				bem.setOpj(response.getOtp());
				bem.setFwp(response.getGfy());
				bem.setCpj(response.getFee());
				TrainLogic.ShowChangeOrderBilldetails(getActivity(), bem, null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Updates ast without rebuilding the buttons; the next RefreshView decides them from its own
	 * ast argument.
	 */
	public void setAst(String ast) {
		this.ast=ast;
	}
}
