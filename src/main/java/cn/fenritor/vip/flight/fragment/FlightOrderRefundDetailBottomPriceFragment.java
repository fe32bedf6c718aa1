/*
 * Runs the bottom bar of a refund detail screen, which shows the refund total or a pending state,
 * offers an optional cancel button and toggles a price-detail popup. refreshFragmentData stores
 * the response in refundJson and sets up the bar, and both the cancel request and the popup read
 * that field. So refreshFragmentData must run before either can be used. When a cancel succeeds,
 * the host activity is told to reload the refund info, which usually leads back into
 * refreshFragmentData.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.request.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.vip.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.flight.ui.FlightOrderRefundDetailActivity;
import cn.fenritor.vip.library.customview.button.GroupButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class FlightOrderRefundDetailBottomPriceFragment  extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout detailprice_bootombutton;
	@ViewInject(R.id.flight_detailprice_bootombutton_img)
	ImageView bootombutton_img;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	@ViewInject(R.id.price_tv)
	TextView price_tv;
	@ViewInject(R.id.priceshow_tv)
	TextView priceshow_tv;
	private ArrayList<GroupButton.ButtonConfig> buttonConfigs;
	/**
	 * Last response given to refreshFragmentData. It supplies the order number for cancelling and
	 * the data for the popup.
	 */
	private FlightGetRefundInfoByNoResponse refundJson;
	/**
	 * Remembered so that a second tap on the bar can dismiss the popup that is showing.
	 */
	PopupWindow popWindow;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container,false );
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		detailprice_bootombutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@SuppressLint("ResourceAsColor")
	public void refreshFragmentData(FlightGetRefundInfoByNoResponse parserefundJson) {
		this.refundJson=parserefundJson;
		SetViewUtils.setView(price_tv, "退票合计 : ");
		String rfc = parserefundJson.getRfc();
		// While the refund status is "已申请", the bar shows "待审核" in red instead of an amount. The
		// arrow is hidden and the bar stops responding to taps, so the popup cannot open. Any
		// other status shows the formatted refund amount in orange and turns the tap back on.
		if ("已申请".equals(rfc)) {
			SetViewUtils.setView(priceshow_tv, "待审核");
			priceshow_tv.setTextColor(getResources().getColor(android.R.color.holo_red_light));
			bootombutton_img.setVisibility(View.INVISIBLE);
			detailprice_bootombutton.setClickable(false);
		}else {
			priceshow_tv.setTextColor(Color.parseColor("#F88500"));
			SetViewUtils.setView(priceshow_tv, "¥:"+FormatUtils.formatPrice(parserefundJson.getRfm()));
			bootombutton_img.setVisibility(View.VISIBLE);
			detailprice_bootombutton.setClickable(true);
			}

		// The button list is rebuilt on every refresh. The single cancel button is offered only
		// when ccn is "0" and the stored company id is not "SZMGW"; otherwise the group is given
		// an empty list.
		buttonConfigs = new ArrayList<>();
		String ccn = parserefundJson.getCcn();
		if ("0".equals(ccn)&& !"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
		}
		groupButton.setButtonConfigs(buttonConfigs);
		groupButton.notifyChangeData();
		groupButton.setOnItemsClickListener(itemClickListener);
	}
	GroupButton.OnItemsClickListener itemClickListener=new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v,GroupButton.ButtonConfig buttonconfig) {
			// Buttons are matched by their title, so this string must stay identical to the one
			// used when the button config is built above.
			if (buttonconfig.getTitle().equals("取消")) {
				doCancleRefundOrder();

			}
		}
	};
	/**
	 *退票单取消
	 */
	protected void doCancleRefundOrder() {
		// The refund number from the stored response is used as the order id of the cancel
		// request, which is sent as XML.
		FlightCancelReturnTicketOrderRequest orderrequest=new FlightCancelReturnTicketOrderRequest();
		orderrequest.setOrderId(refundJson.getRfn());
		new ProgressDialog(getActivity() ).startNetWork( new RequestForJson().cancelReturnTicketOrder(orderrequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					// Returns null on success and an error message otherwise; the message is the
					// server's rtp text, or "退票申请失败!" when rtp is null. On success the host is
					// cast to FlightOrderRefundDetailActivity and asked to reload the refund info.
					// This means the fragment must be hosted by that activity.
					@Override
					public String onSuccess(String json) {
						BaseResponse parseJson = PraseUtils.parseJson( json ,BaseResponse.class);
						String rtp = null;
						if (parseJson.isSuccess()) {
							((FlightOrderRefundDetailActivity)FlightOrderRefundDetailBottomPriceFragment.this.getActivity()).doRefundOrderInfoRequest();
						}else {
							rtp = parseJson.getRtp()==null?"退票申请失败!":parseJson.getRtp();
						}
						return rtp;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
							
					}
				});
		
	}
	@Override
	public void onClick(View v) {
		switch( v.getId() ){
		case R.id.flight_detailprice_bootombutton:
			// Works as a toggle. A tap while the popup is showing dismisses it. The first tap
			// creates and shows one, then returns. A tap while an earlier popup exists but is
			// hidden builds a new popup from the current refundJson and replaces the stored
			// reference.
			if (popWindow!=null && popWindow.isShowing()) {
				popWindow.dismiss();
			}else {
				if (popWindow==null) {
					popWindow=FlightCommonLogic.showFlightRefundDetailPopWindow( getActivity() ,refundJson );
					return;
				}
				if (popWindow!=null && !popWindow.isShowing()) {
					popWindow=FlightCommonLogic.showFlightRefundDetailPopWindow( getActivity() ,refundJson );
				}	
			}	
			break;
		default:
			break;
		}
	}
}
