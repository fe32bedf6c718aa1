/*
 * Static helpers for the hotel booking screens: they turn server codes into display text (star
 * level, room status, pay type, order state, ID type), format distances and dates, and send
 * network requests through ProgressDialog.startNetWork, with results delivered asynchronously to
 * callbacks. The HotelCache singleton is the shared state. getHotelBaseData writes the filter data
 * to it. getArriveTimeeScope and getOrderEditBootomPriceData read the stay dates and chosen rooms
 * from it. toNextActivity clears it after an order is created. Contacts are grouped into rooms by
 * getHotelRoomList, and the per-night price breakdown is shown in a bottom popup.
 */
package cn.fenritor.vip.hotel.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.response.LocateCityResponse;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SortUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.entity.FlightDialogNoticeInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.hotel.entity.ArriveTime;
import cn.fenritor.vip.hotel.entity.Brand;
import cn.fenritor.vip.hotel.entity.Data;
import cn.fenritor.vip.hotel.entity.Facilitie;
import cn.fenritor.vip.hotel.entity.HotelBootomPriceInfo;
import cn.fenritor.vip.hotel.entity.HotelOrderCreateInfo;
import cn.fenritor.vip.hotel.entity.HotelPsgInfo;
import cn.fenritor.vip.hotel.entity.HotelRoom;
import cn.fenritor.vip.hotel.entity.RatePrice;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.entity.Star;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.AgainStandardHotelRequest;
import cn.fenritor.vip.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.vip.hotel.request.NearLocationRequest;
import cn.fenritor.vip.hotel.request.OrderCancelRequest;
import cn.fenritor.vip.hotel.request.ValideVouchRequest;
import cn.fenritor.vip.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.vip.hotel.response.HotelOrderCreateResponse;
import cn.fenritor.vip.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.hotel.response.NearLocationResponse;
import cn.fenritor.vip.hotel.response.ValideVouchResponse;
import cn.fenritor.vip.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.vip.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.vip.hotel.ui.HotelOrderListActivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.pay.ui.PayActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Every member is static. The public arrays are parallel lookup tables: index i of a code array
 * pairs with index i of its value array. Order status has 11 entries, where the empty code pairs
 * with "不限" (no limit). The guarantee card codes "0" to "3" pair with four document names, the
 * same mapping that getIDType reverses.
 */
@SuppressLint("SimpleDateFormat")
public class HotelLogic {

	/**
	 * 订单状态值项
	 */
	public static String[] hotleOrderStaueValueItems = new String[] { "不限",
			"待确认", "已预订待支付", "已支付待确认", "已订妥", "入住中", "noshow", "已离店", "客户消",
			"管理员消", "拒单" };

	/**
	 * 订单状态码项
	 */
	public static String hotleOrderStaueCodeItems[] = { "", "1", "2", "2A",
			"3A", "4", "5", "6", "7", "8", "9" };

	/**
	 * 担保类型代码
	 */
	public static String hotleGuaranCardTypeCode[] = { "0", "1", "2", "3" };

	/**
	 * 担保类型值
	 */
	public static String hotleGuaranCardTypeValue[] = { "身份证", "护照", "军人证",
			"其他证件" };

	/**
	 * 根据代码获取宽带消息
	 * 
	 * @param code
	 * @return
	 */
	public static String getBroadBand(String code) {
		// Any code other than "0", "1" or "2", including null, leaves the builder empty and
		// returns "". The literal-first equals never throws on null.
		StringBuilder sb = new StringBuilder();
		if ("0".equals(code)) {
			sb.append("免费");
		} else if ("1".equals(code)) {
			sb.append("收费");
		} else if ("2".equals(code)) {
			sb.append("无");
		}
		return sb.toString();
	}
	
	/**
	 * 根据字符串值获取酒店星级
	 * 
	 * @param star
	 * @return
	 */
	public static String getHotelStar(String star) {
		// The plain digit and its "A" form map to the same label. Null, empty and any unmatched
		// value fall through to "". Unlike getHotelStarF, a whitespace-only value passes this
		// guard but still matches nothing.
		if(StringUtils.isNotEmpty(star)) {
			if (star.equals("5")||star.equals("5A")) {
				return "五星/豪华";
			} else if (star.equals("4")||star.equals("4A")) {
				return "四星/高档";
			} else if (star.equals("3")||star.equals("3A")) {
				return "三星/舒适";
			} else if(star.equals("2")||star.equals("2A")) {
				return "二星/经济";
			} else if(star.equals("1")||star.equals("1A")) {
				return "客栈/旅馆";
			} 
		}
		return "";
	}

	/**
	 * @Description: 根据当前时间获取可选的到店时间段
	 * @return
	 */
	public static ArrayList<ArriveTime> getArriveTimeeScope() {
		// Only one of the three same-day windows can apply, because their hour ranges do not
		// overlap. For example, at hour 19 only the 18:00–20:00 slot is added, and at hour 10 only
		// the slot ending at 18:00.
		ArrayList<ArriveTime> tms = new ArrayList<ArriveTime>();
		int nowArriveTimee = Integer.parseInt(VeDate.getHour());
		if (nowArriveTimee < 18) {
			ArriveTime item = new ArriveTime();
			item.setDisplay("18点之前");
			item.setEarliestTime("12:00");
			item.setLatestTime("18:00");
			tms.add(item);
		}
		if (nowArriveTimee >= 18 && nowArriveTimee < 20) {
			ArriveTime item = new ArriveTime();
			item.setDisplay("20点之前");
			item.setEarliestTime("18:00");
			item.setLatestTime("20:00");
			tms.add(item);
		}
		if (nowArriveTimee >= 20 && nowArriveTimee <= 24) {
			ArriveTime item = new ArriveTime();
			item.setDisplay("24点之前");
			item.setEarliestTime("20:00");
			item.setLatestTime("24:00");
			tms.add(item);
		}
		// The overnight 24:00–6:00 slot is added unless today's date string equals the cached
		// check-out day, so both strings must use the same format. For example, at hour 21 with
		// check-out tomorrow, the list holds two items: 20:00–24:00 and the next-day slot.
		if (!VeDate.getStringDateShort().equals(
				HotelCache.getInstance().getCheckOutDay())) {
			ArriveTime item = new ArriveTime();
			item.setDisplay("次日6点之前");
			item.setEarliestTime("24:00");
			item.setLatestTime("6:00");
			tms.add(item);
		}

		return tms;
	}

	/**
	 * 根据字符串值获取酒店星级
	 * 
	 * @param star
	 * @return
	 */
	public static float getHotelStarF(String star) {
		// Same code table as getHotelStar, but it yields 1 to 5 as a number. Blank, null or
		// unknown codes give 0.
		if (StringUtils.isNotBlank(star)) {
			if ("5".equals(star) || "5A".equals(star)) {
				return 5;
			} else if ("4".equals(star) || "4A".equals(star)) {
				return 4;
			} else if ("3".equals(star) || "3A".equals(star)) {
				return 3;
			} else if ("2".equals(star) || "2A".equals(star)) {
				return 2;
			} else if ("1".equals(star) || "1A".equals(star)) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * @Description: 根据评分获取星级
	 * @param score
	 * @return
	 */
	public static float getStarBg(float score) {
		// Buckets a score into half-step levels. For example, 82 falls in [80,85) and gives 3, 60
		// gives 1.5, and anything of 100 or more gives 5. Zero, negative scores and NaN match no
		// branch and stay 0.
		float bg = 0;
		if (0 < score && score < 60)
			bg = 1;
		else if (60 <= score && score < 70)
			bg = 1.5f;
		else if (70 <= score && score < 75)
			bg = 2.0f;
		else if (75 <= score && score < 80)
			bg = 2.5f;
		else if (80 <= score && score < 85)
			bg = 3f;
		else if (85 <= score && score < 90)
			bg = 3.5f;
		else if (90 <= score && score < 95)
			bg = 4f;
		else if (95 <= score && score < 100)
			bg = 4.5f;
		else if (score >= 100)
			bg = 5;
		return bg;
	}

	/**
	 * 根据状态获取房间状况
	 * 
	 * @param status
	 * @return
	 */
	public static String getRoomStatus(String status) {
		// Codes "0", "1" and "2" give ample, tight and full. Any other value, null included, gives
		// "".
		return "0".equals(status) ? "充足" : "1".equals(status) ? "紧张"
				: "2".equals(status) ? "满房" : "";
	}

	/**
	 * 根据支付类型编码获取支付类型
	 * 
	 * @param code
	 * @return
	 */
	public static String getHotelPayType(String code) {
		// "0" is pay at the hotel and "1" is prepaid. Anything else gives "".
		return "0".equals(code) ? "现付" : "1".equals(code) ? "预付" : "";
	}

	/**
	 * 根据距离获取String值
	 * 
	 * @param des
	 * @return
	 */
	public static String getDestances(String des) {
		// Values of 1 or more are shown in kilometres, rounded up to one decimal: "2.31" gives
		// ceil(23.1)/10 = 2.4 公里. Smaller values are converted to metres and rounded: "0.456"
		// gives 456 米. Blank or exactly "0" gives "". A non-numeric value makes parseDouble throw
		// NumberFormatException.
		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotBlank(des) && !"0".equals(des)) {
			if (Double.parseDouble(des) >= 1) {
				double dou = Math.ceil(Double.parseDouble(des) * 10) / 10;
				sb.append("距离" + dou + "公里");
			} else {
				sb.append("距离" + Math.round(Double.parseDouble(des) * 1000)
						+ "米");
			}
		}
		return sb.toString();
	}

	/**
	 * 获取订单状态
	 * 
	 * @param orderState
	 * @return
	 */
	public static String getHotelOrderState(String orderState) {
		// Blank gives "". "3" and "3A" share a label, "4" and "6" both show checked in, and "7"
		// and "8" both show cancelled. "5", "9" and unknown codes give "". The label for "2"
		// carries a trailing space. These labels differ from the filter names in
		// hotleOrderStaueValueItems.
		return StringUtils.isBlank(orderState) ? "" : orderState.equals("1") ? "待确认"
				: orderState.equals("2") ? "已确认 "
						: orderState.equals("2A") ? "已支付待确认"
								: orderState.equals("3") ? "已订妥"
										: orderState.equals("3A") ? "已订妥"
												: orderState.equals("4") ? "已入住"
														: orderState
																.equals("5") ? ""
																: orderState
																		.equals("6") ? "已入住"
																		: orderState
																				.equals("7") ? "已取消"
																				: orderState
																						.equals("8") ? "已取消"
																						: "";
	}

	/**
	 * Description: 格式化入住日期选择栏 方法名称： setCheckDate
	 * 
	 * @param confirmIntime
	 * @param confirmOuttime
	 */
	public static String setCheckDate(String confirmIntime,
			String confirmOuttime) {
		// The slash is written only when a check-out date exists. So a blank check-in yields
		// "/out", a blank check-out yields just the check-in, and two blanks yield "".
		StringBuilder sb_shwo = new StringBuilder();
		if (StringUtils.isNotBlank(confirmIntime)) {
			sb_shwo.append(FormatUtils
					.formatDateShwo(confirmIntime, false, false));
		}
		if (StringUtils.isNotBlank(confirmOuttime)) {
			sb_shwo.append("/");
			sb_shwo.append(FormatUtils.formatDateShwo(confirmOuttime, false,
					false));
		}
		return sb_shwo.toString();
	}

	/**
	 * @Description: 根据进度格式化距离显示
	 * @param rangs
	 * @param stand
	 * @return
	 */
	public static String formtaSeekbarShow(int rangs, int stand) {
		StringBuilder sb_show = new StringBuilder();
		// rangs × stand is treated as metres. Below 1000 the product is shown as metres. Otherwise
		// formatSeek converts it, so rangs 3 and stand 500 give Arith.div(1500, 1000) plus "公里".
		if (Arith.mul(rangs, stand) < 1000) {
			sb_show.append(Arith.mul(rangs, stand));
			sb_show.append("米");
		}else{
			sb_show.append(formatSeek(rangs, stand));
			sb_show.append("公里");
		}
		return sb_show.toString();
	}

	/**
	 * @Description: 根据进度换算公里数
	 * @param rangs
	 * @param stand
	 */
	public static String formatSeek(int rangs, int stand) {
		// The leading "" turns Arith.div's numeric result into its string form.
		return "" + Arith.div(Arith.mul(rangs, stand), 1000);
	}

	/**
	 * @Title: getLocaCity
	 * @Description: 定位
	 */
	public static void getLocaCity(final Activity activity,
			final LocationCallBack locationCallBack) {
		// Device location runs first. A request is sent only if it succeeds, and it reads the
		// coordinates from VeApplication's static fields. The first callback argument reports only
		// the location step. Every lookup failure still reports true with a null response, so
		// callers must null-check the response.
		VeApplication.doLocation(new MemberLoginLogic.RequestCallBack() {

			@Override
			public void execut(boolean isSuccess) {
				if (isSuccess) {
					NearLocationRequest nearlocalrequest = new NearLocationRequest();
					nearlocalrequest.setLon(VeApplication.mlontitude);
					nearlocalrequest.setLat(VeApplication.mlatitude);
					try {
						new ProgressDialog(activity, false).startNetWork(
								new RequestForJson().getNearLocation(nearlocalrequest
										.toXML()),
								new ProgressDialog.HpptRequestCallBackImpl() {
									@Override
									public String onSuccess(String json) {
										NearLocationResponse response = PraseUtils
												.parseJson(
														json,
														NearLocationResponse.class);
										if (response.isSuccess()) {
											locationCallBack.execut(true,
													response);
										} else {
											// A non-success server answer goes down the same path
											// as a network failure, so the caller receives (true,
											// null).
											onFailure(null, "", null);
										}
										return null;
									}

									@Override
									public void onFailure(HttpException error,
											String msg, ProgressDialog dialog) {
										locationCallBack.execut(true, null);
									}
								});
					} catch (Exception e) {
						// An exception while building or starting the request is also reported as
						// (true, null).
						locationCallBack.execut(true, null);
					}

				} else {
					// Location failed: no request is sent and the caller gets (false, null).
					locationCallBack.execut(false, null);
				}
			}
		});
	}

	/**
	 * @Title: getHotelBaseData
	 * @Description: 获取基础数据
	 */
	public static void getHotelBaseData(final Activity activity) {
		// Failure is ignored, so HotelCache keeps whatever base data it held before.
		new ProgressDialog(activity, false).startNetWork(
				new RequestForJson().getHotelBaseDataList(new BaseRequest()
						.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (StringUtils.isNotBlank(json)) {
							HotelBaseDataListResponse response = PraseUtils
									.parseJson(json,
											HotelBaseDataListResponse.class);
							// Each non-empty list gets a checked "不限" placeholder with id or sn
							// "-1" at index 0, making it the default selection. Null or empty
							// lists get no placeholder.
							if (response != null) {
								// 为各项数据加入"不限"选项
								if (response.getDas() != null
										&& !response.getDas().isEmpty()) {
									Data da = new Data();
									da.setFun("不限");
									da.setSn("-1");
									da.setChecked(true);
									response.getDas().add(0, da);
									
									//排序
									SortUtils.sortHotelStar(response.getDas(), 1);
								}
								if (response.getBds() != null
										&& !response.getBds().isEmpty()) {

									// The brand list gets two placeholders, one per typ value.
									// Because each is inserted at index 0, the second ends up
									// first. formatBand then runs with both in place.
									Brand sim = new Brand();
									sim.setFun("不限");
									sim.setChecked(true);
									sim.setId("-1");
									sim.setTyp("1001402");
									response.getBds().add(0, sim);

									Brand hight = new Brand();
									hight.setFun("不限");
									hight.setChecked(true);
									hight.setId("-1");
									hight.setTyp("1001404");
									response.getBds().add(0, hight);
									response.formatBand();
								}
								if (response.getStr() != null
										&& !response.getStr().isEmpty()) {
									Star star = new Star();
									star.setChecked(true);
									star.setSn("-1");
									star.setSna("不限");
									response.getStr().add(0, star);
								}
								if (response.getFas() != null
										&& !response.getFas().isEmpty()) {
									Facilitie fac = new Facilitie();
									fac.setChecked(true);
									fac.setId("-1");
									fac.setNam("不限");
									response.getFas().add(0, fac);
								}
								// The cache is replaced only when the JSON is non-blank and parses
								// to a non-null response.
								HotelCache.getInstance().setBaseData(response);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});
	}

	/**
	 * @Description: 获取底部价格的pop
	 * @param context
	 * @param heightRes
	 * @param orderEditBootomPriceData
	 * @param ocl
	 */
	@SuppressWarnings("deprecation")
	public static PopupWindow getPriceInfoPopupWindow(final Activity context,
			int heightRes,
			List<HotelBootomPriceInfo> orderEditBootomPriceData,
			OnClickListener ocl) {
		// The popup's height is the screen height minus the heightRes dimension, and it is shown
		// at the bottom with that same offset, so it fills the space above a bottom bar. For
		// example, a 1920 px screen and a 150 px dimension give a 1770 px window raised 150 px.
		View view = context.getLayoutInflater().inflate(
				R.layout.hotel_price_info_popupwindow, null);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.hotel_price_info_pop_data_layout);
		ImageView pop_close = (ImageView) view
				.findViewById(R.id.hotel_price_info_pop_close);
		PopupWindow mPopWin = new PopupWindow(
				view,
				LayoutParams.MATCH_PARENT,
				(int) (ScreenUtils.getScreenHeight(context) - context
						.getResources().getDimension(heightRes)));
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		// On older Android releases a PopupWindow needs a background drawable before the
		// outside-touch and focus settings can dismiss it.
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		// The window is shown before its rows are filled. This works because the rows are added to
		// the same view tree afterwards.
		mPopWin.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, (int) context
				.getResources().getDimension(heightRes));
		// 为popuwindow填充数据
		initPriceInfoPopupWindowView(mPopWin, layout, orderEditBootomPriceData,
				context);
		// The close icon and the outer area both use the caller's listener, so dismissing the
		// popup is up to that listener.
		pop_close.setOnClickListener(ocl);
		view.findViewById(R.id.hotel_price_info_pop_out).setOnClickListener(
				ocl);
		return mPopWin;
	}

	@SuppressWarnings("deprecation")
	public static void shwoPriceInfoPopupWindow(PopupWindow mPopWin,
			final Activity context, int heightRes) {
		// Only re-shows an existing popup at the position getPriceInfoPopupWindow uses. To change
		// the rows, call initPriceInfoPopupWindowView first.
		mPopWin.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0,
				(int) context.getResources().getDimension(heightRes));
	}

	/**
	 * @param layout
	 * @Description: 为price info popupwindow填充数据
	 * @param orderEditBootomPriceData
	 */
	@SuppressWarnings("deprecation")
	public static void initPriceInfoPopupWindowView(PopupWindow mPopWin,
			LinearLayout layout,
			List<HotelBootomPriceInfo> orderEditBootomPriceData,
			final Activity context) {
		// With null or empty data the old rows stay as they are. Rows are cleared only when
		// replacement data exists, and each row shows a date and a "¥" total.
		if (orderEditBootomPriceData != null
				&& !orderEditBootomPriceData.isEmpty()) {
			layout.removeAllViews();
			for (HotelBootomPriceInfo item : orderEditBootomPriceData) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.hotel_price_info_pop_item, null);
				SetViewUtils.setView(
						(TextView) view
								.findViewById(R.id.hotel_price_info_pop_item_date),
						FormatUtils.formatDateShwo(item.getDate(), true, false));
				SetViewUtils.setView(
						(TextView) view
								.findViewById(R.id.hotel_price_info_pop_item_price),
						"¥"
								+ FormatUtils.formatPrice(item.getTalprice()));
				layout.addView(view);
			}
		}
	}

	/**
	 * @Description:拨打电话
	 * @param context
	 * @param phone
	 */
	public static void callPhone(Activity context, String phone) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		// Hyphens are removed, so "010-1234" becomes "tel:0101234".
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone.replace("-", "")));
		context.startActivity(intent);

	}

	/**
	 * 处理分房操作
	 * @param conList
	 * @param checkNumber
	 * @return
	 */
	public static ArrayList<HotelPsgInfo> getHotelRoomList(
			ArrayList<Contact> conList, double checkNumber) {
		// Contacts with sex "F" are grouped apart from everyone else, including contacts with a
		// null sex. Each group is split separately, so a room never mixes the two, and the non-"F"
		// rooms come first. For example, three men and one woman with checkNumber 2 give [M1,M2],
		// [M3], [F1].
		ArrayList<HotelPsgInfo> rseult = new ArrayList<HotelPsgInfo>();
		if (conList != null && !conList.isEmpty()) {
			ArrayList<Contact> mcts = new ArrayList<Contact>();
			ArrayList<Contact> fcts = new ArrayList<Contact>();
			for (Contact item : conList) {
				if ("F".equals(item.getSex())) {
					fcts.add(item);
				} else {
					mcts.add(item);
				}
			}
			if (!mcts.isEmpty()) {
				rseult.addAll(HotelLogic.formatHotelRoom(mcts, checkNumber));
			}
			if (!fcts.isEmpty()) {
				rseult.addAll(HotelLogic.formatHotelRoom(fcts, checkNumber));
			}
		}
		return rseult;
	}

	/**
	 * 将联系人分房
	 * @param conList
	 * @param checkNumber
	 * @return
	 */
	private static ArrayList<HotelPsgInfo> formatHotelRoom(
			ArrayList<Contact> conList, double checkNumber) {
		// The compound += casts i back to int on each step. The inner bound equals i + checkNumber
		// in both branches, since the else branch runs only when i is 0. For example, five
		// contacts with checkNumber 2 give rooms [0,1], [2,3], [4].
		ArrayList<HotelPsgInfo> result = new ArrayList<HotelPsgInfo>();
		for (int i = 0; i < conList.size(); i += checkNumber) {
			ArrayList<Contact> hps = new ArrayList<Contact>();
			for (int j = i; j < conList.size()
					&& (j < (i > 0 ? (i + checkNumber) : checkNumber)); j++) {
				Contact cont = conList.get(j);
				hps.add(cont);
			}
			result.add(HotelLogic.compConList(hps));
		}
		return result;
	}

	/**
	 * 返回房间
	 * @param conList
	 * @return
	 */
	private static HotelPsgInfo compConList(ArrayList<Contact> conList) {
		// Names get a leading comma that substring(1) strips, while IDs keep a trailing comma. For
		// example, two contacts give name "A,B" and IDs "11,12,". An empty list sets only the
		// contact list.
		HotelPsgInfo restult = new HotelPsgInfo();
		restult.setContactlist(conList);
		if (conList != null && !conList.isEmpty()) {
			StringBuilder name = new StringBuilder();
			StringBuilder id = new StringBuilder();
			for (Contact item : conList) {
				name.append("," + item.getName());
				id.append(item.getEmpId() + ",");
			}
			restult.setName(name.length() > 0 ? name.substring(1) : "");
			restult.setPassengerempid(id.toString());
		}
		return restult;
	}

	/**
	 * @Description:是否需要刷新房间列表
	 * @param in
	 * @param out
	 * @return
	 */
	public static boolean isRoomListRefreshData(String in, String out) {
		// Returns true only when VeDate.getTwoDay yields a negative number. A blank input or a
		// blank result gives false.
		boolean needRefresh = false;
		if (StringUtils.isBlank(in) || StringUtils.isBlank(out)) {
			return needRefresh;
		}
		String result = VeDate.getTwoDay(in, out);
		if (StringUtils.isNotBlank(result)
				&& Double.parseDouble(result) < 0) {
			needRefresh = true;
		}
		return needRefresh;
	}

	/**
	 * @Description:刷新差旅标准
	 * @param context
	 */
	public static void refreshTravelStand(final Activity context, AgainStandardHotelRequest request, final HotelCallBack.ResultCallBacke callback) {
		// The response body is ignored: any success opens the prompt with an empty message. On
		// failure nothing happens and the callback never fires.
		new ProgressDialog(context).startNetWork(
				new RequestForJson().againStandardHotelTicket(request
						.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						doTravelBusinessDialog(context, "", callback);
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});

	}

	/**
	 * @Description: 出差
	 * @param context
	 * @param rea
	 */
	private static void doTravelBusinessDialog(final Activity context,
			String rea, final HotelCallBack.ResultCallBacke callback) {

		// Cancel only closes the dialog without calling back. The right button calls
		// execute(false) before dismissing.
		final CustomDialog customDialog = new CustomDialog(context);
		customDialog.setTitle("提示");
		customDialog.setMessage(rea);
		customDialog.setLeftButton(" 取 消 ", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.setRightButton("选择违背原因", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.execute(false);
				customDialog.dismiss();
			}
		});
		customDialog.show();

	}

	/**
	 * @Title: valideVouch
	 * @Description: 验证担保规则
	 * @param context
	 * @param request
	 * @param callback 
	 * @return void 返回类型
	 */
	public static void valideVouch(final Activity context,ValideVouchRequest request, final HotelCallBack.HotelVailCallBack callback) {
		// The first callback argument is false only when the request succeeds and isVouch is not
		// "0". Non-success and network failure both pass true. Blank JSON or an unparsable body
		// never invokes the callback. The server's erm text is returned to ProgressDialog, and
		// null is returned otherwise.
		new ProgressDialog(context).startNetWork(
				new RequestForJson().valideVouch(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if(StringUtils.isNotBlank(json)){
							ValideVouchResponse response = PraseUtils.parseJson(json, ValideVouchResponse.class);
							if(response != null){
								//请求成功
								if(response.isSuccess()){
									callback.execut("0".equals(response.getIsVouch()), response);
								}else{
									callback.execut(true, response);
									//提示提交返回
									if(StringUtils.isNotBlank(response.getErm())){
										return response.getErm();
									}
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						callback.execut(true, null);
					}
				});
	}
	
	/**
	 * @Title: orderCreate
	 * @Description: 创建订单
	 * @param context
	 * @param request    
	 * @return void 返回类型
	 */
	public static void orderCreate(final Activity context,HotelOrderCreateRequest request) {
		new ProgressDialog(context).startNetWork(
				new RequestForJson().orderCreate(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// The result is dropped if the activity is gone or finishing, so no
						// navigation or dialog is attempted on a dead screen.
						if(context == null || context.isFinishing()){
							return null;
						}
						if(StringUtils.isNotBlank(json)){
							HotelOrderCreateResponse response = PraseUtils.parseJson(json, HotelOrderCreateResponse.class);
							final ArrayList<HotelOrderCreateInfo> ods = response.getOds();
							boolean booleanAllHotelIsSuccess = booleanAllHotelIsSuccess(ods);
							if(booleanAllHotelIsSuccess){
								//跳转
								toNextActivity(context, ods);
							}else if(ods == null || ods.isEmpty()){
								return "订单数据异常!";
							}else{
								//循环移出失败的订单
								ArrayList<HotelOrderCreateInfo> failods = new ArrayList<HotelOrderCreateInfo>();
								// Iterating backwards lets failed orders be removed from ods
								// without skipping elements. failods therefore ends up in reverse
								// of the server order.
								for(int i = ods.size() -1; i >= 0; i--){
									HotelOrderCreateInfo hotelOrderCreateInfo = ods.get(i);
									String orderMemo = hotelOrderCreateInfo.getOdm();
									if(!"1".equals(orderMemo)){
										failods.add(hotelOrderCreateInfo);
										ods.remove(hotelOrderCreateInfo);
									}
								}
								//显示失败原因
								List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
								for(int i = 0; i < failods.size(); i++){
									HotelOrderCreateInfo hotelOrderCreateInfo = failods.get(i);
									FlightDialogNoticeInfo dialogNoticeInfo = new FlightDialogNoticeInfo();
									dialogNoticeInfo.setTitle("订单号:"+hotelOrderCreateInfo.getOdn());
									dialogNoticeInfo.setContent(hotelOrderCreateInfo.getOdm());
									noticeinfolist.add(dialogNoticeInfo);
								}
								// Each failure is listed under its order number with its memo.
								// Confirming moves on only if some order succeeded. Cancelling
								// leaves the user on the edit screen.
								FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										if(!ods.isEmpty()){
											toNextActivity(context, ods);
										}
									}
									@Override
									public void cancel() {
									}
								});
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});
	}

	/**
	 * @Description: 跳转到下一步操作
	 * @param context
	 * @param ods
	 */
	protected static void toNextActivity(Activity context,
			ArrayList<HotelOrderCreateInfo> ods) {
		// Exactly one order opens its detail screen with MODEL 3; more than one opens the order
		// list. Both paths finish this activity, close HotelOrderEditActivity instances and clear
		// HotelCache, so nothing may read the cache afterwards.
		if(ods.size() == 1){
			HotelOrderCreateInfo hotelOrderCreateInfo = ods.get(0);
			String orderNo = hotelOrderCreateInfo.getOdn();
			//进入订单详情
			Intent intent = new Intent(context, HotelOrderDetailActivity.class);
			intent.putExtra("MODEL", 3);
			intent.putExtra("ORDER_ID", orderNo);
			context.startActivity(intent);
			context.finish();
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			HotelCache.getInstance().cleanAllData();
		}else{
			//进入列表
			Intent intent = new Intent(context,HotelOrderListActivity.class);
			context.startActivity(intent);
			context.finish();
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			HotelCache.getInstance().cleanAllData();
		}
	}

	/**
	 * @Description: 循环判断所有操作是否都成功
	 * @param ods
	 */
	protected static boolean booleanAllHotelIsSuccess(
			ArrayList<HotelOrderCreateInfo> ods) {
		// True only for a non-empty list in which every odm equals "1". It stops at the first
		// other value.
		boolean allSuccess = false;
		if(ods == null || ods.isEmpty()){
			return allSuccess;
		}
		//循环获取成功标识
		for(int i = 0; i < ods.size(); i++ ){
			HotelOrderCreateInfo hotelOrderCreateInfo = ods.get(i);
			String orderMemo = hotelOrderCreateInfo.getOdm();
			if("1".equals(orderMemo)){
				continue;
			}else{
				return allSuccess;
			}
		}
		return true;
	}

	public static String getIDType(String code) {
		// Reverse of the guarantee arrays: a document name maps to its code "0" to "3". Any other
		// text gives "".
		return "身份证".equals(code)? "0":"护照".equals(code)? "1":"军人证".equals(code)? "2":"其他证件".equals(code)? "3":"";
	}
	
	/**
	 * @Description: 取消订单
	 * @param request
	 */
	public static void cancelHotelOrder(final Activity context,OrderCancelRequest request,final HotelCallBack.ResultCallBacke callback) {
		// The callback fires only on success, always with true. A non-success answer returns rtp
		// to ProgressDialog, and a network failure does nothing.
		new ProgressDialog(context).startNetWork(
				new RequestForJson().orderCancel(request
						.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						if(response.isSuccess()){
							callback.execute(true);
							return null;
						}else{
							return response.getRtp();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});
	
	}

	/**
	 * @Description: 获取订单编辑底部价格明细数据
	 * @return
	 */
	public static List<HotelBootomPriceInfo> getOrderEditBootomPriceData() {
		// One row is made per night from the check-in day. A nightCount of 0 or 1 gives only the
		// check-in row, and 3 gives check-in, +1 and +2.
		List<HotelBootomPriceInfo> bootompriceinfolist = new ArrayList<HotelBootomPriceInfo>();
		String checkInDay = HotelCache.getInstance().getCheckInDay();
		int nightCount = HotelCache.getInstance().getNightCount();
		// The returned value is not used.
		HotelCache.getInstance().getCheckOutDay();
		//循环获取日期
		HotelBootomPriceInfo bootomPriceInfo = new HotelBootomPriceInfo();
		bootomPriceInfo.setDate(checkInDay);
		bootompriceinfolist.add(bootomPriceInfo);
		if(nightCount == 0){
		}else{
			for(int i = 1; i < nightCount; i++){
				String nextDay = VeDate.getNextDay(checkInDay, i+"");
				HotelBootomPriceInfo bootomPriceInfo2 = new HotelBootomPriceInfo();
				bootomPriceInfo2.setDate(nextDay);
				bootompriceinfolist.add(bootomPriceInfo2);
			}
		}
		
		//获取链表数据
		ArrayList<HotelRoom> chooseData = HotelCache.getInstance().getChooseHotelCache().getChooseData();
		for(int i = 0; i < chooseData.size(); i++){
			HotelRoom hotelRoom = chooseData.get(i);
			ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
			if(choosedRp == null || choosedRp.isEmpty()){
				continue;
			}
			//获取choosedRoomRatePlan
			for(int j = 0; j < choosedRp.size(); j++){
				RoomRatePlan roomRatePlan = choosedRp.get(j);
				ArrayList<HotelPsgInfo> choosePassage = roomRatePlan.getChoosePassage();
				//获取ratePrice表
				ArrayList<RatePrice> priceList = roomRatePlan.getPls();
				for(int k = 0; k < priceList.size(); k++){
					RatePrice ratePrice = priceList.get(k);
					// The date is trimmed because rows are matched by exact string equality.
					String priceDate = ratePrice.getDat().trim();
					double salePrice = ratePrice.getSpr();
					//将单天价格累计到总价格中
					for(int l = 0; l < bootompriceinfolist.size(); l++){
						HotelBootomPriceInfo hotelBootomPriceInfo = bootompriceinfolist.get(l);
						String date = hotelBootomPriceInfo.getDate();
						if(priceDate.equals(date)){
							double talprice = Arith.add(hotelBootomPriceInfo.getTalprice(), Arith.mul(salePrice, choosePassage.size()));
							hotelBootomPriceInfo.setTalprice(talprice);
						}
					}
				}
			}
		}
		return bootompriceinfolist;
	}

	/**
	 * @Description: 跳转支付
	 * @param response
	 * @param context
	 * @param sceneType
	 */
	public static void jumpPay(HotelOrderInfoResponse response,Activity context,
			String sceneType) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("SceneType",sceneType);
		intent.putExtra("Introduce","酒店订单支付");
		intent.putExtra("OrderInfos",response.getOrderInfo());
		// IsPublicTravelType is true only when businessType is "1".
		if(response != null){
			String businessType = response.getBusinessType();
			if("1".equals(businessType)){
				intent.putExtra("IsPublicTravelType", true);
			}else{
				intent.putExtra("IsPublicTravelType", false);
			}
		}else{
			intent.putExtra("IsPublicTravelType", false);
		}
		// CLEAR_TOP removes any activities stacked above an existing PayActivity in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	/**
	 * Used by getLocaCity. isSuccess reflects only the device location step, and response is null
	 * whenever the nearby lookup failed.
	 */
	public interface LocationCallBack {
		public void execut(boolean isSuccess, NearLocationResponse response);
	}
	/**
	 * Same two-argument shape as LocationCallBack, but it carries a LocateCityResponse.
	 */
	public interface LocationCityCallBack{
		public void execut(boolean isSuccess, LocateCityResponse response);
	}
	
}
