/*
 * Static helpers shared by the flight screens, with no state of their own. The booking-time rules
 * and violation checks read static fields in CacheFlightData, so the outbound selection and its
 * flags must be stored there before the return leg is judged. Price verification makes a network
 * call through ProgressDialog, may ask the user in a CustomDialog, and reports back exactly once
 * through CommonlyLogic.ResultImpl. Popups and flight-info views each end in one builder,
 * showRowsPopWindow or fillFlightView, which the public variants feed.
 */
package cn.fenritor.vip.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.CommmonDiaogCompleteInterface;
import cn.fenritor.vip.commonly.port.CommonInputEmailInterface;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightChangeOrderPassengerInfo;
import cn.fenritor.vip.flight.entity.FlightDialogNoticeInfo;
import cn.fenritor.vip.flight.entity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.vip.flight.entity.FlightOrderDetailHbInfo;
import cn.fenritor.vip.flight.entity.FlightOrderDetailTgqResBean;
import cn.fenritor.vip.flight.entity.FlightOrderDetailTgqResInfo;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightRefundFlightHbBean;
import cn.fenritor.vip.flight.entity.FlightTicketDetailPrice;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.entity.FlightTicketPatRequest;
import cn.fenritor.vip.flight.entity.FlightTicketPatResponseInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfoList;
import cn.fenritor.vip.flight.entity.FlightVoyage;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.flight.request.FlightVerificationTicketPriceRequest;
import cn.fenritor.vip.flight.response.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.flight.response.FlightTicketPatResponse;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 机票模块共用逻辑:座位/舱位判断、两小时预订规则、验价、违背差旅标准、航班信息视图、提示框、价格明细弹窗、支付跳转
 */
public class FlightCommonLogic {

	/** 预订时离起飞(或离前一段航班到达)最少的毫秒数:两小时 */
	private static final long TWO_HOURS = 2 * 3600 * 1000L;

	/**
	 * 申请类产品(下单后需要审核座位):特殊政策
	 */
	public static boolean checkIsShen(String pyt) {
		// Matches by prefix, so any pyt that begins with the literal counts; null gives false.
		return pyt != null && pyt.startsWith("PLAT_TSZC");
	}

	/**
	 * 座位数编码:"A" 座位充足,"0" 无座位,其他为剩余座位数
	 */
	public static String getSeatNumC(String sen) {
		// Null or blank input means no seats.
		if (sen == null || sen.trim().length() == 0) {
			return "0";
		}
		String seat = sen.trim();
		// Lower-case a is returned as upper-case A, because getSeatNum compares case-sensitively.
		if ("A".equalsIgnoreCase(seat)) {
			return "A";
		}
		try {
			// Numbers are normalised: 12 becomes A, " 05 " becomes 5, and 0 or -1 become 0.
			int count = Integer.parseInt(seat);
			if (count <= 0) {
				return "0";
			}
			return count >= 10 ? "A" : String.valueOf(count);
		} catch (NumberFormatException e) {
			return "0";
		}
	}

	/**
	 * 显示座位状态
	 * @param seatNumC getSeatNumC 的结果
	 * @param isdetail 舱位列表(true)座位充足也显示,航班列表(false)只显示紧张和无座
	 */
	public static void getSeatNum(String seatNumC, TextView textView, boolean isdetail, Context context) {
		// Expects getSeatNumC output; the context argument plays no part in the result.
		if ("A".equals(seatNumC)) {
			if (isdetail) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(">9张");
			} else {
				// INVISIBLE rather than GONE keeps the label's space, so rows with and without a
				// seat label line up.
				textView.setVisibility(View.INVISIBLE);
				textView.setText("");
			}
		} else if ("0".equals(seatNumC)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText("无座");
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText("仅剩" + seatNumC + "张");
		}
	}

	/**
	 * 单程或去程:起飞前两小时内不能预订
	 */
	public static boolean isAllowSingleFlight(FilghtTicketListingInfo listinginfo) {
		// Missing or unparsable departure data lets the booking through.
		Date depart = getDateTime(listinginfo.getDpd(), listinginfo.getDpt());
		if (depart == null) {
			return true;
		}
		// Uses the device clock, and the departure is parsed in the device's default time zone.
		// The test is inclusive: now 08:00 and departure 10:00 gives exactly TWO_HOURS and is
		// allowed, while 10:00 minus one minute, or any past departure, is refused.
		return depart.getTime() - System.currentTimeMillis() >= TWO_HOURS;
	}

	/**
	 * 返程:起飞时间要在去程到达两小时之后
	 */
	public static boolean isAllowBackHaulFlight(FilghtTicketListingInfo listinginfo) {
		// Reads the shared outbound selection; if none is cached yet, the return leg is judged
		// like a single flight.
		FlightTicketOrderCache gocache = CacheFlightData.travelDataMap.get(CacheFlightData.GO_FLIGHT_DATA);
		if (gocache == null || gocache.getCachelistinfo() == null) {
			return isAllowSingleFlight(listinginfo);
		}
		FilghtTicketListingInfo goinfo = gocache.getCachelistinfo();
		// The outbound arrival is built from the outbound departure date plus art, so an art with
		// a +1 suffix is moved to the next day by getDateTime.
		Date goarrive = getDateTime(goinfo.getDpd(), goinfo.getArt());
		Date backdepart = getDateTime(listinginfo.getDpd(), listinginfo.getDpt());
		// Once an outbound is cached, only the gap to its arrival is checked, not the time left
		// before the return departure.
		if (goarrive == null || backdepart == null) {
			return true;
		}
		// Inclusive: outbound arrival 14:30 and return departure 16:30 on the same day is allowed,
		// 16:29 is not.
		return backdepart.getTime() - goarrive.getTime() >= TWO_HOURS;
	}

	/**
	 * 日期 "yyyy-MM-dd" 加时间 "HH:mm",时间可带 "+1" 表示次日
	 */
	private static Date getDateTime(String date, String time) {
		// Null means the caller cannot judge the time; both booking rules then allow the flight.
		if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
			return null;
		}
		// The plus sign is escaped because split takes a regex; 01:20+1 splits into 01:20 and 1.
		String[] split = time.split("\\+");
		try {
			// Parsed with the CacheFlightData.formattimeone pattern. A new formatter per call
			// means no SimpleDateFormat, which is not thread-safe, is shared.
			Date d = new SimpleDateFormat(CacheFlightData.formattimeone, Locale.CHINA).parse(date.trim() + " "
					+ split[0].trim());
			if (split.length > 1) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(d);
				// Calendar.add rolls over month and year ends, so a +1 on a month's last day lands
				// on the next month's first day.
				calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(split[1].trim()));
				d = calendar.getTime();
			}
			return d;
		} catch (ParseException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * 验价方式:0 不验价,1 PAT验价,2 普通验价(舱位的 pt)
	 */
	public static int getVerificationPriceType(FlightTicketDetailResInfo detailres) {
		// Any pt other than 1 or 2, null included, means no verification.
		if (detailres == null) {
			return 0;
		} else if ("1".equals(detailres.getPt())) {
			return 1;
		} else if ("2".equals(detailres.getPt())) {
			return 2;
		}
		return 0;
	}

	/**
	 * PAT验价:取航段的实时票价,价格有变化时询问用户是否按新价格继续
	 * @param caller 发起验价的适配器或页面,价格变化后刷新适配器
	 */
	public static void doCheckPatPriceVerificationTicketPriceLogic(final Context context,
			FlightTicketPatRequest patRequest, final FlightTicketDetailResInfo detailres, final Object caller,
			final CommonlyLogic.ResultImpl result) {
		// The returned string carries the failure text back to ProgressDialog: the server's rtp,
		// or a default when rtp is null. The result callback fires once on every path: false on
		// server failure, empty results or network failure, and otherwise later from
		// confirmNewPrice.
		new ProgressDialog(context, true).startNetWork(new RequestForJson().queryPatBySegment(patRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						FlightTicketPatResponse patresponse = PraseUtils.parseJson(json, FlightTicketPatResponse.class);
						if (!patresponse.isSuccess()) {
							result.onResult(false);
							return patresponse.getRtp() == null ? "验价失败!" : patresponse.getRtp();
						}
						List<FlightTicketPatResponseInfo> pfs = patresponse.getPfs();
						// Only the first result is used, even when several voyages were sent; a
						// zero price is treated as a failed check.
						if (pfs == null || pfs.isEmpty() || pfs.get(0).getTpr() == 0) {
							result.onResult(false);
							return "验价失败!";
						}
						confirmNewPrice(context, detailres, pfs.get(0).getTpr(), caller, result);
						// Returns null here because the outcome is reported later through the
						// dialog in confirmNewPrice.
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						result.onResult(false);
					}
				});
	}

	/**
	 * 普通验价:按原舱位和政策取该航段的当前票价,与原价(oldPrice)比较
	 */
	public static void doCheckVerificationTicketPriceLogic(final Context context,
			FlightVerificationTicketPriceRequest ticketpricerequest, final FlightTicketDetailResInfo detailres,
			final Object caller, final CommonlyLogic.ResultImpl result) {
		// Runs an ordinary check through the same PAT call: one voyage is built from the original
		// cabin, flight, session and policy, then compared against the cabin's current pri.
		FlightTicketPatRequest patRequest = new FlightTicketPatRequest();
		List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
		FlightVoyage voyage = new FlightVoyage();
		voyage.setFlightNo(ticketpricerequest.getFlightNo());
		voyage.setSessionId(ticketpricerequest.getSessionId());
		voyage.setCabin(ticketpricerequest.getOldCabin());
		voyage.setPolicyId(ticketpricerequest.getPolicyId());
		voyages.add(voyage);
		patRequest.setVoyages(voyages);
		doCheckPatPriceVerificationTicketPriceLogic(context, patRequest, detailres, caller, result);
	}

	private static void confirmNewPrice(Context context, final FlightTicketDetailResInfo detailres,
			final double newprice, final Object caller, final CommonlyLogic.ResultImpl result) {
		// An unparsable or missing pri leaves oldprice at 0, so any non-zero new price then shows
		// the confirm dialog.
		double oldprice = 0;
		try {
			oldprice = Double.parseDouble(detailres.getPri());
		} catch (Exception e) {
		}
		// Compares doubles exactly: pri 1200 against tpr 1200.0 continues at once, while 1200.5
		// against 1200.0 asks the user.
		if (oldprice == newprice) {
			result.onResult(true);
			return;
		}
		final CustomDialog customDialog = new CustomDialog(context);
		customDialog.setTitle("提示");
		customDialog.setMessage("该舱位价格已由¥" + FlightUtils.formatPrice(oldprice) + "变为¥"
				+ FlightUtils.formatPrice(newprice) + ",是否按新价格预订?");
		customDialog.setLeftButton("继续", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				// Writes the new price into the shared cabin object, so every later screen that
				// reads this detailres sees it.
				detailres.setPri(FlightUtils.formatPrice(newprice));
				// Only adapter callers are refreshed; a caller of any other type, such as an
				// Activity, gets no refresh here.
				if (caller instanceof BaseExpandableListAdapter) {
					((BaseExpandableListAdapter) caller).notifyDataSetChanged();
				} else if (caller instanceof BaseAdapter) {
					((BaseAdapter) caller).notifyDataSetChanged();
				}
				result.onResult(true);
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				result.onResult(false);
			}
		});
		customDialog.showDialog();
	}

	/**
	 * 违背差旅标准时询问是否选择低价舱位
	 */
	public static boolean booleanisNeedDoLowFlightRequest(List<FlightViolationInfo> violationList) {
		// Null or empty means nothing was violated, so no low-price prompt is needed.
		return violationList != null && !violationList.isEmpty();
	}

	/**
	 * 选中的去程或返程航班是否违背差旅标准
	 */
	public static boolean getHbIsWeiBei() {
		// Reads the static per-leg flags, so the answer reflects whatever was last set for either
		// leg.
		return CacheFlightData.goweibei || CacheFlightData.backweibei;
	}

	/**
	 * 重新匹配差旅标准后是否有违背
	 */
	public static boolean getAgainHbIsWeiBei(List<FlightViolationInfoList> violationsList) {
		// Null entries and null or empty inner lists are skipped; one traveller with any violation
		// is enough for true.
		if (violationsList == null) {
			return false;
		}
		for (FlightViolationInfoList infolist : violationsList) {
			if (infolist != null && infolist.getViolationList() != null && !infolist.getViolationList().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 有员工出行人时需要按出行人重新匹配差旅标准
	 */
	public static boolean isNeedDoAgainGetTravelStandsRequest(List<Contact> contactlist) {
		// One contact with a non-empty empId is enough to require re-matching per traveller.
		if (contactlist == null) {
			return false;
		}
		for (Contact contact : contactlist) {
			if (!TextUtils.isEmpty(contact.getEmpId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 航班列表中的航空公司(去重)
	 */
	public static ArrayList<String> getAiwlist(FilghtTicketListingResponseInfo listingresponse) {
		// Never returns null; keeps first-appearance order and drops blanks and repeats, so codes
		// X, Y, X give [X, Y].
		ArrayList<String> aiwlist = new ArrayList<String>();
		if (listingresponse == null || listingresponse.getFds() == null) {
			return aiwlist;
		}
		for (FilghtTicketListingInfo info : listingresponse.getFds()) {
			if (!TextUtils.isEmpty(info.getAiw()) && !aiwlist.contains(info.getAiw())) {
				aiwlist.add(info.getAiw());
			}
		}
		return aiwlist;
	}

	/**
	 * 出差单审批状态
	 */
	public static String getExamineStatusZw(String spz) {
		// Unknown codes are shown as they are, and null shows as an empty string.
		if ("0".equals(spz)) {
			return "待审批";
		} else if ("1".equals(spz)) {
			return "审批通过";
		} else if ("2".equals(spz)) {
			return "审批未通过";
		}
		return spz == null ? "" : spz;
	}

	/**
	 * 订单应付总价
	 */
	public static double getOneOrderTalPrice(FlightGetOrderInfoByNoResponse response) {
		// Uses the server's payable total pav as is; payjump relies on it for each order's amount.
		return response.getPav();
	}

	/**
	 * 管控舱位提示
	 */
	public static void createFlightTicketGkNoticeDialog(Context context) {
		// Passing null makes it a one-button dialog with no callback.
		showNoticeInfoDialog(context, "提示", "该舱位已被管控,不能预订,请选择其他舱位", null);
	}

	/**
	 * 一个按钮或两个按钮的提示框,dialoginterface 为空时只有"确定"
	 */
	public static void showNoticeInfoDialog(Context context, String title, String content,
			final FlightNoticeDialogInterface dialoginterface) {
		// Both buttons dismiss before calling back, so a callback that opens another dialog does
		// not stack it on this one.
		final CustomDialog customDialog = new CustomDialog(context);
		customDialog.setTitle(title);
		customDialog.setMessage(content);
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (dialoginterface != null) {
					dialoginterface.confirm();
				}
			}
		});
		// The cancel button exists only with a listener, so a null listener gives a single confirm
		// button that only closes.
		if (dialoginterface != null) {
			customDialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					dialoginterface.cancel();
				}
			});
		}
		customDialog.showDialog();
	}

	/**
	 * 舱位预订前的提示(违背事项、产品说明),没有提示内容时直接继续
	 */
	public static void showCabinlistNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> noticeinfolist,
			FlightNoticeDialogInterface dialoginterface) {
		// An empty list confirms at once without a dialog, so dialoginterface must not be null
		// here.
		if (noticeinfolist == null || noticeinfolist.isEmpty()) {
			dialoginterface.confirm();
			return;
		}
		showNoticeInfoDialog(context, "提示", getNoticeContent(noticeinfolist), dialoginterface);
	}

	/**
	 * 下单成功后的订单提示
	 */
	public static void showOrderSubmitNoticeInfoDialog(Activity activity, List<FlightDialogNoticeInfo> noticeinfolist,
			FlightNoticeDialogInterface dialoginterface) {
		// Unlike the cabin variant, an empty list still shows a dialog with an empty message, and
		// a null list is not allowed.
		showNoticeInfoDialog(activity, "订单提示", getNoticeContent(noticeinfolist), dialoginterface);
	}

	private static String getNoticeContent(List<FlightDialogNoticeInfo> noticeinfolist) {
		// Each item contributes its title and content on separate lines, and items are separated
		// by one newline; (A, a) and (B, b) give four lines A, a, B, b. A null title or content is
		// appended as the text null.
		StringBuffer content = new StringBuffer();
		for (int i = 0; i < noticeinfolist.size(); i++) {
			FlightDialogNoticeInfo noticeinfo = noticeinfolist.get(i);
			if (i > 0) {
				content.append("\n");
			}
			content.append(noticeinfo.getTitle()).append("\n").append(noticeinfo.getContent());
		}
		return content.toString();
	}

	/**
	 * 输入邮箱的对话框
	 */
	public static void showInputEmailDialog(final Context context, final CommonInputEmailInterface emailinterface) {
		final CustomDialog customDialog = new CustomDialog(context);
		customDialog.setTitle("请输入邮箱");
		final EditText emailedit = new EditText(context);
		emailedit.setHint("邮箱地址");
		emailedit.setSingleLine(true);
		customDialog.setCustomView(emailedit);
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first lets leading or trailing spaces through.
				String email = emailedit.getText().toString().trim();
				if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
					ToastUtils.Toast_default("请输入正确的邮箱");
					return;
				}
				customDialog.dismiss();
				emailinterface.confirm(email);
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				emailinterface.cancle();
			}
		});
		customDialog.showDialog();
	}

	/**
	 * 舱位的退改签说明对话框,关闭时通知 completeinterface
	 */
	public static CustomDialog initTgqRequestData(Context context, FlightTicketDetailResInfo detailres,
			FilghtTicketListingInfo listinginfo, final CommmonDiaogCompleteInterface completeinterface) {
		// The returned dialog lets the caller close it; completeinterface must not be null.
		final CustomDialog customDialog = new CustomDialog(context);
		// The title joins the flight number, the cabin code and the fixed text, for example flight
		// number then Y舱 退改签说明.
		customDialog.setTitle(listinginfo.getFln() + " " + detailres.getCab() + "舱 退改签说明");
		customDialog.setMessage(getTgqContent(detailres.getRgas()));
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		// Fires on every dismissal, whether by the button, the back key or the caller, so complete
		// is always reported once the dialog closes.
		customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				completeinterface.complete(true);
			}
		});
		customDialog.showDialog();
		return customDialog;
	}

	private static String getTgqContent(List<FlightOrderDetailTgqResInfo> rgas) {
		// Null or empty rules fall back to the fixed airline-rules text.
		if (rgas == null || rgas.isEmpty()) {
			return "以航空公司规定为准";
		}
		StringBuffer content = new StringBuffer();
		for (FlightOrderDetailTgqResInfo rga : rgas) {
			// Every line already ends in a newline, so this extra one leaves a blank line between
			// rule groups; trim later removes the final newline.
			if (content.length() > 0) {
				content.append("\n");
			}
			if (!TextUtils.isEmpty(rga.getRgn())) {
				content.append(rga.getRgn()).append("\n");
			}
			if (rga.getRgis() != null) {
				for (FlightOrderDetailTgqResBean rgi : rga.getRgis()) {
					// Each rule line is a type prefix plus the rule text; an unknown itv gives no
					// prefix.
					content.append(getTgqTypeName(rgi.getItv())).append(rgi.getItd()).append("\n");
				}
			}
		}
		return content.toString().trim();
	}

	/** 退改签类型:1,退票2,改期3,签转4,废票5,变更 */
	private static String getTgqTypeName(String itv) {
		if ("1".equals(itv)) {
			return "退票:";
		} else if ("2".equals(itv)) {
			return "改期:";
		} else if ("3".equals(itv)) {
			return "签转:";
		} else if ("4".equals(itv)) {
			return "废票:";
		} else if ("5".equals(itv)) {
			return "变更:";
		}
		// Null and unknown codes map to an empty prefix rather than failing.
		return "";
	}

	/**
	 * 退改签说明弹窗,parent 为空时显示在页面底部
	 */
	public static PopupWindow createFlightTgqPopwindow(List<FlightOrderDetailTgqResInfo> rgas, View parent,
			Activity activity) {
		// Both rows leave the price column empty; the whole rule text goes into one row's name
		// column.
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(new String[] { "退改签说明", "" });
		rows.add(new String[] { getTgqContent(rgas), "" });
		return showRowsPopWindow(activity, rows, parent);
	}

	/**
	 * 订单填写和订单详情的价格明细
	 */
	public static PopupWindow showFlightDetailverticalPopWindow(Activity activity, FlightTicketDetailPrice goprice,
			FlightTicketDetailPrice backprice) {
		// goprice must not be null; the go leg is titled 机票 when there is no return leg.
		List<String[]> rows = new ArrayList<String[]>();
		addPriceRows(rows, goprice, backprice == null ? "机票" : "去程");
		if (backprice != null) {
			addPriceRows(rows, backprice, "返程");
		}
		return showRowsPopWindow(activity, rows, null);
	}

	private static void addPriceRows(List<String[]> rows, FlightTicketDetailPrice price, String defaulttitle) {
		rows.add(new String[] { TextUtils.isEmpty(price.getTitlevalue()) ? defaulttitle : price.getTitlevalue(), "" });
		addCountRow(rows, "成人票价", price.getTicketPriceAdult(), price.getAdultCount());
		addCountRow(rows, "成人机建+燃油", price.getFlightAdultBulider() + price.getFlightAdultFuel(), price.getAdultCount());
		addCountRow(rows, "儿童票价", price.getTicketPriceChildren(), price.getChildrenCount());
		addCountRow(rows, "儿童机建+燃油", price.getFlightChildrenBulider() + price.getFlightChildrenFuel(),
				price.getChildrenCount());
		addCountRow(rows, "婴儿票价", price.getTicketPriceBady(), price.getBadyCount());
		addCountRow(rows, "婴儿机建+燃油", price.getFlightBadyBulider() + price.getFlightBadyFuel(), price.getBadyCount());
		// Infants count here, so per-person items such as the service fee include them.
		int persons = price.getAdultCount() + price.getChildrenCount() + price.getBadyCount();
		addCountRow(rows, "服务费", price.getServicePrice(), persons);
		if (price.getInsuranceCount() > 0) {
			// Insurance count is per traveller: 1 policy each for 3 travellers shows x3.
			addCountRow(rows, "保险", price.getInsurancePrice(), price.getInsuranceCount() * persons);
		}
		if (price.getJourneyPrice() > 0) {
			// Delivery is a single charge with no multiplier.
			rows.add(new String[] { "配送费", "¥" + FlightUtils.formatPrice(price.getJourneyPrice()) });
		}
		if (price.getFandianPriceAdult() > 0) {
			addCountRow(rows, "返点", price.getFandianPriceAdult(), price.getAdultCount());
		}
	}

	private static void addCountRow(List<String[]> rows, String name, double price, int count) {
		// A zero or negative count drops the row entirely, so passenger types not travelling leave
		// no empty lines.
		if (count > 0) {
			rows.add(new String[] { name, "¥" + FlightUtils.formatPrice(price) + " x" + count });
		}
	}

	/**
	 * 改签单的费用明细
	 */
	public static PopupWindow showFlightEndorseDetailPopWindow(Activity activity, FlightGetChangeOrderByNumRes endorseorder) {
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(new String[] { "改签费用", "" });
		if (endorseorder.getTks() != null) {
			for (FlightChangeOrderPassengerInfo tk : endorseorder.getTks()) {
				// Each passenger gets two rows, the endorsement fee and the fare difference,
				// matching the two amounts payEndorseJump adds up.
				rows.add(new String[] { tk.getPnm() + " 改签费", "¥" + FlightUtils.formatPrice(tk.getFee()) });
				rows.add(new String[] { tk.getPnm() + " 差额", "¥" + FlightUtils.formatPrice(tk.getCfe()) });
			}
		}
		if (!TextUtils.isEmpty(endorseorder.getFee())) {
			// The order-level fee is a string and is shown raw after the ¥ sign, without
			// formatPrice.
			rows.add(new String[] { "服务费", "¥" + endorseorder.getFee() });
		}
		return showRowsPopWindow(activity, rows, null);
	}

	/**
	 * 退票单的费用明细
	 */
	public static PopupWindow showFlightRefundDetailPopWindow(Activity activity, FlightGetRefundInfoByNoResponse refundorder) {
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(new String[] { "退票费用", "" });
		if (refundorder.getTks() != null) {
			for (FlightGetRefundDetailPassengerInfoResponse tk : refundorder.getTks()) {
				rows.add(new String[] { tk.getPnm() + " 退票费", "¥" + FlightUtils.formatPrice(tk.getRfe()) });
				rows.add(new String[] { tk.getPnm() + " 退还金额", "¥" + FlightUtils.formatPrice(tk.getRfa()) });
			}
		}
		if (!TextUtils.isEmpty(refundorder.getRfm())) {
			// The refund total is a string and is shown raw after the ¥ sign.
			rows.add(new String[] { "合计退款", "¥" + refundorder.getRfm() });
		}
		return showRowsPopWindow(activity, rows, null);
	}

	/**
	 * 弹窗:每行左边名称右边金额,点击外部关闭
	 */
	private static PopupWindow showRowsPopWindow(Activity activity, List<String[]> rows, View parent) {
		LinearLayout popview = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.flight_pricedetail_popwindow, null);
		LinearLayout rowslineral = (LinearLayout) popview.findViewById(R.id.flight_pricedetail_pop_lineral);
		for (String[] row : rows) {
			// Inflating with the container but attachToRoot false gives each row the container's
			// layout params; the row is then added explicitly below.
			View rowview = LayoutInflater.from(activity).inflate(R.layout.flight_pricedetail_popwindow_item, rowslineral,
					false);
			SetViewUtils.setView((TextView) rowview.findViewById(R.id.flight_pricedetail_pop_item_name), row[0]);
			SetViewUtils.setView((TextView) rowview.findViewById(R.id.flight_pricedetail_pop_item_price), row[1]);
			rowslineral.addView(rowview);
		}
		// A focusable window takes key events, so the back key can close it.
		final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so that outside touches and the back key dismiss the popup
		// on all Android versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		// Tapping the popup content also closes it.
		popview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The anchor only supplies a window token; the popup always sits at the screen bottom with
		// no offset.
		View anchor = parent != null ? parent : activity.getWindow().getDecorView();
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		return popupWindow;
	}

	/**
	 * 航段之间的分隔条
	 * @param text 分隔条上的文字
	 * @param type 1 为窄条
	 */
	public static View get_v(String text, int type, Activity activity) {
		TextView divider = new TextView(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		// The height is given in dp and converted to pixels: type 1 is 10dp, any other type 30dp,
		// so at density 2.0 that is 20px or 60px.
		divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) ((type == 1 ? 10 : 30) * density)));
		divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
		divider.setText(text);
		return divider;
	}

	/**
	 * 选中航班和舱位的航班信息(舱位列表、订单填写、改签确认)
	 * @param isendorse 改签的新航班,显示改签标题
	 */
	public static void flight_info_view(View view, FilghtTicketListingInfo listinginfo,
			FlightTicketDetailResInfo detailres, Activity activity, boolean isendorse) {
		// A null cabin gives an empty cabin label; otherwise the cabin code is followed by the
		// discount text from FlightUtils.
		String cabin = detailres == null ? "" : detailres.getCab() + "舱 "
				+ FlightUtils.controrDiscountShow(detailres.getDis());
		String arrivetime = listinginfo.getArt() == null ? "" : listinginfo.getArt();
		// The arrival date is the departure date even for overnight flights; the +1 is shown on
		// the time instead.
		String arrivedate = listinginfo.getDpd();
		String[] split = arrivetime.split("\\+");
		if (split.length > 1) {
			// 00:40+1 is shown as 00:40次日.
			arrivetime = split[0] + "次日";
		}
		fillFlightView(view, activity, listinginfo.getAiw(), listinginfo.getFln(), cabin, listinginfo.getDpd(),
				listinginfo.getDpt(), listinginfo.getDpc(), listinginfo.getDtm(), arrivedate, arrivetime,
				listinginfo.getArc(), listinginfo.getAtm(), detailres == null ? null : detailres.getRgas());
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_endorse_title_layout), isendorse);
		// The stop notice shows only when stp is 1.
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_stoping_info), "1".equals(listinginfo.getStp()));
	}

	/**
	 * 订单详情的航段
	 */
	public static void flight_info_view(View view, FlightOrderDetailHbInfo hbinfo, Activity activity) {
		// The order detail gives full date-time strings, which are split into a date and HH:mm for
		// the shared view.
		String[] depart = splitDateTime(hbinfo.getDpt());
		String[] arrive = splitDateTime(hbinfo.getTdt());
		fillFlightView(view, activity, hbinfo.getAir(), hbinfo.getFln(), hbinfo.getCab() + "舱", depart[0], depart[1],
				hbinfo.getFte(), hbinfo.getDpc(), arrive[0], arrive[1], hbinfo.getTte(), hbinfo.getArc(), hbinfo.getRgas());
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_endorse_title_layout), false);
	}

	/**
	 * 改签时可选的原航段
	 */
	public static void flight_info_view(View view, Activity activity, boolean isshowbuild, boolean isshowendorsetitle,
			boolean isshowcheckin, boolean isshowattention, FlightOrderIsEndorseLegChangeFliBean flightbean) {
		String[] depart = splitDateTime(flightbean.getDpt());
		String[] arrive = splitDateTime(flightbean.getTdt());
		// No terminals are passed here, so airports show without a terminal.
		fillFlightView(view, activity, flightbean.getAir(), flightbean.getFno(), flightbean.getCab() + "舱", depart[0],
				depart[1], flightbean.getFte(), null, arrive[0], arrive[1], flightbean.getTte(), null, flightbean.getRgas());
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_build_layout), isshowbuild);
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_endorse_title_layout), isshowendorsetitle);
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_cabin_checkin_lineral), isshowcheckin);
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_cabin_attentionhb_lineral), isshowattention);
	}

	/**
	 * 退票时可选的航段
	 */
	public static void flight_info_view(View view, Activity activity, FlightRefundFlightHbBean flightbean) {
		// Departure comes from fdt here, not dpt as in the other variants.
		String[] depart = splitDateTime(flightbean.getFdt());
		String[] arrive = splitDateTime(flightbean.getTdt());
		fillFlightView(view, activity, flightbean.getAir(), flightbean.getFno(), flightbean.getCab() + "舱", depart[0],
				depart[1], flightbean.getFte(), null, arrive[0], arrive[1], flightbean.getTte(), null, flightbean.getRgas());
		SetViewUtils.setVisible(view.findViewById(R.id.flight_info_sharing_endorse_title_layout), false);
	}

	/**
	 * "yyyy-MM-dd HH:mm[:ss]" 拆成日期和 "HH:mm"
	 */
	private static String[] splitDateTime(String datetime) {
		// Null or empty input gives two empty strings, so callers can index both parts safely.
		if (TextUtils.isEmpty(datetime)) {
			return new String[] { "", "" };
		}
		String[] split = datetime.trim().split(" ");
		String time = split.length > 1 ? split[1] : "";
		// A seconds part is cut: 08:30:00 becomes 08:30. Without a space, the whole input is the
		// date and the time is empty.
		if (time.length() > 5) {
			time = time.substring(0, 5);
		}
		return new String[] { split[0], time };
	}

	private static void fillFlightView(View view, Activity activity, String aircode, String fln, String cabin,
			String departdate, String departtime, String departairport, String departterminal, String arrivedate,
			String arrivetime, String arriveairport, String arriveterminal, final List<FlightOrderDetailTgqResInfo> rgas) {
		// Copied to a final local so the click listener below can capture it.
		final Activity context = activity;
		ImageView airlogo = (ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
		if (!TextUtils.isEmpty(aircode)) {
			// The logo drawable name is built from the lower-cased airline code with an air_line_
			// prefix.
			SetViewUtils.set_img_icon(activity, airlogo, "air_line_" + aircode.toLowerCase());
		}
		CacheFlightCityCompose cityCompose = CacheFlightCityCompose.getInstance();
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_aircompany),
				aircode == null ? "" : cityCompose.getAirComp(aircode));
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_hbh), fln);
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_airtype), cabin);
		// Only the first four characters are shown, as the year followed by 年.
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_date),
				departdate != null && departdate.length() >= 4 ? departdate.substring(0, 4) + "年" : "");
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_depart_airport),
				getAirportName(departairport, departterminal));
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_depart_time), departtime);
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_depart_date), FlightUtils
				.getInstance().formatDateShwo(departdate, CacheFlightData.formattime, false, true, false));
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv),
				getAirportName(arriveairport, arriveterminal));
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_arrive_time), arrivetime);
		SetViewUtils.setView((TextView) view.findViewById(R.id.flight_info_sharing_arrive_date), FlightUtils
				.getInstance().formatDateShwo(arrivedate, CacheFlightData.formattime, false, true, false));
		View tgqlayout = view.findViewById(R.id.flight_info_sharing_tgq_layout);
		// The click opens the rules popup with no parent, so it anchors to the bottom of the
		// activity window; the rules list is the one passed in when the view was filled.
		tgqlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFlightTgqPopwindow(rgas, null, context);
			}
		});
	}

	/**
	 * 机场名加航站楼,三字码查不到时显示三字码
	 */
	private static String getAirportName(String code, String terminal) {
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		// Lookup order is the airport table, then the city's airport name, then the raw code.
		String name = CacheFlightCityCompose.getInstance().getAirport(code);
		if (name == null) {
			FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(code);
			name = city == null ? code : city.getAirportName();
		}
		// The terminal is appended with no space, so airport name plus T2 reads as one string.
		return terminal == null ? name : name + terminal;
	}

	/**
	 * 机票订单支付
	 */
	public static void payjump(Activity activity, String sceneType, String introduce,
			FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
		// One order gives one OrderInfo; a round trip with two orders gives two, each carrying its
		// own pav.
		ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		orderInfos.add(getOrderInfo(goresponse.getOrn(), getOneOrderTalPrice(goresponse)));
		if (backresponse != null) {
			orderInfos.add(getOrderInfo(backresponse.getOrn(), getOneOrderTalPrice(backresponse)));
		}
		// The business-trip flag is taken from the outbound order's clx only.
		startPay(activity, sceneType, introduce, orderInfos, "1".equals(goresponse.getClx()));
	}

	/**
	 * 改签单支付:金额为每位乘机人的改签费和差额之和
	 */
	public static void payEndorseJump(String sceneType, String introduce, Activity activity,
			FlightGetChangeOrderByNumRes endorseorder) {
		// Sums each passenger's fee and fare difference: 50 + 100 and 50 + 0 give 200.
		double amount = 0;
		if (endorseorder.getTks() != null) {
			for (FlightChangeOrderPassengerInfo tk : endorseorder.getTks()) {
				amount += tk.getFee() + tk.getCfe();
			}
		}
		ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		orderInfos.add(getOrderInfo(endorseorder.getCno(), amount));
		startPay(activity, sceneType, introduce, orderInfos, "1".equals(endorseorder.getClx()));
	}

	private static OrderInfo getOrderInfo(String orderno, double amount) {
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setOrderNo(orderno);
		// Double.toString writes 200 as 200.0, so the pay screen receives the amount in that form.
		orderInfo.setTransAmt(Double.toString(amount));
		return orderInfo;
	}

	private static void startPay(Activity activity, String sceneType, String introduce,
			ArrayList<OrderInfo> orderInfos, boolean ispublictraveltype) {
		// 支付页面按类名启动
		Intent intent = new Intent();
		// If no activity with this class name exists in the package, startActivity throws
		// ActivityNotFoundException.
		intent.setClassName(activity, "cn.fenritor.vip.pay.ui.PayActivity");
		intent.putExtra("SceneType", sceneType);
		intent.putExtra("Introduce", introduce);
		// The cast selects the Serializable overload of putExtra; every OrderInfo must also be
		// serializable for the extra to be written.
		intent.putExtra("OrderInfos", (Serializable) orderInfos);
		intent.putExtra("IsPublicTravelType", ispublictraveltype);
		activity.startActivity(intent);
	}
}
