/*
 * Lets the user pick which flight segments and passengers of one order to refund, then submits the
 * refund. On first resume it fetches the refundable passengers, each holding a list of segments.
 * It builds one FlightRefundChoose per distinct segment key (getAri) and attaches the passengers
 * who hold that segment. The segment fragment receives these choices and, through
 * refundChooseInterface, passes passenger lists to the passenger fragment. On the refund button
 * the chosen segments and passengers are read back from both fragments, the refund cost is fetched
 * and shown for confirmation, and only after confirmation is the apply request sent.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.entity.FlightApplyTicketRefundInfo;
import cn.fenritor.vip.flight.entity.FlightRefundChoose;
import cn.fenritor.vip.flight.entity.FlightRefundFlightHbBean;
import cn.fenritor.vip.flight.entity.FlightRefundLegPassengerBean;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundChooseHbInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundChooseNoticeInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderRefundChoosePassengerInfoFragment;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.flight.port.FlightRefundChooseInterface;
import cn.fenritor.vip.flight.request.FlightApplyTicketRefundRequest;
import cn.fenritor.vip.flight.request.FlightCountTicketRefundCostRequest;
import cn.fenritor.vip.flight.request.FlightRefundLegRequest;
import cn.fenritor.vip.flight.response.FlightApplyTicketRefundResponse;
import cn.fenritor.vip.flight.response.FlightCountTicketRefundCostResponse;
import cn.fenritor.vip.flight.response.FlightRefundLegRes;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flightorderrefundchooseactivity_layout)
public class FlightOrderRefundChooseActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.flightorderrefundchooseactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderrefundchooseactivity_noticeinfolineral)
	LinearLayout noticeinfolineral;
	@ViewInject(R.id.flightorderrefundchooseactivity_passengerinfolineral)
	LinearLayout passengerinfolineral;
	@ViewInject(R.id.flightorderrefundchooseactivity_hbinfolineral)
	LinearLayout hbinfolineral;
	@ViewInject(R.id.flightorderrefundchooseactivity_refundbutton)
	SubmitButton refundbutton;
	
	/**
	 * The fragments are created with the activity and kept as fields, so the callback and the
	 * button handler query the same instances that were placed in the layout.
	 */
	FlightOrderRefundChooseNoticeInfoFragment noticeinfofragment = new FlightOrderRefundChooseNoticeInfoFragment();
	FlightOrderRefundChoosePassengerInfoFragment choosePassengerInfoFragment = new FlightOrderRefundChoosePassengerInfoFragment();
	FlightOrderRefundChooseHbInfoFragment chooseHbInfoFragment = new FlightOrderRefundChooseHbInfoFragment();
	/**
	 * Holds one entry per distinct segment key, each carrying the passengers who hold that
	 * segment. It is rebuilt on each successful leg response.
	 */
	private List<FlightRefundChoose> refundchooselist;
	private String orn;
	private FlightRefundLegRes refundlegparseJson;
	/**
	 * Starts true so the first onResume triggers the leg request. It is then cleared so later
	 * resumes do not refetch.
	 */
	private boolean isfirst = true;
	/**
	 * Set only by checkRefundHbsAndPassengers. The ticket-number join in onClick and
	 * getApplyTicketRefundRequest both read it, so they must run after a successful check.
	 */
	private List<FlightRefundFlightHbBean> choosedHbs;
	private List<FlightRefundLegPassengerBean> choosedPassengers;
	/**
	 * Comes from the starting intent and may be null. In that case the apply request carries no
	 * cancel-reason fields.
	 */
	private Reason refundreason;
	

	@Override
	public void initWidget() {
		initView();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// The isAdded guard stops a fragment from being added twice. Child views already in the
		// container are cleared before the fragment replaces them.
		if(!noticeinfofragment.isAdded()){
			if(noticeinfolineral.getChildCount() > 0){
				noticeinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefundchooseactivity_noticeinfolineral, noticeinfofragment);
		}
		if(!choosePassengerInfoFragment.isAdded()){
			if(passengerinfolineral.getChildCount() > 0){
				passengerinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefundchooseactivity_passengerinfolineral, choosePassengerInfoFragment);
		}
		if(!chooseHbInfoFragment.isAdded()){
			if(hbinfolineral.getChildCount() > 0){
				hbinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefundchooseactivity_hbinfolineral, chooseHbInfoFragment);
		}
		// A single commit places all fragments that were not yet added.
		beginTransaction.commit();
	}
	
	
	private void initView() {
		topview.setTitle(getResources().getString(R.string.flight_orderrefundchoose_topview));
		// The order number read here is sent by the leg, cost and apply requests, so initView must
		// run before any of them.
		orn = getIntent().getStringExtra("ORN");
		refundreason = (Reason)getIntent().getSerializableExtra("refundreason");
		//退票发送申请退票请求
		refundbutton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		//只在首次显示时发送退票航段请求获取数据
		if(isfirst){
			getRefundLegRequest();
			isfirst = false;
		}
		super.onResume();
	}
	
	/**
	 * 获取可退票的航段及乘机人信息
	 */
	private void getRefundLegRequest() {
		FlightRefundLegRequest legrequest = new FlightRefundLegRequest();
		// The request is sent as XML built from the order number, and the response is parsed as
		// JSON.
		legrequest.setOrderNo(orn);
			ProgressDialog progressDialog = new ProgressDialog(FlightOrderRefundChooseActivity.this, true);
			progressDialog.startNetWork(new RequestForJson().refundLeg(legrequest.toXML()), new HpptRequestCallBackImpl() {
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					
				}
				
				@Override
				public String onSuccess(String json) {
					if (FlightOrderRefundChooseActivity.this == null || FlightOrderRefundChooseActivity.this.isFinishing()) {
						return null;
					}
					refundlegparseJson = PraseUtils.parseJson(json, FlightRefundLegRes.class);
					if(refundlegparseJson.isSuccess()){
						List<FlightRefundLegPassengerBean> pngs = refundlegparseJson.getPngs();
						// With no passengers, a dialog is shown that finishes the activity on
						// either button. A null list returns at once. An empty list runs the loops
						// below zero times, leaves refundchooselist empty, and refreshFragmentData
						// then pushes nothing.
						if(pngs == null || pngs.size() == 0){
							FlightCommonLogic.showNoticeInfoDialog(FlightOrderRefundChooseActivity.this, "提示", "没有可退票的航段信息!", new FlightNoticeDialogInterface() {
								@Override
								public void confirm() {
									finish();
								}
								
								@Override
								public void cancel() {
									finish();
								}
							});
							if(pngs == null){
								return null;
							}
						}
						// First pass: collect distinct segments across all passengers, keyed by
						// getAri. Example: P1 holds [A,B] and P2 holds [A], giving choices [A,B].
						refundchooselist = new ArrayList<FlightRefundChoose>();
						for (int i = 0; i < pngs.size(); i++) {
							FlightRefundLegPassengerBean flightRefundLegPassengerBean = pngs.get(i);
							List<FlightRefundFlightHbBean> gef = flightRefundLegPassengerBean.getGef();
							for (int j = 0; j < gef.size(); j++) {
								FlightRefundFlightHbBean flightRefundFlightHbBean = gef.get(j);
								// The first segment is added directly. Later ones are added only
								// if checkFlightInfo finds no entry with the same key.
								if(refundchooselist.size() == 0){
									FlightRefundChoose flightRefundChoose = new FlightRefundChoose();
									flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
									refundchooselist.add(flightRefundChoose);
								}else{
									boolean flag = checkFlightInfo(flightRefundFlightHbBean);
									if(flag){
										FlightRefundChoose flightRefundChoose = new FlightRefundChoose();
										flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
										refundchooselist.add(flightRefundChoose);
									}
								}
							}
						}
						// Second pass: for each distinct segment, gather every passenger whose own
						// segment list has a matching getAri. With the example above, A gets
						// [P1,P2] and B gets [P1].
						for(int i=0;i<refundchooselist.size();i++){
							List<FlightRefundLegPassengerBean> flightonepassengers = new ArrayList<FlightRefundLegPassengerBean>();
							FlightRefundFlightHbBean flightrefundChoose = refundchooselist.get(i).getRefundFlight();
							for(int j=0;j<pngs.size();j++){
								FlightRefundLegPassengerBean flightrefundpassenger = pngs.get(j);
								List<FlightRefundFlightHbBean> gef = flightrefundpassenger.getGef();
								for(int k=0;k<gef.size();k++){
									String ari = gef.get(k).getAri();
									if(ari.equals(flightrefundChoose.getAri())){
										flightonepassengers.add(flightrefundpassenger);
									}
								}
							}
							refundchooselist.get(i).setRefundpassengers(flightonepassengers);
						}
						// Pushes the built choices to the segment fragment only after both passes
						// are complete.
						refreshFragmentData();
					}
					return null;
				}
			});
	}
	
	/**
	 * An empty or null list is never passed to the segment fragment, so it keeps whatever it
	 * showed before.
	 */
	protected void refreshFragmentData() {
		if(refundchooselist != null && refundchooselist.size() > 0){
			chooseHbInfoFragment.refreshHbFragmentData(refundchooselist, refundChooseInterface);
		}
	}
	
	/**
	 * When invoked with a set of passengers, this callback forwards them unchanged to the
	 * passenger fragment. It is the only link between the two fragments in this class.
	 */
	FlightRefundChooseInterface refundChooseInterface = new FlightRefundChooseInterface() {
		
		@Override
		public void refreshChoosedPassengers(
				List<FlightRefundLegPassengerBean> choosedpassengers) {
			choosePassengerInfoFragment.refreshChoosedPassengerData(choosedpassengers);
		}
	};
	
	/**
	 * Linear scan over the current choices. It returns false as soon as one has the same getAri,
	 * so duplicates are skipped; otherwise it returns true.
	 */
	private boolean checkFlightInfo(FlightRefundFlightHbBean flightRefundFlightHbBean) {
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightRefundChoose flightEndorseChoose = refundchooselist.get(i);
			if(flightEndorseChoose.getRefundFlight().getAri().equals(flightRefundFlightHbBean.getAri())){
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flightorderrefundchooseactivity_refundbutton:
			// The check also stores the current selections in choosedHbs and choosedPassengers,
			// which the code below depends on.
			if(checkRefundHbsAndPassengers()){
				//首先发调取收费规则方法
				FlightCountTicketRefundCostRequest refundcostrequest = new FlightCountTicketRefundCostRequest();
				refundcostrequest.setOrderNo(orn);
				// Joins the non-empty ticket numbers of the chosen segments with commas. Example:
				// "T1" and "T2" give "T1,T2".
				String pkttal = "";
				for(int i=0;i<choosedHbs.size();i++){
					FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(i);
					String ptk = flightRefundFlightHbBean.getPtk();
					if(!TextUtils.isEmpty(ptk)){
						if(i < choosedHbs.size() - 1){
							pkttal = pkttal + ptk + ",";
						}else if(i == choosedHbs.size() - 1){
							pkttal = pkttal + ptk;
						}
					}
				}
				refundcostrequest.setTicketNo(pkttal);
				ProgressDialog progressDia = new ProgressDialog(FlightOrderRefundChooseActivity.this,true);
				// The cost is only shown here. Only the right-hand button of the dialog goes on to
				// doRefundRequest, and cancelling just dismisses it.
				progressDia.startNetWork(new RequestForJson().countTicketRefundCost(refundcostrequest.toXML()), new HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						
					}
					
					@Override
					public String onSuccess(String json) {
						if (FlightOrderRefundChooseActivity.this == null || FlightOrderRefundChooseActivity.this.isFinishing()) {
							return null;
						}
						FlightCountTicketRefundCostResponse parseJson = PraseUtils.parseJson(json, FlightCountTicketRefundCostResponse.class);
						// On failure, the server's rtp text, or a default message when it is null,
						// is returned from onSuccess instead of null.
						if(parseJson.isSuccess()){
							final CustomDialog customDialog =new CustomDialog(FlightOrderRefundChooseActivity.this);
							customDialog.setTitle("退票提醒");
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
									doRefundRequest();
								}
							});
							// If any fee is above zero, a breakdown view is shown. Otherwise the
							// plain coc text is shown instead.
							if(booleanisshowrefundticketview(parseJson)){
								LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(FlightOrderRefundChooseActivity.this).inflate(R.layout.refundticketnotice_layout, null);
								TextView noticeone = new TextView(FlightOrderRefundChooseActivity.this);
								noticeone.setText("您本次退票将产生的费用如下:");
								linearLayout.addView(noticeone);
								// The five fee lines are added in a fixed order, each formatted
								// through FormatUtils.formatPrice with a ¥ prefix.
								double refundticket = parseJson.getRef();
								TextView priceone = new TextView(FlightOrderRefundChooseActivity.this);
								priceone.setText("退票费:¥"+FormatUtils.formatPrice(refundticket));
								linearLayout.addView(priceone);
								double cot = parseJson.getCot();
								TextView pricetwo = new TextView(FlightOrderRefundChooseActivity.this);
								pricetwo.setText("退票手续费:¥"+FormatUtils.formatPrice(cot));
								linearLayout.addView(pricetwo);
								double ins = parseJson.getIns();
								TextView pricethree = new TextView(FlightOrderRefundChooseActivity.this);
								pricethree.setText("退保险:¥"+FormatUtils.formatPrice(ins));
								linearLayout.addView(pricethree);
								double sef = parseJson.getSef();
								TextView pricefour = new TextView(FlightOrderRefundChooseActivity.this);
								pricefour.setText("服务费:¥"+FormatUtils.formatPrice(sef));
								linearLayout.addView(pricefour);
								double oth = parseJson.getOth();
								TextView pricefive = new TextView(FlightOrderRefundChooseActivity.this);
								pricefive.setText("其他:¥"+FormatUtils.formatPrice(oth));
								linearLayout.addView(pricefive);
								customDialog.setCustomView(linearLayout);
								customDialog.show();
							}else{
								// A null coc gives an empty message rather than a null one.
								customDialog.setMessage(parseJson.getCoc() == null?"":parseJson.getCoc());
								customDialog.show();
							}
						}else{
							return parseJson.getRtp() == null?"退票申请异常,请稍后重试!":parseJson.getRtp();
						}
						return null;
					}
				});
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 判断是否显示收费方案，如果收费方案中都是0，则不显示，直接显示说明文字
	 */
	private boolean booleanisshowrefundticketview(
			FlightCountTicketRefundCostResponse parseJson) {
		// True when at least one of the five fees is strictly positive. Example: cot 0 and ref 50
		// gives true, while all zeros gives false.
		if(parseJson.getCot() > 0 || parseJson.getRef() > 0 || parseJson.getIns() > 0 
				|| parseJson.getSef() > 0 || parseJson.getOth() > 0){
			return true;
		}
		return false;
	}

	/**
	 * 如果经过航段和乘机人校验后，发送申请退票请求
	 */
	private void doRefundRequest() {
		// Builds the request from the selections stored by the last successful check, so it must
		// only be reached through the confirm dialog.
		FlightApplyTicketRefundRequest applyTicketRefundRequest = getApplyTicketRefundRequest();
		new ProgressDialog(this).startNetWork(new RequestForJson().applyTicketRefund(applyTicketRefundRequest.toXML()),new HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

					}
					@Override
					public String onSuccess(String json) {
						if (FlightOrderRefundChooseActivity.this == null || FlightOrderRefundChooseActivity.this.isFinishing()) {
							return null;
						}
						FlightApplyTicketRefundResponse parseJson = PraseUtils.parseJson(json, FlightApplyTicketRefundResponse.class);
						if(parseJson.isSuccess()){
							// On success it opens the refund detail screen with the returned rid.
							// It then finishes this screen so Back does not return to the choice
							// step.
							Intent intent = new Intent(FlightOrderRefundChooseActivity.this,FlightOrderRefundDetailActivity.class);
							intent.putExtra("refundordernumber", parseJson.getRid());
							intent.putExtra("whatflag",1);
							startActivity(intent);
							FlightOrderRefundChooseActivity.this.finish();
						}else{
							// A null rtp is replaced by a default failure text before being
							// returned.
							return parseJson.getRtp() == null?"退票申请失败!":parseJson.getRtp();
						}
						return null;
					}
				});
	}


	/**
	 * 查看是否选择了要退票的乘机人和航段
	 * @return
	 */
	protected boolean checkRefundHbsAndPassengers() {
		// Segments are checked first, so the passenger message appears only once at least one
		// segment is chosen. Both fields keep the values read here.
		choosedHbs = chooseHbInfoFragment.getChoosedHbs();
		if(choosedHbs == null || choosedHbs.size() == 0){
			ToastUtils.Toast_default("你还没有选择要退票的航段");
			return false;
		}else{
			choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
			if(choosedPassengers == null || choosedPassengers.size() == 0){
				ToastUtils.Toast_default("你还没有选择要退票的乘机人");
				return false;
			}else{
				return true;
			}
		}
	}
	protected FlightApplyTicketRefundRequest getApplyTicketRefundRequest() {
		FlightApplyTicketRefundRequest ticketRefundRequest = new FlightApplyTicketRefundRequest();
		ticketRefundRequest.setOrderNo(orn);
		// The same reason name and number fill both the plain and the Vip reason fields.
		if(refundreason != null){
			ticketRefundRequest.setCancelReson(refundreason.getReasonName());
			ticketRefundRequest.setCancelResonId(refundreason.getNumber());
			ticketRefundRequest.setVipCancelReson(refundreason.getReasonName());
			ticketRefundRequest.setVipCancelResonId(refundreason.getNumber());
		}
		// A single refund info entry carries all chosen segments and passengers together.
		List<FlightApplyTicketRefundInfo> refunds= new ArrayList<FlightApplyTicketRefundInfo>();
		FlightApplyTicketRefundInfo refundInfo = new FlightApplyTicketRefundInfo();
		String flightid = "";
		// Joins the chosen segment keys with commas and no trailing separator. Example: [A,B]
		// gives "A,B", and one segment gives "A".
		for(int i=0;i<choosedHbs.size();i++){
			FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(i);
			if(i < choosedHbs.size() - 1){
				flightid = flightid + flightRefundFlightHbBean.getAri()+",";
			}else if(i== choosedHbs.size() - 1){
				flightid = flightid + flightRefundFlightHbBean.getAri();
			}
		}
		refundInfo.setFlightId(flightid);//航段id
		String passengerId = "";
		// Joins the passengers' getSed values the same way. Example: [S1,S2] gives "S1,S2".
		for(int i=0;i<choosedPassengers.size();i++){
			FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedPassengers.get(i);
			if(i < choosedPassengers.size() - 1){
				passengerId = passengerId + flightRefundLegPassengerBean.getSed()+",";
			}else if(i== choosedPassengers.size() - 1){
				passengerId = passengerId + flightRefundLegPassengerBean.getSed();
			}
		}
		refundInfo.setPassengerId(passengerId);//乘机人id
		refundInfo.setRefuntype("1");
		refunds.add(refundInfo);
		ticketRefundRequest.setRefunds(refunds);
		return ticketRefundRequest;
	}
}
