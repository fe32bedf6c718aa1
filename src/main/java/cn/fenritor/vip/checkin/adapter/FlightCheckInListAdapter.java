/*
 * Shows a list of check-in orders and drives the two actions on each row: emailing the boarding
 * pass and cancelling the check-in. getView fills each row from a FlightCheckInOrderListInfo and
 * decides which buttons appear. The cancel button leads through a confirm dialog to
 * doCheckInRequest, which validates the cancel on the server and then either asks for an SMS code
 * via dogetMobileCaptchaRequest or goes straight to doCancelCheckInRequest. Failures and success
 * of that chain are reported back through FlightCheckInListInterface. The list stays empty until
 * updateData supplies a search response.
 */
package cn.fenritor.vip.checkin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.checkin.entity.FlightCheckInOrderListInfo;
import cn.fenritor.vip.checkin.entity.FlightValidateCancelCheckInInfo;
import cn.fenritor.vip.checkin.port.FlightCheckInListInterface;
import cn.fenritor.vip.checkin.request.B2GEmailRequest;
import cn.fenritor.vip.checkin.request.FlightCancelCheckInRequest;
import cn.fenritor.vip.checkin.request.FlightCheckInGetMobileCaptchaRequest;
import cn.fenritor.vip.checkin.request.FlightValidateCancelCheckInRequest;
import cn.fenritor.vip.checkin.response.FlightCheckInSearchOrderResponse;
import cn.fenritor.vip.checkin.response.FlightDoCancelCheckInResponse;
import cn.fenritor.vip.checkin.response.FlightGetMobileCaptchaResponse;
import cn.fenritor.vip.checkin.response.FlightValidateCancelCheckInResponse;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.port.CommonInputEmailInterface;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * The context is cast to Activity in every network callback, so the adapter must be built with an
 * Activity, not an application context.
 */
public class FlightCheckInListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Rows shown by the list; null until updateData runs, which getCount treats as zero rows.
	 */
	private List<FlightCheckInOrderListInfo> getcOrds;
	private FlightCheckInSearchOrderResponse parseJson;
	/**
	 * Receives the outcome of the cancel-check-in chain so the hosting screen can react, for
	 * example by reloading the list.
	 */
	private FlightCheckInListInterface checkinlistinterface;

	public FlightCheckInListAdapter(Context context,
			FlightCheckInListInterface checkinlistinterface) {
		this.context = context;
		this.checkinlistinterface = checkinlistinterface;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never called before updateData.
		return getcOrds == null ? 0 : getcOrds.size();
	}

	@Override
	public Object getItem(int position) {

		// Rows are read straight from getcOrds in getView, so this lookup is not used to build
		// rows.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call rebinds every field and sets the visibility of both buttons in both branches,
		// so a recycled row never keeps the previous order's buttons.
		final FlightCheckInOrderListInfo flightCheckInOrderListInfo = getcOrds
				.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flightcheckinlistitem);
		TextView hkgsname = cvh.getView(R.id.flightcheckinlistitem_hkgsname,
				TextView.class);
		TextView hbnumber = cvh.getView(R.id.flightcheckinlistitem_hbnumber,
				TextView.class);
		TextView status = cvh.getView(R.id.flightcheckinlistitem_status,
				TextView.class);

		TextView name = cvh.getView(R.id.flightcheckinlistitem_name,
				TextView.class);
		RelativeLayout view1 = cvh.getView(
				R.id.flightcheckinlistitem_hbinreal, RelativeLayout.class);

		TextView cabcode = cvh.getView(R.id.flightcheckinlistitem_cabcode,
				TextView.class);
		TextView seatnum = cvh.getView(R.id.flightcheckinlistitem_seatnum,
				TextView.class);
		TextView startairport = cvh.getView(
				R.id.flightcheckinlistitem_startairport, TextView.class);
		TextView arriveairport = cvh.getView(
				R.id.flightcheckinlistitem_arriveairport, TextView.class);
		TextView startdate = cvh.getView(
				R.id.flightcheckinlistitem_startdate, TextView.class);
		TextView starttime = cvh.getView(
				R.id.flightcheckinlistitem_starttime, TextView.class);
		SubmitButton canclebutton = cvh.getView(
				R.id.flightcheckinlistitem_canclebutton, SubmitButton.class);
		SubmitButton broadbutton = cvh.getView(
				R.id.flightcheckinlistitem_printboardingpass, SubmitButton.class);
		final LinearLayout normallineral = cvh.getView(
				R.id.flightcheckinlistitem_normallineral, LinearLayout.class);
		final RelativeLayout darkbackground = cvh.getView(
				R.id.flightcheckinlistitem_darkbackground, RelativeLayout.class);

		SetViewUtils.setView(hkgsname, flightCheckInOrderListInfo.getaName());
		// 获取Cst(值机状态)
		String cst = flightCheckInOrderListInfo.getCkSt();
		String checkInListStatusName = FlightUtils.getInstance()
				.getCheckInListStatusName(cst);
		SetViewUtils.setView(status, checkInListStatusName);

		// 获取 航班号
		String fno = flightCheckInOrderListInfo.getFtNo();
		SetViewUtils.setView(hbnumber, fno);
		// 获取乘机人
		String psg = flightCheckInOrderListInfo.getPsg();
		SetViewUtils.setView(name, psg);
		// 获取 舱位
		String scl = flightCheckInOrderListInfo.getStCs();
		// The seat class gets the "舱" suffix only when present; a null class shows an empty string
		// rather than a bare suffix.
		SetViewUtils.setView(cabcode, scl == null ? "" : scl + "舱");
		// 获取 当前座位
		String sno = flightCheckInOrderListInfo.getSno();
		SetViewUtils.setView(seatnum, sno);

		// 获取出发城市 & 到达城市
		String fct = flightCheckInOrderListInfo.getfCity();
		String tct = flightCheckInOrderListInfo.gettCity();
		// City codes are turned into airport names through the cached city data; a missing code
		// shows "--".
		SetViewUtils
				.setView(startairport, fct == null ? "--" : CacheFlightCityCompose.getInstance().getAirport(fct));
		SetViewUtils.setView(arriveairport, tct == null ? "--" :CacheFlightCityCompose.getInstance().getAirport(tct));

		// 获取出发时间
		String fdt = flightCheckInOrderListInfo.getfTime();
		// 给出发日期赋值
		if(fdt!=null){
			// Departure time is expected as "date time" separated by one space, e.g. "2 parts"
			// such as a date then "08:30": the first part is formatted as the date, the second
			// shown as-is.
			String[] split = fdt.split(" ");
			if(split!=null&&split.length>1){
				SetViewUtils.setView(starttime, split[1]);
				SetViewUtils
				.setView(startdate,
						FlightUtils
						.getInstance().formatDateShwo(
								split[0],
								CacheFlightData.formattime,
								false, true, false));
			}else{
				// With no space in the value, only the date field gets placeholder text and the
				// time field keeps whatever it held before.
				SetViewUtils.setView(startdate, "YY-mm-dd");
			}
		}
		// --------------------以上是共用的 模块------------------------------
		// -------------------------------------------------------------------------
		// 通过 bpf、出发时间以及是否是 2/已办理的状态 来判断是否显示打印登机牌
		String bdF = flightCheckInOrderListInfo.getBpf();
		// 打印登机牌
		if (getCanBdf(bdF) && getCanStartDate(fdt) && isCheckInOK(cst)) {
			// 有效登机牌、出发时间符合且为 2/已办理 的显示打印登机牌
			broadbutton.setVisibility(View.VISIBLE);
			// The button appears only when all three checks pass: bpf is "1", departure is within
			// the 30-minute window, and status is "2" or "已办理".
			broadbutton.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					FlightCommonLogic.showInputEmailDialog(context, new CommonInputEmailInterface() {
						@Override
						public void confirm(String email) {
							// The boarding pass is sent by email for this order's check-in number
							// to the address typed into the dialog.
							B2GEmailRequest b2gEmailRequest = new B2GEmailRequest();
							b2gEmailRequest.setOrderId(flightCheckInOrderListInfo.getcOrN());
							b2gEmailRequest.setEmailAddr(email);
							b2gEmailRequest.setPlatform("");
							new ProgressDialog(context, true).startNetWork(new RequestForJson().sendEmail(b2gEmailRequest.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {
								
								@Override
								public String onSuccess(String json) {
									// The result is ignored once the Activity is finishing, so no
									// dialog is shown on a closing screen.
									if ((Activity) context != null
											&& !((Activity) context)
											.isFinishing()) {
										BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
										if(parseJson.isSuccess()){
											final CustomDialog customDialog=new CustomDialog(context);
											customDialog.setTitle("提示");
											customDialog.setMessage(context.getResources().getString(R.string.flight_sendemailsuccessnotice));
											customDialog.setCanceledOnTouchOutside(true);
											customDialog.setLeftButton("确定", new View.OnClickListener() {
												
												@Override
												public void onClick(View v) {
													customDialog.dismiss();
												}
											});
											customDialog.showDialog();
										}else{
											// When the server gives no reason text, a fixed
											// failure message is shown instead.
											ToastUtils.Toast_default(parseJson.getRtp()==null?"发送登机牌失败!":parseJson.getRtp());
										}
									}
									return null;
								}
								@Override
								public void onFailure(HttpException error,
										String msg, ProgressDialog progressDialog) {
								
								}
							});
						}
						@Override
						public void cancle() {
						}
					});
				}
			});
		} else {
			// 不显示打印登机牌
			broadbutton.setVisibility(View.GONE);
		}

		// ------------------------- start 撤销值机 ------------------
		String ccn = flightCheckInOrderListInfo.getCcn();
		// 撤销值机
		if ("1".equals(ccn)) {
			// 可撤销
			canclebutton.setVisibility(View.VISIBLE);
			// ----------------给撤销按钮绑定事件------------------------
			canclebutton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancelling asks for confirmation first; only confirm starts the server
					// chain.
					FlightCommonLogic.showNoticeInfoDialog(context, "提示", "是否确定取消值机?",
							new FlightNoticeDialogInterface() {

								@Override
								public void confirm() {
									String cno = flightCheckInOrderListInfo
											.getcOrN();
									// Without an order number the validate request cannot be
									// built, so the chain stops here with a toast.
									if (TextUtils.isEmpty(cno)) {
										ToastUtils
												.Toast_default("服务器数据异常,值机订单编号为空!");
									} else {
										doCheckInRequest(flightCheckInOrderListInfo);
									}
								}

								@Override
								public void cancel() {
								}
							});
				}

			});

		} else {
			// 不可撤销
			canclebutton.setVisibility(View.GONE);
		}

		// 根据状态改变黑色透明背景的大小
		if ("2".equals(cst) || "已办理".equals(cst)) {// 已办理
			darkbackground.setBackgroundColor(android.R.color.transparent);
		} else {
			// The overlay needs the row's measured size, which is only known at draw time, so
			// sizing waits for the next pre-draw pass.
			normallineral.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {

						@SuppressLint("NewApi") @Override
						public boolean onPreDraw() {
							// Removing the listener first makes it run once; otherwise it would
							// resize the overlay on every frame.
							normallineral.getViewTreeObserver()
									.removeOnPreDrawListener(this);
							int height = normallineral.getMeasuredHeight();
							int width = normallineral.getMeasuredWidth();
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) darkbackground.getLayoutParams();
							params.width = width;
							params.height = height;
							darkbackground.setLayoutParams(params);
							// Semi-transparent black dims rows whose check-in is not finished.
							darkbackground.setBackgroundColor(Color.parseColor("#55000000"));   
							// Returning false cancels this frame so the next one is drawn with the
							// new overlay size.
							return false;
						}
					});

		}
		return cvh.convertView;

	}

	// 与当前时间相差不超过30分钟时返回 true
	private boolean getCanStartDate(String strate) {
		// Compares now with the departure string through VeDate and returns true when the minute
		// result is 30 or less, e.g. "25" passes and "45" fails; an empty or null departure always
		// returns false.
		String stringDateMinute = VeDate.getStringDateMinute();
		String twoDayTypeMin = "";
		if (!TextUtils.isEmpty(strate)) {
			twoDayTypeMin = VeDate.getTwoDayTypeMin(stringDateMinute, strate);
			int parseInt = Integer.parseInt(twoDayTypeMin);
			if (parseInt <= 30) {
				return true;
			}
		}
		return false;
	}

	// 获取状态 如果是 2/已办理的时候 是可以显示 登机牌的
	public boolean isCheckInOK(String cst) {
		// Status may arrive as the code "2" or as the text "已办理"; both count as checked in.
		if ("2".equals(cst) || "已办理".equals(cst)) {
			return true;
		}
		return false;
	}

	// 获取BPF状态
	private boolean getCanBdf(String bdF) {
		// Only the exact string "1" counts; null or any other value hides the boarding-pass
		// button.
		if ("1".equals(bdF)) {
			return true;
		}
		return false;
	}

	// 校验取消值机请求
	protected void doCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo) {
		// First step of the cancel chain: asks the server whether this check-in can be cancelled
		// and whether an SMS code is required.
		FlightValidateCancelCheckInRequest CheckInRequest = new FlightValidateCancelCheckInRequest();
		CheckInRequest.setCheckinOrderNo(flightCheckInOrderListInfo.getcOrN());
		new ProgressDialog(context, true).startNetWork(
				new RequestForJson().validateCancelCheckIn(CheckInRequest
						.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						if ((Activity) context != null
								&& !((Activity) context).isFinishing()) {
							FlightValidateCancelCheckInResponse parseJson = PraseUtils
									.parseJson(
											json,
											FlightValidateCancelCheckInResponse.class);
							// A refused validation goes to the screen with the server's code and
							// reason; nothing further is sent.
							if (!parseJson.isSuccess()) {
								checkinlistinterface.doCancleCheckInResponseFail(parseJson.getCup(), parseJson.getRtp());
							} else {
								FlightValidateCancelCheckInInfo fif = parseJson.getfInfo();
								// With no flight info in a successful reply, neither branch runs
								// and the chain ends silently.
								if (fif != null) {
									String vfl = fif.getValf();
									// "1" means an SMS code must be sent and entered; any other
									// value cancels straight away without a code.
									if ("1".equals(vfl)) {
										// 需要请求验证码
										dogetMobileCaptchaRequest(
												flightCheckInOrderListInfo,
												parseJson);

									} else {
										// 不需要验证码 直接取消值机
										doCancelCheckInRequest(
												flightCheckInOrderListInfo,
												parseJson, null);

									}
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {
					}
				});
	}

	// 获取短信验证码
	protected void dogetMobileCaptchaRequest(
			final FlightCheckInOrderListInfo flightCheckInOrderListInfo,
			final FlightValidateCancelCheckInResponse parseJson2) {
		FlightCheckInGetMobileCaptchaRequest captchaRequest = new FlightCheckInGetMobileCaptchaRequest();
		// The request id from the validate reply ties the SMS code to that validation; without it
		// the code is not requested.
		String rqId = parseJson2.getRqId();
		if (!TextUtils.isEmpty(rqId)) {
			captchaRequest.setRequestId(rqId);
			new ProgressDialog(context, true).startNetWork(
					new RequestForJson().getMobileCaptcha(captchaRequest
							.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							if ((Activity) context != null
									&& !((Activity) context).isFinishing()) {
								FlightGetMobileCaptchaResponse parseJson = PraseUtils
										.parseJson(
												json,
												FlightGetMobileCaptchaResponse.class);
								// On success the code entry dialog is built by hand and kept open
								// until a non-empty code is submitted or the title bar cancel is
								// tapped.
								if (parseJson.isSuccess()) {
									ToastUtils.Toast_default("短信验证码已经发送请注意查收!");
									// 0.获取验证码对话框
									final Dialog dialog = new Dialog(context,
											R.style.ProgressDialog);
									// 1.布局填充器
									LayoutInflater mLayoutInflater = LayoutInflater
											.from(context);
									// 2.获取布局
									View mInflate = mLayoutInflater
											.inflate(
													R.layout.checkinmobilecaptcha_dialog,
													null);

									// 3.获取组件
									TopView topview = (TopView) mInflate
											.findViewById(R.id.checkinmobiledialog_topview);
									final ClearEditText edittextview = (ClearEditText) mInflate
											.findViewById(R.id.checkinmobiledialog_edittextview);
									SubmitButton button = (SubmitButton) mInflate
											.findViewById(R.id.checkinmobiledialog_submitbutton);

									// 4.topview的初始化
									topview.setTitle("请输入验证码");
									topview.setRighttext("取消");
									topview.setDobutton(new TopView.Dobutton() {

										@Override
										public void execute() {
											dialog.dismiss();
										}
									});

									// 5.获取验证码点击事件处理
									button.setOnClickListener(new android.view.View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// 点击 判断验证码是否为空 不为空时取消值机
											String trim = edittextview.getText()
													.toString().trim();
											// The code is trimmed first, so input of only spaces
											// is rejected as empty.
											if (!TextUtils.isEmpty(trim)) {
												doCancelCheckInRequest(
														flightCheckInOrderListInfo,
														parseJson2, trim);
												dialog.dismiss();
											} else {
												ToastUtils
														.Toast_default("你输入的验证码为空");
											}
										}
									});
									// 6.给对话框添加内容
									dialog.setContentView(mInflate);
									dialog.show();

								} else {
									// A failed code request is reported to the screen and also
									// shown as a toast.
									checkinlistinterface
											.doCancleCheckInResponseFail(
													parseJson.getCup(), 
													parseJson.getRtp());
									 ToastUtils.Toast_default("验证码获取失败");
								}
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog progressDialog) {
						}
					});
		} else {
			ToastUtils.Toast_default("requestid为空");
		}
	}

	// 取消请求
	private void doCancelCheckInRequest(
			final FlightCheckInOrderListInfo flightCheckInOrderListInfo,
			FlightValidateCancelCheckInResponse parseJson2, String trim) {
		FlightCancelCheckInRequest checkInRequest = new FlightCancelCheckInRequest();
		// Order number and request id come from the validate reply, not from the list row, so the
		// cancel matches what the server validated.
		checkInRequest.setCheckinOrderNo(parseJson2.getfInfo().getCorn());
		checkInRequest.setRequestId(parseJson2.getRqId());
		// Null or empty codes are left off the request, which is how the no-code branch calls this
		// method.
		if (!TextUtils.isEmpty(trim)) {
			checkInRequest.setVerification(trim);
		}
		new ProgressDialog(context, true).startNetWork(
				new RequestForJson().cancelCheckIn(checkInRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						if ((Activity) context != null
								&& !((Activity) context).isFinishing()) {
							FlightDoCancelCheckInResponse doCancelCheckInResponse = PraseUtils
									.parseJson(
											json,
											FlightDoCancelCheckInResponse.class);
							// On success the screen is told through doCancleCheckInResponseSuccess
							// after the toast; on failure it gets the server's code and reason.
							if (!doCancelCheckInResponse.isSuccess()) {
								checkinlistinterface.doCancleCheckInResponseFail(doCancelCheckInResponse.getCup(),doCancelCheckInResponse.getRtp());
							}else{
								ToastUtils.Toast_default("取消值机成功");
								checkinlistinterface.doCancleCheckInResponseSuccess();
							}
							
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {
					}
				});
	}

	// 更新数据源
	public void updateData(FlightCheckInSearchOrderResponse parseJson) {
		// Replaces the whole row list with the response's orders and redraws; the response is kept
		// alongside.
		this.getcOrds = parseJson.getCords();
		this.parseJson = parseJson;
		notifyDataSetChanged();

	}

}
