/*
 * Collects cardholder details for a bank-card payment and carries it through an optional SMS
 * verification step. onCreateView reads the PayRequest, PayBankBean, optional BankHistory and card
 * number from the host activity's intent, binds the form, prefills it through initShowValue, and
 * wires the submit button. On submit, check_input gates the send, the filled PayRequest goes to
 * PayLogic.createPayment, and a successful PayResponse either calls paySuccess at once or opens a
 * code dialog whose own request must succeed first. paySuccess saves the card history, opens
 * WXPayEntryActivity and finishes the host activity.
 */
package cn.fenritor.vip.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.verification.VerificationView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.pay.request.PayRequest;
import cn.fenritor.vip.pay.request.VerifyCodeReceiveRequest;
import cn.fenritor.vip.pay.request.VerifyCodeRequest;
import cn.fenritor.vip.pay.response.PayResponse;
import cn.fenritor.vip.pay.wxapi.WXPayEntryActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * All state lives in fields filled by onCreateView, so initShowValue, the submit handler and
 * paySuccess all assume onCreateView has already run.
 */
public class PayCashCardFragment extends Fragment {

	private ClearEditText account_name, card_number, phone;
	private TextView bank_name, bank_number;
	private SubmitButton submit;
	PayBankBean bank;
	String number;
	private PayRequest request;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// request and bank are dereferenced later without null checks, so the launching intent
		// must carry both the "PayRequest" and "BANK" extras.
		request = (PayRequest) getActivity().getIntent().getSerializableExtra(
				"PayRequest");
		bank = (PayBankBean) getActivity().getIntent().getSerializableExtra(
				"BANK");
		// choosed is null when no "BankHistory" extra was passed, and that null is what makes
		// initShowValue fall back to the cached contact.
		choosed = (BankHistory) getActivity().getIntent().getSerializableExtra(
				"BankHistory");
		number = getActivity().getIntent().getStringExtra("CARD_NUMBER");
		View view = inflater.inflate(
				R.layout.pay_cash_card_fragment, container, false);
		bank_name = (TextView) view
				.findViewById(R.id.pay_cash_card_fragment_bank_name);
		bank_number = (TextView) view
				.findViewById(R.id.pay_cash_card_fragment_bank_number);
		account_name = (ClearEditText) view
				.findViewById(R.id.pay_cash_card_fragment_account_name);
		card_number = (ClearEditText) view
				.findViewById(R.id.pay_cash_card_fragment_card_number);
		phone = (ClearEditText) view
				.findViewById(R.id.pay_cash_card_fragment_phone_et);
		submit = (SubmitButton) view
				.findViewById(R.id.pay_cash_card_fragment_submit);

		// Both fields get a FormatTextWatcher, and their text can then hold spaces, which is why
		// the submit path strips spaces from both before they reach the request.
		card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6,
				15));
		phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
		initShowValue();
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// check_input has already shown a toast for the first bad field when it returns
				// false, so nothing is sent in that case.
				if (check_input()) {
					request.setBankCode(bank.getYhbh());
					request.setBankNo(number);
					// This fragment sends bank type "0"; PayCreditCardFragment sets "1" in the
					// same field.
					request.setBankType("0");
					request.setCardHolderName(account_name.getText().toString());
					request.setCardHolderNo(card_number.getText().toString()
							.replace(" ", ""));
					// The card_number field is prefilled from the contact's certNo, so it carries
					// the holder's document number, sent with the fixed type "NI".
					request.setCardHolderNoType("NI");
					request.setPhoneNumber(phone.getText().toString()
							.replaceAll(" ", ""));
					// The history is stored before the network call, so it is kept even if the
					// payment fails; paySuccess stores it again afterwards.
					PayLogic.saveCardHistory(bank, number, account_name
							.getText().toString(), card_number.getText()
							.toString().replace(" ", ""), phone.getText()
							.toString());
					PayLogic.createPayment(getActivity(), request,
							new HotelCallBack.DataCallBack() {
								// NewApi is suppressed because View.callOnClick, used further
								// down, only exists from API level 15.
								@SuppressLint("NewApi")
								@Override
								public void execute(String response) {
									final PayResponse payResponse = PraseUtils
											.parseJson(response,
													PayResponse.class);
									// Only a successful PayResponse is handled; on failure this
									// callback does nothing and the user stays on the form.
									if (payResponse.isSuccess()) {
										// The bank asks for an SMS verification code before the payment completes
										if (StringUtils.isNotBlank(payResponse
												.getIsm())
												&& !"0".equals(payResponse
														.getIsm())) {
											// Worked cases for ism: blank or "0" goes straight to
											// paySuccess; "1" opens the dialog with the
											// VerificationView shown; any other value such as "2"
											// opens the dialog with it hidden.
											CustomDialog dialog = new CustomDialog(
													getActivity());
											// The dialog can't be dismissed by back or an outside
											// tap, so it only goes away through its close icon or
											// a successful code check.
											dialog.setCancelable(false);
											dialog.showCloseIcon();
											View view = dialog
													.setCustomView(R.layout.yzm_dialog);
											final ClearEditText et = (ClearEditText) view
													.findViewById(R.id.yzm_dialog_et);
											VerificationView verification = (VerificationView) view
													.findViewById(R.id.yzm_dialog_submit);
											verification.setPhoneView(et, "",
													"");
											// The ValidateMethod asks the server to send a code
											// for the order number nfy; an unsuccessful
											// BaseResponse returns its rtp text to ProgressDialog
											// instead of null.
											verification
											.setValidateMethod(new VerificationView.ValidateMethod() {

												@Override
												public void execute(
														Context context) {
													// This local request shadows the fragment's
													// PayRequest field inside the callback.
													VerifyCodeReceiveRequest request = new VerifyCodeReceiveRequest();
													request.setPayOrderNo(payResponse
															.getNfy());
													new ProgressDialog(
															getActivity())
															.startNetWork(
																	new RequestForJson()
																			.verifyCodeReceive(request
																					.toXML()),
																	new ProgressDialog.HpptRequestCallBackImpl() {

																		@Override
																		public String onSuccess(
																				String responses) {
																			BaseResponse response = PraseUtils
																					.parseJson(
																							responses,
																							BaseResponse.class);
																			if (response
																					.isSuccess()) {
																				ToastUtils
																				.Toast_default("短信发送成功，请注意查收");

																			} else {
																				return response
																						.getRtp();
																			}
																			return null;
																		}

																		@Override
																		public void onFailure(
																				HttpException error,
																				String msg,
																				ProgressDialog progressDialog) {

																		}
																	});
												}
											});
											SetViewUtils.setVisible(
													verification, "1"
													.equals(payResponse
															.getIsm()));
											// callOnClick runs the VerificationView's click
											// listener right after setup, without waiting for the
											// user to press it.
											verification.callOnClick();
											SetViewUtils.setVisible(
													verification, "1"
													.equals(payResponse
															.getIsm()));
											dialog.showCloseIcon();
											dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
											// On submit a blank code only shows a toast and keeps
											// the dialog open; otherwise the nfy order number and
											// the entered code go out in a VerifyCodeRequest.
											dialog.setRightButton(
													"提  交",
													new View.OnClickListener() {

														@Override
														public void onClick(
																View arg0) {
															if (StringUtils
																	.isNotBlank(et
																			.getText()
																			.toString())) {
																VerifyCodeRequest request = new VerifyCodeRequest();
																request.setPayOrderNo(payResponse
																		.getNfy());
																request.setVerifyCode(et
																		.getText()
																		.toString());
																new ProgressDialog(
																		getActivity())
																.startNetWork(
																		new RequestForJson()
																		.verifyCode(request
																				.toXML()),
																				new ProgressDialog.HpptRequestCallBackImpl() {

																					@Override
																					public String onSuccess(
																							String responses) {
																						BaseResponse response = PraseUtils
																								.parseJson(
																										responses,
																										BaseResponse.class);
																						if (response
																								.isSuccess()) {
																							// The dialog is dismissed before paySuccess finishes
																							// the activity, so it is not left attached to a
																							// finished window.
																							dialog.dismiss();
																							paySuccess();
																						} else {
																							return response
																									.getRtp();
																						}
																						return null;
																					}

																					@Override
																					public void onFailure(
																							HttpException error,
																							String msg,
																							ProgressDialog progressDialog) {

																					}
																				});
															} else {
																ToastUtils
																.Toast_default("请输入安全验证码");
															}
														}
													});
											dialog.showDialog();
											dialog.setTitle("支付提醒");
										} else {
											paySuccess();
										}
									}
								}
							});
				}
			}
		});

		return view;
	}

	/**
	 * Bank name and the formatted card number are always shown; the three holder fields come from
	 * choosed when present, else from DataCache.getVipContact(), with its certNo going into
	 * card_number.
	 */
	private void initShowValue() {
		SetViewUtils.setView(bank_name, bank.getYhmc());
		SetViewUtils.setView(bank_number,
				PayLogic.formatCardNumberShow(number));
		if (choosed != null) {
			SetViewUtils.setView(account_name, choosed.getCkrName());
			SetViewUtils.setView(card_number, choosed.getCkrCard());
			SetViewUtils.setView(phone, choosed.getCkrPhone());
		} else {
			Contact contact = DataCache.getVipContact();
			SetViewUtils.setView(account_name, contact.getName());
			SetViewUtils.setView(phone, contact.getPhone());
			SetViewUtils.setView(card_number, contact.getCertNo());
		}
	}

	/**
	 * Fields are checked in order: name, holder number, phone not blank, then phone format. Only
	 * the first failure is reported. A phone typed as "138 0000" passes the blank check and
	 * reaches checkPhone as "1380000".
	 */
	public boolean check_input() {
		if (StringUtils.isBlank(account_name.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人姓名");
			return false;
		} else if (StringUtils.isBlank(card_number.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人身份证号码");
			return false;
		} else if (StringUtils.isBlank(phone.getText().toString())) {
			ToastUtils.Toast_default("请填写银行预留手机号码");
			return false;
		} else if (!CheckColumn
				.checkPhone(phone.getText().toString().replaceAll(" ", ""))) {
			ToastUtils.Toast_default("手机号码格式有误");
			return false;
		}
		return true;
	}

	/**
	 * Reached only after createPayment succeeds, either directly or after the SMS code is
	 * accepted.
	 */
	private void paySuccess() {
		Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
		PayLogic.saveCardHistory(bank, number,
				account_name.getText().toString(), card_number.getText()
						.toString().replace(" ", ""), phone.getText()
						.toString());
		// The same fixed PAY_TYPE and PAY_RESULT extras are sent for this card flow; finish()
		// removes the payment activity, so Back does not return to the form.
		intent.putExtra("PAY_TYPE", "ALIPAY");
		intent.putExtra("PAY_RESULT", 0);
		startActivity(intent);
		getActivity().finish();
	}

	/**
	 * Prefill source for initShowValue, set in onCreateView.
	 */
	private BankHistory choosed;
}
