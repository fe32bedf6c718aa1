/*
 * Static helpers shared by the booking screens. They mask certificate and phone numbers for
 * display, derive a passenger type from a birth date or an 18-character ID, order adults and
 * infants, and check whether business-trip details are complete. Three network flows
 * (approval-number check, current-city lookup, sending orders for approval) each send a toXML body
 * through ProgressDialog.startNetWork, parse the reply with PraseUtils.parseJson and report to a
 * caller-supplied callback. Several checks read switches from DataCache and company settings from
 * SharedPreferencesUtils, so their results depend on what is stored there.
 */
package cn.fenritor.vip.commonly.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.vip.commonly.adapter.RelatedOrderInfoAdapter;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.commonly.entity.EmpidAndErkInfo;
import cn.fenritor.vip.commonly.entity.FlightCityHisory;
import cn.fenritor.vip.commonly.entity.HotelCityHistory;
import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;
import cn.fenritor.vip.commonly.entity.SenApproveInfo;
import cn.fenritor.vip.commonly.entity.TrainCityHistory;
import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.port.CommonLocaInterface;
import cn.fenritor.vip.commonly.port.OrderDetailInterface;
import cn.fenritor.vip.commonly.request.CheckTravelOrderNoRequest;
import cn.fenritor.vip.commonly.request.LocateCityRequest;
import cn.fenritor.vip.commonly.request.SenApproveListRequest;
import cn.fenritor.vip.commonly.response.CheckTravelOrderNoResponse;
import cn.fenritor.vip.commonly.response.LocateCityResponse;
import cn.fenritor.vip.commonly.response.SenApproveListResponse;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.entity.PayActivityIntentInfo;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.logic.MemberLoginLogic;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 机票、酒店、火车预订共用的逻辑：证件和手机号的隐藏显示、乘客类型、差旅信息是否完整、
 * 审批单号校验、送审、当前城市定位
 */
public class CommonlyLogic {

	/**
	 * 结果回调
	 */
	public interface ResultImpl {
		/**
		 * Single-method yes/no callback, used by checkTravelOrderNo.
		 */
		public void onResult(boolean result);
	}

	/**
	 * 证件号隐藏显示：保留前3位和后4位，如 110***********1234
	 */
	public static String formatIDjiamiShow(String id) {
		// Null, or 7 characters or fewer, is returned unchanged, because keeping 3 characters in
		// front and 4 at the back would leave nothing to mask.
		if (id == null || id.length() <= 7) {
			return id;
		}
		StringBuilder sb = new StringBuilder(id.substring(0, 3));
		// Stars fill positions 3 through length-5. Example: an 18-character number keeps 3 + 4
		// characters and gets 11 stars; a 9-character number gets 2.
		for (int i = 3; i < id.length() - 4; i++) {
			sb.append('*');
		}
		sb.append(id.substring(id.length() - 4));
		return sb.toString();
	}

	/**
	 * 手机号隐藏显示：138****8000
	 */
	public static String formatPhonejiamiShow(String phone) {
		// Null or fewer than 11 characters is returned unchanged. Otherwise characters 4 to 7
		// become four stars and everything from the 8th character on is kept, so the length never
		// changes.
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/**
	 * 证件类型的中文名称
	 */
	public static String getCerttypeZw(String certType) {
		// Null, empty or whitespace input gives an empty string, not the label for other types.
		if (StringUtils.isBlank(certType)) {
			return "";
		}
		// Upper-casing lets lower-case codes such as ni or pp match. Each label accepts two codes,
		// and any code not listed gets the label for other types.
		String s = certType.toUpperCase();
		if ("NI".equals(s) || "1".equals(s)) {
			return "身份证";
		} else if ("PP".equals(s) || "P".equals(s)) {
			return "护照";
		} else if ("GA".equals(s) || "C".equals(s)) {
			return "港澳通行证";
		} else if ("TW".equals(s) || "G".equals(s)) {
			return "台湾通行证";
		}
		return "其他";
	}

	/**
	 * 联系人列表中显示证件名称和号码（号码按配置隐藏显示）
	 */
	public static void setIDviewShowone(TextView certName, TextView certNo, Contact contact) {
		SetViewUtils.setView(certName, getCerttypeZw(contact.getCertType()));
		// Uses the flight-ticket rule, so an ID-type contact shows qt.
		String no = contact.getjpzjhm();
		// Masking applies only when the cached setting is exactly "1".
		if ("1".equals(DataCache.getIsjiamshwoIDandPhone())) {
			no = formatIDjiamiShow(no);
		}
		SetViewUtils.setView(certNo, no);
	}

	/**
	 * 出生日期：生日，其次是18位身份证号码中的日期
	 */
	private static Date getBirthday(String birthday, String certType, String idNo) {
		// A birthday that parses always wins. The ID is used only when the ID has 18 characters,
		// the type is NI or blank, and CheckColumn.checkSFZ returns a blank message.
		Date date = VeDate.strToDate(birthday);
		if (date == null && idNo != null && idNo.length() == 18 && ("NI".equals(certType) || StringUtils.isBlank(certType))
				&& StringUtils.isBlank(CheckColumn.checkSFZ(idNo))) {
			// Characters 7–10 of the ID become the year, 11–12 the month and 13–14 the day, joined
			// with hyphens before parsing.
			date = VeDate.strToDate(idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14));
		}
		return date;
	}

	/**
	 * 乘客类型：1 成人（12周岁及以上），2 儿童（2至12周岁），3 婴儿（不满2周岁）；无法确定出生日期时为成人
	 */
	private static String getPassengerTypeByBirthday(Date birthday) {
		if (birthday == null) {
			return "1";
		}
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		Calendar now = Calendar.getInstance();
		// Age is the difference in years, minus one if this year's day-of-year has not yet reached
		// the birth day-of-year. Example: born on day 152, checked two calendar years later on day
		// 100, gives 2 - 1 = 1, so the passenger is an infant.
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		// Ages 0–1 give 3, ages 2–11 give 2, and 12 or older gives 1.
		if (age < 2) {
			return "3";
		} else if (age < 12) {
			return "2";
		}
		return "1";
	}

	/**
	 * 按出生日期设置常用联系人的乘客类型
	 */
	public static void setPassengerType(ArrayList<ContactMx> list) {
		if (list == null) {
			return;
		}
		for (ContactMx mx : list) {
			// Null entries are skipped; every other entry's type is overwritten, even if it was
			// already set.
			if (mx != null) {
				mx.setPassengertype(getPassengerTypeByBirthday(getBirthday(mx.getLlx(), mx.getIdtype(), mx.getIdn())));
			}
		}
	}

	/**
	 * 按出生日期设置乘客类型
	 */
	public static void setPassengerTypeone(ArrayList<Contact> list) {
		if (list == null) {
			return;
		}
		for (Contact c : list) {
			// Unlike setPassengerType, a null element throws here, and only certNo serves as the
			// ID source, never passport or qt.
			c.setPassengertype(getPassengerTypeByBirthday(getBirthday(c.getBirthday(), c.getCertType(), c.getCertNo())));
		}
	}

	/**
	 * 每位婴儿排在一位成人之后：成人1、婴儿1、成人2、婴儿2……，其余乘客在后
	 */
	public static ArrayList<Contact> getOneAdultandOneBabyList(ArrayList<Contact> list) {
		ArrayList<Contact> adults = new ArrayList<Contact>();
		ArrayList<Contact> babies = new ArrayList<Contact>();
		ArrayList<Contact> others = new ArrayList<Contact>();
		// A null list throws. Type 3 counts as an infant and type 2 goes to the tail group;
		// anything else, including null, counts as an adult.
		for (Contact c : list) {
			if ("3".equals(c.getPassengertype())) {
				babies.add(c);
			} else if ("2".equals(c.getPassengertype())) {
				others.add(c);
			} else {
				adults.add(c);
			}
		}
		ArrayList<Contact> result = new ArrayList<Contact>();
		// Pairs the i-th adult with the i-th infant. Example: adults A1, A2 and infants B1, B2, B3
		// give A1, B1, A2, B2, then B3 from the next loop, then the type-2 passengers.
		for (int i = 0; i < adults.size(); i++) {
			result.add(adults.get(i));
			if (i < babies.size()) {
				result.add(babies.get(i));
			}
		}
		// Infants beyond the number of adults are appended without a partner; this loop runs zero
		// times when there are at least as many adults as infants.
		for (int i = adults.size(); i < babies.size(); i++) {
			result.add(babies.get(i));
		}
		result.addAll(others);
		return result;
	}

	/**
	 * 乘客中的本公司员工（同事，类型 2）
	 */
	public static ArrayList<Contact> getEmployeeContacts(List<Contact> list) {
		ArrayList<Contact> result = new ArrayList<Contact>();
		if (list != null) {
			for (Contact c : list) {
				// Only a choosetype of exactly "2" counts. A null list gives an empty list, never
				// null.
				if ("2".equals(c.getChoosetype())) {
					result.add(c);
				}
			}
		}
		return result;
	}

	/**
	 * 带有职级的乘客
	 */
	public static ArrayList<Contact> getEmployeeErkContacts(List<Contact> list) {
		ArrayList<Contact> result = new ArrayList<Contact>();
		if (list != null) {
			for (Contact c : list) {
				// Any non-null erk counts, including an empty string.
				if (c.getErk() != null) {
					result.add(c);
				}
			}
		}
		return result;
	}

	/**
	 * 员工乘客的ID和职级（逗号分隔），以及职级最低（数值最小）的员工
	 */
	public static EmpidAndErkInfo getEmpidAndErkInfo(List<Contact> list) {
		EmpidAndErkInfo info = new EmpidAndErkInfo();
		ArrayList<Contact> employees = getEmployeeContacts(list);
		StringBuilder empids = new StringBuilder();
		StringBuilder erks = new StringBuilder();
		// Starting at Integer.MAX_VALUE makes the first numeric rank always become the minimum.
		int minErk = Integer.MAX_VALUE;
		for (int i = 0; i < employees.size(); i++) {
			Contact c = employees.get(i);
			// Each entry after the first gets a leading comma, and a null id or rank becomes an
			// empty slot, so both strings keep one slot per employee: ids e1 and null give "e1,".
			if (i > 0) {
				empids.append(",");
				erks.append(",");
			}
			empids.append(c.getEmpId() == null ? "" : c.getEmpId());
			erks.append(c.getErk() == null ? "" : c.getErk());
			// Non-numeric ranks still appear in the joined string but never become the minimum. On
			// a tie the earlier employee stays, because the test is strictly less-than. If no rank
			// is numeric, the minimum fields are not set.
			if (CheckColumn.isNumeric(c.getErk()) && Integer.parseInt(c.getErk()) < minErk) {
				minErk = Integer.parseInt(c.getErk());
				info.setMinerk(c.getErk());
				info.setMinempid(c.getEmpId());
			}
		}
		info.setAppendempid(empids.toString());
		info.setAppenderk(erks.toString());
		return info;
	}

	/**
	 * 是否免审：公司未开启差旅审批，或乘客中没有本公司员工
	 */
	public static boolean ismianshen(List<Contact> list) {
		// Approval is on only for the exact switch value "1"; null or any other value makes the
		// booking exempt.
		if (!"1".equals(DataCache.travelapproveswitch)) {
			return true;
		}
		// With approval on, a null or empty list, or a list with no type-2 contacts, still counts
		// as exempt.
		return getEmployeeContacts(list).isEmpty();
	}

	/**
	 * 差旅事项是否必填
	 */
	public static boolean booleanTravelItems(Context context) {
		return "1".equals(SharedPreferencesUtils.get("TRAVELITEMSINFO", context));
	}

	/**
	 * 因公预订（searchType 为 1）时差旅信息是否已按公司配置填写完整：企业审批号（免审时不需要）、
	 * 成本中心、项目、差旅事项，违背差旅标准时还要有违背原因
	 */
	public static boolean booleanBookOrderIsComplete(int searchType, CommonTravelInfo info, Context context, boolean isweibei, boolean ismianshen) {
		// Only searchType 1 is checked; every other value passes.
		if (searchType != 1) {
			return true;
		}
		// 该公司的差旅信息页不校验（见 TravelInfoSupplementActivity.checkChooseData）
		if ("BJYLWY".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID, context))) {
			return true;
		}
		// The approval number is required when either of two settings is "1", and only if the
		// booking is not exempt. Every flag is read again from preferences on each call.
		boolean needApn = "1".equals(SharedPreferencesUtils.get("ETERPRISEEXAMINENUMBER", context))
				|| "1".equals(SharedPreferencesUtils.get("ETERPRISEEXAMINENUMBERTWO", context));
		boolean needCost = "1".equals(SharedPreferencesUtils.get("COSTMXNUMBER", context));
		boolean needProject = "1".equals(SharedPreferencesUtils.get("PROJECTCENTRENUMBER", context));
		boolean needItems = booleanTravelItems(context);
		if (info == null) {
			// Without info, the result is true only when nothing is required. Example: needCost
			// alone gives false, while needApn with ismianshen true and nothing else gives true.
			return !((needApn && !ismianshen) || needCost || needProject || needItems || isweibei);
		}
		if (needApn && !ismianshen && StringUtils.isBlank(info.getApn())) {
			return false;
		}
		// The cost centre needs both an object and a non-blank getCtn; the project needs only a
		// non-null object.
		if (needCost && (info.getCurrentCostMx() == null || StringUtils.isBlank(info.getCurrentCostMx().getCtn()))) {
			return false;
		}
		if (needProject && info.getCurrentProjectMx() == null) {
			return false;
		}
		if (needItems && StringUtils.isBlank(info.getTravelitems())) {
			return false;
		}
		// A violation needs some reason object; its content is not inspected.
		if (isweibei && info.getReason() == null) {
			return false;
		}
		return true;
	}

	/**
	 * 登录人是预订人且可为全公司预订
	 */
	public static boolean booleanisYuDingrenandCanYuDingOthers() {
		VipMember vip = CacheLoginMemberInfo.getVipMember();
		if (vip == null) {
			return false;
		}
		// The booker flag accepts the Chinese word for yes or "1", while the booking range must be
		// exactly "1"; both must hold.
		boolean isBooker = "是".equals(vip.getIsBooker()) || "1".equals(vip.getIsBooker());
		return isBooker && "1".equals(vip.getBookRange());
	}

	/**
	 * 选择日期（年月日滚轮），count 的含义同 SetViewUtils.set_yxq_dialog
	 */
	public static void setChooseDatedialog(Context context, TextView result, int count) {
		// The cast requires context to be an Activity; any other Context throws
		// ClassCastException.
		SetViewUtils.set_yxq_dialog((Activity) context, result, count);
	}

	public static SpinnerAdapter getSpinnerAdatper(Context context, String[] items, int layoutId) {
		// layoutId styles the closed spinner; the open list uses the platform's
		// simple_spinner_dropdown_item.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, layoutId, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * 哪些业务还没有城市搜索历史（没有时才用默认城市、定位城市作为历史城市）
	 */
	public static void isSaveHistoryCity(CommonLocaInterface callback) {
		// A null result from VeDbUtils.searchCityHistoryBycode counts as no history. The three
		// flags reach the callback in the order flight, hotel, train.
		boolean flight = VeDbUtils.searchCityHistoryBycode(FlightCityHisory.class, "", null) == null;
		boolean hotel = VeDbUtils.searchCityHistoryBycode(HotelCityHistory.class, "", null) == null;
		boolean train = VeDbUtils.searchCityHistoryBycode(TrainCityHistory.class, "", null) == null;
		callback.refreshCityHistory(flight, hotel, train);
	}

	/**
	 * 校验企业审批单号，正确时回调 true；错误时提示服务器返回的原因并回调 false
	 */
	public static void checkTravelOrderNo(String approvalNo, Context context, final ResultImpl callback) {
		CheckTravelOrderNoRequest request = new CheckTravelOrderNoRequest();
		request.setTravelOrderNo(approvalNo);
		new ProgressDialog(context, true).startNetWork(new RequestForJson().checkTravelOrderNo(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					/** 服务器已答复（答复的错误原因也会经 onFailure 显示，不再回调） */
					private boolean answered;

					@Override
					public String onSuccess(String result) {
						// Set first, so that onFailure, if it is reached for this same reply,
						// skips a second onResult(false).
						answered = true;
						CheckTravelOrderNoResponse response = PraseUtils.parseJson(result, CheckTravelOrderNoResponse.class);
						if (response != null && response.isSuccess()) {
							callback.onResult(true);
							return null;
						}
						callback.onResult(false);
						// The callback gets false before the message is returned. The message is
						// the server's rtp, or a fixed default when the reply does not parse or
						// rtp is blank.
						return response == null || StringUtils.isBlank(response.getRtp()) ? "审批单号有误" : response.getRtp();
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// When no reply was answered, this is the only place that reports false.
						if (!answered) {
							callback.onResult(false);
						}
					}
				});
	}

	/**
	 * 当前城市：先定位，再按经纬度向服务器查询所在城市
	 */
	public static void getCurrentCity(final Context context, final HotelLogic.LocationCityCallBack callback) {
		// Cached coordinates are reused only when both are above zero; otherwise a new location is
		// requested first.
		if (VeApplication.mlatitude > 0 && VeApplication.mlontitude > 0) {
			requestLocateCity(context, callback);
		} else {
			VeApplication.doLocation(new MemberLoginLogic.RequestCallBack() {
				@Override
				public void execut(boolean isSuccess) {
					if (isSuccess) {
						requestLocateCity(context, callback);
					} else {
						// A location failure reports false with a null response, the same shape as
						// a network failure.
						callback.execut(false, null);
					}
				}
			});
		}
	}

	private static void requestLocateCity(Context context, final HotelLogic.LocationCityCallBack callback) {
		LocateCityRequest request = new LocateCityRequest();
		// The coordinates are read from the application's static fields when this runs, so they
		// hold whatever the last location fix stored.
		request.setLat(String.valueOf(VeApplication.mlatitude));
		request.setLon(String.valueOf(VeApplication.mlontitude));
		new ProgressDialog(context, false).startNetWork(new RequestForJson().getLocateCity(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						LocateCityResponse response = PraseUtils.parseJson(result, LocateCityResponse.class);
						// A reply that parses but is not a success still hands over the response,
						// with false, so the callback can read its fields.
						callback.execut(response != null && response.isSuccess(), response);
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						callback.execut(false, null);
					}
				});
	}

	/**
	 * 因公订单的送审 / 支付确认：列出相关订单（可勾选）和差旅信息。
	 * 修改差旅信息进入 TravelInfoSupplementActivity；确定时 type 为 "1"（送审）提交所选订单审批，
	 * 成功后回调；type 为 "2"（无需审批，去支付）直接回调
	 *
	 * @param orderType 订单类型 1 机票 2 火车 3 酒店
	 * @param type 1 送审 2 支付
	 */
	public static void showApprovalViewShow(final Context context, final String orderType, final String type, final String orderNo,
			final List<RelatedOrderInfo> orderinfolist, final TravelItemsInfo itemsinfo, final PayActivityIntentInfo payintentinfo,
			final OrderDetailInterface callback) {
		// A null list becomes an empty one. Every order is ticked by setting ischeck on the
		// caller's own objects, so the caller's list sees the change.
		final List<RelatedOrderInfo> orders = orderinfolist == null ? new ArrayList<RelatedOrderInfo>() : orderinfolist;
		for (RelatedOrderInfo info : orders) {
			info.setIscheck(true);
		}
		final RelatedOrderInfoAdapter adapter = new RelatedOrderInfoAdapter(context, orders);
		final CustomDialog dialog = new CustomDialog(context);
		// Type "1" gets the submit-for-approval title; any other value gets the payment title.
		dialog.setTitle("1".equals(type) ? "送审订单" : "订单支付");
		ListView listView = new ListView(context);
		listView.setAdapter(adapter);
		dialog.setCustomView(listView);
		dialog.setLeftButton("修改差旅信息", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
				// The edit screen receives FLAG 1, whether approval is needed, a new list holding
				// only the ticked orders, the travel items (a new TravelItemsInfo when null) and
				// the payment info, which may be null.
				intent.putExtra("FLAG", 1);
				intent.putExtra("ISNEEDAPPROVE", "1".equals(type));
				intent.putExtra("orderinfolist", new ArrayList<RelatedOrderInfo>(adapter.getHasChoosedOrderInfo()));
				intent.putExtra("itemsinfo", itemsinfo == null ? new TravelItemsInfo() : itemsinfo);
				intent.putExtra("payintentinfo", payintentinfo);
				context.startActivity(intent);
			}
		});
		dialog.setRightButton("确  定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<RelatedOrderInfo> choosed = adapter.getHasChoosedOrderInfo();
				// With nothing ticked, the dialog stays open and only a toast is shown.
				if (choosed.isEmpty()) {
					ToastUtils.Toast_default("请选择订单");
					return;
				}
				dialog.dismiss();
				// Any type other than "1" skips the network and calls refreshViewRequest directly.
				if (!"1".equals(type)) {
					callback.refreshViewRequest();
					return;
				}
				SenApproveListRequest request = new SenApproveListRequest();
				List<SenApproveInfo> orderList = new ArrayList<SenApproveInfo>();
				for (RelatedOrderInfo info : choosed) {
					SenApproveInfo item = new SenApproveInfo();
					item.setOrderNo(info.getOno());
					// Each order's own otp wins; the orderType argument is used only when otp is
					// null or empty.
					item.setOrderType(TextUtils.isEmpty(info.getOtp()) ? orderType : info.getOtp());
					orderList.add(item);
				}
				request.setOrderList(orderList);
				new ProgressDialog(context, true).startNetWork(new RequestForJson().senApproveList(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String result) {
								SenApproveListResponse response = PraseUtils.parseJson(result, SenApproveListResponse.class);
								// Success shows a toast and calls refreshViewRequest. Failure
								// returns the rtp text or a default message and does not call
								// back, so the caller's view is not refreshed.
								if (response != null && response.isSuccess()) {
									ToastUtils.Toast_default("已提交审批");
									callback.refreshViewRequest();
									return null;
								}
								return response == null || StringUtils.isBlank(response.getRtp()) ? "提交审批失败" : response.getRtp();
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							}
						});
			}
		});
		dialog.showDialog();
	}
}
