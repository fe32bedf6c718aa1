/*
 * Hosts the flight order editing screen by placing six fragments into fixed container layouts and
 * connecting them. initWidget adds each fragment in one transaction and gives the segment,
 * passenger, insurance and journey fragments the shared ordereditinter callback. That callback
 * forwards contact, insurance and delivery changes to the submit-order fragment, and sends contact
 * changes to the insurance and journey fragments as well. On the first resume only, an insurance
 * query and a standard-price query are built from data held by writeHbareaFragment, and their
 * results go to the insurance and submit-order fragments. Hardware back and the title-bar back
 * button both pass through a confirmation dialog before finishing.
 */
package cn.fenritor.vip.flight.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.fragment.ContactFragment;
import cn.fenritor.vip.commonly.request.GetInsuranceRequest;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightBookTicketDeliveryTypeInfo;
import cn.fenritor.vip.flight.entity.FlightQueryStandPriceRequest;
import cn.fenritor.vip.flight.fragment.FlightOrderEditHbareaFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEditInsuranceinfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEditJourneyInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.vip.flight.fragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.vip.flight.port.FlightTicketOrderEditInterface;
import cn.fenritor.vip.flight.response.FlightQueryInsuranceResponse;
import cn.fenritor.vip.flight.response.FlightQueryStandPriceResponse;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.flightticketordereditactivity_layout)
public class FlightTicketOrderEditActivity extends BaseActivity {

	private FragmentManager fragmentManager;
	public FlightOrderEditHbareaFragment writeHbareaFragment = new FlightOrderEditHbareaFragment();
	/**
	 * DataCache.searchType is read once, when the activity object is constructed, so later changes
	 * to that static value do not reach this fragment.
	 */
	public FlightOrderEditPassengerinfoFragment passengerinfoFragment = new FlightOrderEditPassengerinfoFragment(DataCache.searchType);
	public FlightOrderEditInsuranceinfoFragment insuranceinfoFragment = new FlightOrderEditInsuranceinfoFragment();
	public ContactFragment contactFragment = new ContactFragment();
	/**
	 * The constructor arguments are fixed at activity construction: 0, the cached search type, and
	 * true when either CacheFlightData.goweibei or CacheFlightData.backweibei is set.
	 */
	public FlightOrderEditJourneyInfoFragment journeyInfoFragment = new FlightOrderEditJourneyInfoFragment(0, DataCache.searchType, (CacheFlightData.goweibei||CacheFlightData.backweibei));
	FlightOrderEditSubmitOrderFragment submitOrderFragment = new FlightOrderEditSubmitOrderFragment();

	@ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)
	LinearLayout hbinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)
	LinearLayout passengerinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfoarea)
	LinearLayout insuranceinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)
	LinearLayout contactsinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_journeyinfoarea_lineeral)
	LinearLayout journeyinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_submitorderarea)
	LinearLayout submitorderarea;
	@ViewInject(R.id.flight_ticketorderwrite_topview)
	TopView ticketorderwrite_topview;
	/**
	 * Guards onResume so the two network queries run once per activity instance; coming back to
	 * this screen later does not refetch prices or insurance.
	 */
	private boolean isfirst = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isfirst) {

			getInsuranceRequestData();

			getRequestStandPriceData();

			isfirst = false;
		}
	}

	/**
	 * Requests the standard price for the request prepared by writeHbareaFragment and always hands
	 * submitOrderFragment a response. A network error, an unsuccessful response, or a successful
	 * response with a null or empty pfs list all substitute
	 * writeHbareaFragment.pricefailstandresponse and set standpricerequestfail to true. Only a
	 * successful response with at least one pfs entry clears the flag and passes the real
	 * response. If no request is returned, nothing is sent and submitOrderFragment gets no price
	 * data.
	 */
	private void getRequestStandPriceData() {
		final FlightQueryStandPriceRequest flightTicketStandPriceRequest = writeHbareaFragment
				.getFlightTicketStandPriceRequest();
		if (flightTicketStandPriceRequest != null) {
			new ProgressDialog(this).startNetWork(
					new RequestForJson().queryStandarPrice(flightTicketStandPriceRequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public void onFailure(HttpException error, String msg, final ProgressDialog dialog) {
							// Results that arrive after the activity has started finishing are
							// dropped, so no fragment is updated on a closing screen.
							if (FlightTicketOrderEditActivity.this == null
									|| FlightTicketOrderEditActivity.this.isFinishing())
								return;
							FlightQueryStandPriceResponse failedstandpriceres = writeHbareaFragment.pricefailstandresponse;
							submitOrderFragment.standpricerequestfail = true;
							submitOrderFragment.initFlightStandPriceData(failedstandpriceres);
						}

						@Override
						public String onSuccess(String json) {
							if (FlightTicketOrderEditActivity.this == null
									|| FlightTicketOrderEditActivity.this.isFinishing())
								return null;
							FlightQueryStandPriceResponse standpriceresponse = null;
							standpriceresponse = PraseUtils.parseJson(json, FlightQueryStandPriceResponse.class);
							if (standpriceresponse.isSuccess()) {// 调用成功
								if (standpriceresponse.getPfs() == null || standpriceresponse.getPfs().isEmpty()) {
									FlightQueryStandPriceResponse failedstandpriceres = writeHbareaFragment.pricefailstandresponse;
									submitOrderFragment.standpricerequestfail = true;
									submitOrderFragment.initFlightStandPriceData(failedstandpriceres);
									return null;
								}
								submitOrderFragment.standpricerequestfail = false;
								submitOrderFragment.initFlightStandPriceData(standpriceresponse);
							} else {
								// The server's rtp text is shown to the user before falling back
								// to the stored fail response.
								ToastUtils.Toast_default(standpriceresponse.getRtp());
								FlightQueryStandPriceResponse failedstandpriceres = writeHbareaFragment.pricefailstandresponse;
								submitOrderFragment.standpricerequestfail = true;
								submitOrderFragment.initFlightStandPriceData(failedstandpriceres);
							}

							return null;
						}
					});
		}
	}

	// 获取保险，暂时只支持单一类型的查询
	private void getInsuranceRequestData() {
		// The insurance type (bxlx) is set only when writeHbareaFragment.insuranceCode is
		// non-empty; otherwise the request is sent without it.
		GetInsuranceRequest insurancerequest = new GetInsuranceRequest();
		String insurancecode = writeHbareaFragment.insuranceCode;
		if (!TextUtils.isEmpty(insurancecode)) {
			insurancerequest.setBxlx(insurancecode);
		}
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().getInsurance(insurancerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					// Empty on purpose in effect: a network failure leaves the insurance section
					// exactly as it was.
					@Override
					public void onFailure(HttpException error, String msg, final ProgressDialog dialog) {
					}

					@Override
					public String onSuccess(String json) {
						if (FlightTicketOrderEditActivity.this == null
								|| FlightTicketOrderEditActivity.this.isFinishing())
							return null;
						FlightQueryInsuranceResponse insurancerespone = PraseUtils.parseJson(json,
								FlightQueryInsuranceResponse.class);
						// There are three outcomes here. A successful response with at least one
						// ins entry refreshes and shows the fragment's view. A successful response
						// with an empty or null list hides only the fragment's own view. An
						// unsuccessful response hides the whole insuranceinfoarea container.
						if (insurancerespone.isSuccess()) {
							if (insurancerespone.getIns() != null && insurancerespone.getIns().size() != 0) {
								insuranceinfoFragment.refreshViewShow(insurancerespone);
								insuranceinfoFragment.setInsuranceViewShow(true);
							} else {
								insuranceinfoFragment.setInsuranceViewShow(false);
							}
						} else {
							insuranceinfoarea.setVisibility(View.GONE);
						}
						return null;
					}
				});
	}

	private void initView() {
		ticketorderwrite_topview.setTitle(getResources().getString(R.string.flight_orderedit_title));
		ticketorderwrite_topview.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				goBack();
			}
		});
	}

	/**
	 * Asks before leaving. The left button dismisses the dialog and finishes the activity, while
	 * the right button only dismisses it, so the edits stay on screen.
	 */
	protected void goBack() {
		final CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog.setMessage(getResources().getString(R.string.flight_orderedit_gobackcontent));
		customDialog.setLeftButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
				finish();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default handling cannot close the screen
		// without showing the confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * All six fragments go into one transaction that is committed once at the end. For each
	 * fragment not yet added, any child views already in its container are removed before replace,
	 * so the container ends up holding only that fragment. contactFragment and submitOrderFragment
	 * are not given ordereditinter.
	 */
	@Override
	public void initWidget() {
		initView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

		if (!writeHbareaFragment.isAdded()) {
			if (hbinfoarea.getChildCount() > 0) {
				hbinfoarea.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea,
					writeHbareaFragment);
			// The interface is set only when the fragment is newly placed; if isAdded is already
			// true, the whole block, including setInterFace, is skipped.
			writeHbareaFragment.setInterFace(ordereditinter);
		}

		if (!passengerinfoFragment.isAdded()) {
			if (passengerinfoarea.getChildCount() > 0) {
				passengerinfoarea.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea,
					passengerinfoFragment);
			passengerinfoFragment.setInterFace(ordereditinter);
		}

		if (!insuranceinfoFragment.isAdded()) {
			if (insuranceinfoarea.getChildCount() > 0) {
				insuranceinfoarea.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfoarea,
					insuranceinfoFragment);
			insuranceinfoFragment.setInterFace(ordereditinter);
		}
		
		if (!contactFragment.isAdded()) {
			if (contactsinfoarea.getChildCount() > 0) {
				contactsinfoarea.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea,
					contactFragment);
		}

		if (!journeyInfoFragment.isAdded()) {
			if (journeyinfoarea.getChildCount() > 0) {
				journeyinfoarea.removeAllViews();
			}
			beginTransaction.replace(
					R.id.flight_ticketorderwrite_journeyinfoarea_lineeral,
					journeyInfoFragment);
			journeyInfoFragment.setInterface(ordereditinter);
		}

		if (!submitOrderFragment.isAdded()) {
			if (submitorderarea.getChildCount() > 0) {
				submitorderarea.removeAllViews();
			}
			beginTransaction.replace(
					R.id.flight_ticketorderwrite_submitorderarea,
					submitOrderFragment);
		}

		beginTransaction.commit();

	}

	/**
	 * Shared callback given to the segment, passenger, insurance and journey fragments. It keeps
	 * no state of its own and only forwards calls. A contact list change reaches the insurance,
	 * journey and submit fragments, while insurance totals and journey price reach
	 * submitOrderFragment only. The fragment fields are read when a method is called, not when
	 * this object is created.
	 */
	FlightTicketOrderEditInterface ordereditinter = new FlightTicketOrderEditInterface() {

		@Override
		public void refreshOrderEditContacts(List<Contact> contact) {
			insuranceinfoFragment.refreshContactsSize(contact);
			journeyInfoFragment.refreshContactsSize(contact);
			submitOrderFragment.refreshContactSize(contact);
		}

		@Override
		public void refreshInsurancePriceAndCount(double price, int count) {
			submitOrderFragment.refreshInsurancePriceAndCount(price, count);
		}

		@Override
		public void refreshJourneyPrice(double journeyprice,
				boolean isneedtakejourney,
				FlightBookTicketDeliveryTypeInfo deliverytypeinfo) {
			submitOrderFragment.refreshJourneyPrice(journeyprice,
					isneedtakejourney, deliverytypeinfo);
		}
	};

}
