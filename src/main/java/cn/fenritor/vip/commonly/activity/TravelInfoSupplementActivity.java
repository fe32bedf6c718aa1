/*
 * Collects travel details (approval number, cost center, project, matters) and, when required, a
 * violation reason through two fragments, then either hands them back to the caller or submits
 * them against existing orders. initView reads the intent extras and wires the submit button, and
 * initWidget then attaches the fragments. For flag 0 the data comes from a passed-in
 * CommonTravelInfo and submit ends in toTravelInfoFragment, which returns result 101. For any
 * other flag a CommonTravelInfo is built from a TravelItemsInfo extra and submit ends in
 * doApproveIntent, which sends a modify-order request. Both paths first pass checkChooseData and,
 * when the edit fragment asks for it, an approval-number check through CommonlyLogic.
 */
package cn.fenritor.vip.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.entity.ModifyTicketOrderInfo;
import cn.fenritor.vip.commonly.entity.ProjectMx;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.fragment.ContraryReasonFragment;
import cn.fenritor.vip.commonly.fragment.FlightOrderEditSupplementaryFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.request.ModifyTicketOrderRequest;
import cn.fenritor.vip.commonly.response.ModifyTicketOrderResponse;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.entity.PayActivityIntentInfo;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.pay.ui.PayActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 差旅信息
 * 
 */
@ContentView(R.layout.travelinfosupplementactivity_layout)
public class TravelInfoSupplementActivity extends BaseActivity {

	@ViewInject(R.id.travelinfosupplementactivity_topview)
	TopView topview;
	@ViewInject(R.id.travelinfosupplementactivity_travelinfolineral)
	LinearLayout travelinfolineral;
	@ViewInject(R.id.travelinfosupplementactivity_contraryreasonlineral)
	LinearLayout contraryreasonlineral;
	@ViewInject(R.id.travelinfosupplementactivity_submitbutton)
	SubmitButton submitbutton;

	/**
	 * Both fragments are created with the activity, and the same instances are attached in
	 * initWidget and read on submit, so their getters reflect what the user entered.
	 */
	FlightOrderEditSupplementaryFragment editSupplementaryFragment = new FlightOrderEditSupplementaryFragment(0, 0);
	ContraryReasonFragment reasonfragment = new ContraryReasonFragment(1);
	
	/**联系人信息*/
	public ArrayList<Contact> contactlist;
	
	/**
	 * Only read after a successful modify request when ISNEEDAPPROVE is false; if it is null the
	 * user sees a toast and the activity finishes.
	 */
	private PayActivityIntentInfo intentinfo;
	
	/**已有差旅信息*/
	public CommonTravelInfo hastravelinfo;
	/**是否需要审批 默认否*/
	private boolean ISNEEDAPPROVE;

	/**
	 * Read from the "FLAG" extra, default 0. Zero selects the return-to-caller path and any other
	 * value selects the modify-order path.
	 */
	public int flag;
	/**
	 * Decides both whether the reason fragment is attached and whether checkChooseData demands a
	 * chosen reason.
	 */
	private boolean isweibei;
	/**
	 * Only filled when flag is nonzero; doApproveIntent sends nothing when it is null or empty.
	 */
	private ArrayList<RelatedOrderInfo> relatedorderinfolist;

	@Override
	public void initWidget() {
		// Must run first, because it sets isweibei and hastravelinfo, which the steps below depend
		// on.
		this.initView();
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		if (!editSupplementaryFragment.isAdded()) {
			// Clears any views already in the container so that it holds only the fragment after
			// the replace.
			if(travelinfolineral.getChildCount()>0){
				travelinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.travelinfosupplementactivity_travelinfolineral, editSupplementaryFragment);
		}
		// The reason fragment is attached only for a violating trip; otherwise its container stays
		// untouched.
		if (isweibei && !reasonfragment.isAdded()) {
			if(contraryreasonlineral.getChildCount()>0){
				contraryreasonlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.travelinfosupplementactivity_contraryreasonlineral, reasonfragment);
		}
		// Passes the existing reason to the reason fragment so it starts out already chosen.
		if (hastravelinfo!= null) {
			reasonfragment.setRefreshChooseReason(hastravelinfo.getReason());
		}
		// Both replaces go through one transaction, so they are applied together.
		beginTransaction.commit();
	}
	private void initView() {
		topview.setTitle(TravelInfoSupplementActivity.this.getResources().getString(R.string.flightordereditsupplementaryfragment_title));
		flag = getIntent().getIntExtra("FLAG", 0);
		ISNEEDAPPROVE = getIntent().getBooleanExtra("ISNEEDAPPROVE", false);
		intentinfo = (PayActivityIntentInfo) getIntent().getSerializableExtra("payintentinfo");
		if (flag == 0) {
			// Contacts, current travel info and the violation flag come only from extras in this
			// branch.
			contactlist =(ArrayList<Contact>) getIntent().getSerializableExtra("contactlist");
			hastravelinfo= (CommonTravelInfo)getIntent().getSerializableExtra("currenttravelinfo");
			isweibei = getIntent().getBooleanExtra("iswebei", false);
		}else{
			relatedorderinfolist =(ArrayList<RelatedOrderInfo>) getIntent().getSerializableExtra("orderinfolist");
			// The fields of TravelItemsInfo are copied into a new CommonTravelInfo, with cost and
			// project wrapped in CostMx and ProjectMx, giving the same shape that flag 0 receives
			// directly.
			TravelItemsInfo itemsinfo=(TravelItemsInfo) getIntent().getSerializableExtra("itemsinfo");
			CommonTravelInfo travelInfo = new CommonTravelInfo();
			travelInfo.setApn(itemsinfo.getBmn());
			travelInfo.setCtn(itemsinfo.getCcn());
			CostMx mx = new CostMx();
			mx.setCtn(itemsinfo.getCcn());
			mx.setCnm(itemsinfo.getCnm());
			travelInfo.setCurrentCostMx(mx);
			ProjectMx projectMx = new ProjectMx();
			projectMx.setPnm(itemsinfo.getPnm());
			projectMx.setPid(itemsinfo.getPjn());
			travelInfo.setCurrentProjectMx(projectMx);
			String trrnumber =itemsinfo.getTrrnumber();
			// A reason is built only when its number is non-empty; a null or empty number leaves
			// the reason unset and nothing is preselected.
			if (!TextUtils.isEmpty(trrnumber)) {
				Reason reason=new Reason();
				reason.setNumber(trrnumber);
				reason.setReasonName(itemsinfo.getTrr());
				travelInfo.setReason(reason);
			}
			travelInfo.setTravelitems(itemsinfo.getTravelitems());
			hastravelinfo=travelInfo;
			isweibei=itemsinfo.isIsweibei();
		}
			
		submitbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 是否需要调用接口校验审批单号
				final boolean isCheckApprovalNoRequest=editSupplementaryFragment.getIsCheckApprovalNoRequest();
				if(flag==0){
					if(checkChooseData()){//保存数据
						String cmpid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
						
						// For this company id, checkChooseData already returns true without
						// validating, and the approval-number check is skipped.
						if("BJYLWY".equals(cmpid)){
							toTravelInfoFragment();
						}else{
							if(isCheckApprovalNoRequest){
								// 验证审批单
								CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new CommonlyLogic.ResultImpl() {
									@Override
									public void onResult(boolean result) {
										if(result){
											toTravelInfoFragment();
										}
									}
								});
							}else{
								toTravelInfoFragment();
							}
						}
					}
				}else{
					// A nonzero flag always validates; the company bypass does not apply here.
					if(checkChooseData()){
						// 验证审批单
						if(isCheckApprovalNoRequest){
							CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new CommonlyLogic.ResultImpl() {
								@Override
								public void onResult(boolean result) {
									if(result){
										doApproveIntent();
									}
								}
							});
						}else{
							doApproveIntent();
						}
					}
				}
			}
		});
	}
	/**
	 * 审批提交
	 */
	protected void doApproveIntent() {	
		// With no related orders the method returns silently and no request is sent.
		if(relatedorderinfolist!=null&&relatedorderinfolist.size()>0){
			ModifyTicketOrderRequest orderrequest = new ModifyTicketOrderRequest();
			List<ModifyTicketOrderInfo> orderInfos = new ArrayList<ModifyTicketOrderInfo>();
			// Each related order gets an entry carrying identical travel fields; only the order
			// number and type differ. For example, two related orders produce two
			// ModifyTicketOrderInfo items with the same cost center and approval number.
			for (int i = 0; i < relatedorderinfolist.size(); i++) {
				RelatedOrderInfo relatedOrderInfo = relatedorderinfolist.get(i);
				ModifyTicketOrderInfo orderinfo = new ModifyTicketOrderInfo();
				orderinfo.setOrderNo(relatedOrderInfo.getOno());
				orderinfo.setOrderType(relatedOrderInfo.getOtp());
				Reason hasChooseData = reasonfragment.getHasChooseData();
				// No reason is chosen when the trip is not violating, so the violation fields stay
				// unset.
				if (hasChooseData != null) {
					orderinfo.setViolationReasonCode(hasChooseData.getNumber());
					orderinfo.setViolationReason(hasChooseData.getReasonName());
				}
				orderinfo.setCostCenter(editSupplementaryFragment.getCostCenter());
				orderinfo.setProjectId(editSupplementaryFragment.getXmdh());
				orderinfo.setMatters(editSupplementaryFragment.getTravelitems());
				orderinfo.setApprovalNo(editSupplementaryFragment.getApprovalNo());
				orderInfos.add(orderinfo);
			}
			orderrequest.setOrderInfos(orderInfos);
			// The request is serialized with toXML, and the response is parsed as JSON into
			// ModifyTicketOrderResponse.
			new ProgressDialog(this, true).startNetWork(new RequestForJson().modifyTicketOrder(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					ModifyTicketOrderResponse parseJson = PraseUtils.parseJson(json, ModifyTicketOrderResponse.class);
					// Stays null on success; on failure it carries rtp, or a default message when
					// rtp is null.
					String errormsg = null;
					if (parseJson.isSuccess()) {
						// When approval is needed, the activity returns result 101 with no extras
						// instead of going on to payment.
						if (ISNEEDAPPROVE) {
							Intent data = new Intent();
							TravelInfoSupplementActivity.this.setResult(101, data);
							TravelInfoSupplementActivity.this.finish();
						} else {
							if (intentinfo!= null) {
								// The fields of the PayActivityIntentInfo are copied one by one
								// into the PayActivity intent.
								Intent intent = new Intent(TravelInfoSupplementActivity.this, PayActivity.class);
								intent.putExtra("SceneType", intentinfo.getSceneType());
								intent.putExtra("Introduce", intentinfo.getIntroduce());
								intent.putExtra("OrderInfos", intentinfo.getOrderInfos());
								intent.putExtra("IsPublicTravelType", intentinfo.isIsPublicTravelType());
								startActivity(intent);
								TravelInfoSupplementActivity.this.finish();
							} else {
								ToastUtils.Toast_default("订单信息有误,请重新支付");
								TravelInfoSupplementActivity.this.finish();
							}
						}
					} else {
						errormsg = parseJson.getRtp() == null ? "补充差旅信息失败!" : parseJson.getRtp();
					}
					return errormsg;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

				}
			});
		}
	}
	protected void toTravelInfoFragment() {
		// Assembles the result from the edit fragment's current state, reading both its getters
		// and its public fields.
		CommonTravelInfo travelinfo = new CommonTravelInfo();
		travelinfo.setApn(editSupplementaryFragment.getApprovalNo());
		travelinfo.setCurrentlistinfo(editSupplementaryFragment.currentlistinfo);
		travelinfo.setCurrentCostMx(editSupplementaryFragment.currentCostMx);
		travelinfo.setCtn(editSupplementaryFragment.getCostCenter());
		travelinfo.setCurrentProjectMx(editSupplementaryFragment.currentProjectMx);
		travelinfo.setTravelitems(editSupplementaryFragment.getTravelitems());
		travelinfo.setPid(editSupplementaryFragment.getXmdh());
		// This may be null when no reason was chosen, for example on a non-violating trip.
		travelinfo.setReason(reasonfragment.getHasChooseData());
		Intent intent = new Intent();
		intent.putExtra("commontravelinfo", travelinfo);
		// The caller receives result 101 with the info under "commontravelinfo".
		TravelInfoSupplementActivity.this.setResult(101, intent);
		TravelInfoSupplementActivity.this.finish();
	}
	protected boolean checkChooseData() {
		String cmpid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
		// Returns true for this company id only on the flag 0 path. Otherwise the edit fragment
		// must validate, and a violating trip also needs a chosen reason; without one the user
		// sees a toast and the method returns false.
		if("BJYLWY".equals(cmpid) && flag == 0){
			return true;
		}else{
			if (!editSupplementaryFragment.checkSupplementaryFragmentInfo()) {
				return false;
			} else {
				if (isweibei) {
					if (reasonfragment.checkChooseData()) {
						return true;
					} else {
						ToastUtils.Toast_default("请选择违背原因!");
						return false;
					}
				} else {
					return true;
				}
			}
		}
		
	}
}
