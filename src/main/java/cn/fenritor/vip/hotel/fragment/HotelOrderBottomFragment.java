/*
 * Shows the price bar and action buttons at the bottom of the hotel order screens, in one of three
 * modes: 1 for submitting an order, 2 for submitting a guarantee, 3 for order details.
 * onCreateView binds the views and builds the buttons for modes 1 and 2. Mode 3 buttons are built
 * later, when the host calls refreshButtomShow with the order detail response. Button taps are
 * routed by their title text to the submit callback, to the order-detail callback, or to approval
 * through TravelLogic. Tapping the price area toggles a popup of price lines.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.approve.logic.TravelLogic;
import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.HotelBootomPriceInfo;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.hotel.response.ValideVouchResponse;
import cn.fenritor.vip.hotel.ui.HotelGuaranteeActivity;
import cn.fenritor.vip.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.vip.library.customview.button.GroupButton;
import cn.fenritor.vip.library.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单底层fragment
 * 
 */
@SuppressLint("ValidFragment")
public class HotelOrderBottomFragment extends BaseFragment implements View.OnClickListener {
	LinearLayout price_layout;
	private ImageView bottom_icon;
	private PopupWindow pricePopupWindwo;
	private List<HotelBootomPriceInfo> orderEditBootomPriceData;
	private HotelCallBack.BootomCallClick callback;
	private HotelCallBack.OrderDetalBottomCallClick orderCallBack;
	private TextView price;
	/**
	 * Defaults to 1, so a fragment made with the no-argument constructor behaves as the
	 * order-submit layout.
	 */
	private int model = 1;
	/**
	 * Holds the last amount passed to refreshPrice.
	 */
	public double total;
	HotelCache cacheData =HotelCache.getInstance();
	private TextView pricetValue;
	private GroupButton groupButton;
	private ArrayList<ButtonConfig> buttonConfigs;
	private HotelOrderInfoResponse orderdetailresponse;
	/**
	 * Becomes true after an approval succeeds, so later calls to refreshButtomShow no longer add
	 * 通过 and 不通过.
	 */
	private boolean isfirstshowpassorunpass = false;

	/**
	 * 构造方法
	 * 
	 * @param type
	 *            1 为提交订单按钮，2为担保提交按钮
	 */
	public HotelOrderBottomFragment(int type, HotelCallBack.BootomCallClick callback) {
		this.model = type;
		this.callback = callback;
	}

	/**
	 * This constructor leaves both callbacks null, so tapping submit, cancel, pay or
	 * send-for-approval does nothing.
	 */
	public HotelOrderBottomFragment() {
	}

	/**
	 * 构造方法 订单详情 底部排版
	 * 
	 * @param type
	 *            3 为订单详情
	 */
	public HotelOrderBottomFragment(int type, HotelCallBack.OrderDetalBottomCallClick callback) {
		this.model = type;
		this.orderCallBack = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_edit_bottom_fragment, container, false);
		price = (TextView) view.findViewById(R.id.hotel_order_edit_bottom_price);
		pricetValue = (TextView) view.findViewById(R.id.hotel_order_edit_bottom_price_value);
		price_layout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_bottom_price_layout);
		bottom_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_bottom_icon);
		groupButton = (GroupButton) view.findViewById(R.id.flight_ticket_orderdetail_groupButton);
		price_layout.setOnClickListener(this);
		// In mode 3 no buttons exist at this point; the row stays empty until refreshButtomShow
		// runs.
		initButtonShow(model);
		return view;
	}

	private void initButtonShow(int model) {
		if (2 == model) {
			// Mode 2 requires the host to be HotelGuaranteeActivity with vouchResponse already set
			// before the view is created; otherwise the cast or getAmount fails.
			final ValideVouchResponse vouchresponse = ((HotelGuaranteeActivity) getActivity()).vouchResponse;
			String formatPrice = FormatUtils.formatPrice(vouchresponse.getAmount());
			SetViewUtils.setVisible(bottom_icon, false);
			SetViewUtils.setView(pricetValue, "担保金额: ¥" + formatPrice);
			buttonConfigs = new ArrayList<ButtonConfig>();
			buttonConfigs.add(new ButtonConfig("提交"));
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(itemClickListener);
			// In mode 2 the bottom icon is hidden and the price area is not clickable, so the
			// price popup cannot be opened.
			price_layout.setClickable(false);
			
		} else if (1 == model) {
			buttonConfigs = new ArrayList<ButtonConfig>();
			buttonConfigs.add(new ButtonConfig("提交订单"));
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(itemClickListener);
		}
	}

	/**
	 * 订单详情底层刷新显示 //表示底部的排版
	 * 
	 * @param type 3为订单详情
	 */
	public void refreshButtomShow(int type, HotelOrderInfoResponse orderDetailResponse) {
		this.model = type;
		this.orderdetailresponse = orderDetailResponse;
		if (model == 3) {
			// Mode 3 requires the host to be HotelOrderDetailActivity.
			String classname = ((HotelOrderDetailActivity) getActivity()).jumpclassname;
			String ast = ((HotelOrderDetailActivity) getActivity()).ast;
			// 取消，1为可以，0为不可以
			String canCancel = orderDetailResponse.getCanCancel();
			// 是否可以送审，1为可以，0为不可以
			String canSendApprove = orderDetailResponse.getCanSendApprove();
			// 是否可以支付，1为可以，0为不可以
			String canPay = orderDetailResponse.getCanPay();
			buttonConfigs = new ArrayList<ButtonConfig>();
			// When the screen was opened from the approval screen, the cancel, send and pay
			// buttons are left out. Otherwise each is added only when its flag equals "1"; a null
			// or any other value hides it. Example: canCancel "1", canSendApprove "0", canPay "1"
			// gives 取消 then 支付.
			if (!"TravelApproveInfoActivity".equals(classname)) {
				if ("1".equals(canCancel)) {
					buttonConfigs.add(new ButtonConfig("取消"));
				}
				if ("1".equals(canSendApprove)) {
					buttonConfigs.add(new ButtonConfig("送审"));
				}
				if ("1".equals(canPay)) {
					buttonConfigs.add(new ButtonConfig("支付"));
				}
			}

			// Approve and reject appear only on the approval screen, only when ast is null or
			// empty, and only if no approval has succeeded yet in this fragment.
			if ("TravelApproveInfoActivity".equals(classname) && !isfirstshowpassorunpass
					&& TextUtils.isEmpty(ast)) {
				buttonConfigs.add(new ButtonConfig("通过"));
			}
			if ("TravelApproveInfoActivity".equals(classname) && !isfirstshowpassorunpass
					&& TextUtils.isEmpty(ast)) {
				buttonConfigs.add(new ButtonConfig("不通过"));
			}
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(itemClickListener);
		}

		// The price is refreshed for every type, not only for type 3.
		refreshPrice(orderDetailResponse.getTotalPrice());
	}

	/**
	 * Dispatch compares exact title strings, so changing a label where the buttons are built
	 * breaks the matching branch here.
	 */
	GroupButton.OnItemsClickListener itemClickListener = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, ButtonConfig item) {
			if (item.getTitle().equals("提交") || item.getTitle().equals("提交订单")) {
				if (callback != null) {
					callback.doSubmit();
				}
			} else if (item.getTitle().equals("取消")) {
				if (orderCallBack != null) {
					orderCallBack.cancel();
				}

			} else if (item.getTitle().equals("支付")) {
				// 支付
				if (orderCallBack != null) {
					orderCallBack.pay();
				}
			} else if (item.getTitle().equals("送审")) {
				// 送审
				if (orderCallBack != null) {
					orderCallBack.appory();
				}
			} else if (item.getTitle().equals("通过")) {
				checkApprove(true);
			} else if (item.getTitle().equals("不通过")) {
				checkApprove(false);
			}

		}
	};

	/**
	 * 判断审批不通过还是通过
	 */
	protected void checkApprove(boolean wetherpass) {
		// Relies on orderdetailresponse having been set by refreshButtomShow, because its order
		// number is sent along with the fixed "4".
		TravelLogic.approveOrder(getActivity(), wetherpass, new TravelLogic.ResultImpl() {

			@Override
			public void onResult(boolean result) {
				// The result can arrive after the activity has gone or is finishing; in that case
				// nothing is updated.
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (result) {
						// Set before the activity refreshes, so the approve buttons are dropped on
						// the next rebuild.
						isfirstshowpassorunpass = true;
						((HotelOrderDetailActivity)getActivity()).refreshView();
					}
				}
			}
		}, "4", orderdetailresponse.getOrderNo());
	}

	/**
	 * 显示基础价格 popw
	 */
	public void shwoPricePopw() {
		// Mode 1 reads the price lines from HotelLogic on each call. Mode 3 builds a single line
		// from the check-in date and the total price. In mode 2, or in mode 3 before
		// refreshButtomShow, the previous list is kept, which starts out null.
		if (model == 1) {
			orderEditBootomPriceData = HotelLogic.getOrderEditBootomPriceData();
		} else if (model == 3 && orderdetailresponse != null) {
			orderEditBootomPriceData = new ArrayList<HotelBootomPriceInfo>();
			HotelBootomPriceInfo bootomPriceInfo = new HotelBootomPriceInfo();
			bootomPriceInfo.setDate(orderdetailresponse.getCheckInDate());
			bootomPriceInfo.setTalprice(orderdetailresponse.getTotalPrice());
			orderEditBootomPriceData.add(bootomPriceInfo);
		}
		// The first call only creates the window through HotelLogic. Later calls toggle it: if it
		// is showing, it is dismissed; otherwise its data layout is refilled with the current list
		// and it is shown.
		if (pricePopupWindwo == null) {
			pricePopupWindwo = HotelLogic.getPriceInfoPopupWindow(getActivity(), R.dimen.dp_45, orderEditBootomPriceData,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							pricePopupWindwo.dismiss();
						}
					});

		} else if (pricePopupWindwo.isShowing()) {
			pricePopupWindwo.dismiss();
		} else {
			HotelLogic.initPriceInfoPopupWindowView(pricePopupWindwo,
					(LinearLayout) pricePopupWindwo.getContentView().findViewById(R.id.hotel_price_info_pop_data_layout),
					orderEditBootomPriceData, getActivity());
			HotelLogic.shwoPriceInfoPopupWindow(pricePopupWindwo, getActivity(), R.dimen.dp_50);
		}
	}

	/**
	 * 刷新价格数据
	 * 
	 * @param total
	 */
	public void refreshPrice(double total) {
		// Stores the amount and shows it with a "¥" prefix in FormatUtils price format.
		this.total = total;
		SetViewUtils.setView(price, "¥" + FormatUtils.formatPrice(total));
	}

	@Override
	public void onClick(View v) {
		// Only the price layout registers this listener.
		switch (v.getId()) {
		case R.id.hotel_order_edit_bottom_price_layout:
			shwoPricePopw();
			break;

		}

	}

}
