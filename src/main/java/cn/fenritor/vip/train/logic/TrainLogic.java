/*
 * Static helpers for the train-booking screens. They turn ticket, seat, certificate and
 * order-status codes into labels and back, and build the popups and dialogs that show fares, stops
 * and notices. They also drive the booking flow: trainOrderRequest turns the booking bean into
 * passengers and posts the order, and a success reply passes the order number to resreshOrderId.
 * That method runs a 35-second timer which calls Rreuqest at set seconds. Each reply is stored in
 * the static oridreDetails, and the timer reads that field on every tick to choose between success
 * and fail. coun and oridreDetails are class-wide, so every polling run started here reads and
 * writes the same two fields.
 */
package cn.fenritor.vip.train.logic;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.adv.FlightOrderEditServicesPromotDialog;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.entity.ParaComp;
import cn.fenritor.vip.train.adapter.TrainStopInfoAdapter;
import cn.fenritor.vip.train.entity.OrderRequestBen;
import cn.fenritor.vip.train.entity.Orders;
import cn.fenritor.vip.train.entity.Passenger;
import cn.fenritor.vip.train.entity.TrainBillDetailsBem;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.entity.TrainOrder;
import cn.fenritor.vip.train.port.DialogInterface;
import cn.fenritor.vip.train.request.GetPassStationRequest;
import cn.fenritor.vip.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.vip.train.request.TrainOrderRequest;
import cn.fenritor.vip.train.response.GetPassStationResponse;
import cn.fenritor.vip.train.response.TrainOrderResponse;
import cn.fenritor.vip.train.ui.TrainOrderDetailsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("CutPasteId") 
public class TrainLogic {
	/**
	 * Parallel to trainPassagerCodeItems: the label at index i has the code at the same index,
	 * e.g. index 1 "儿童票" pairs with "2", the same code getTicketTypeName turns back into that
	 * label.
	 */
	public static String[] trainPassagerValueItems = new String[] { "成人票", "儿童票", "残军票" };
	public static String[] trainPassagerCodeItems = new String[] { "1", "2", "4" };
	/**
	 * Parallel to trainCodeValueItmes by index, e.g. index 3 "护照" pairs with "PP".
	 */
	public static String[] trainCardValueItems = new String[] { "身份证",
			"港澳通行证", "台湾通行证", "护照" };
	public static String[] trainCodeValueItmes = new String[] { "NI", "GA", "TW",
			"PP" };

	/**
	 * Order-status filter labels; index 0 "全部" pairs with an empty code, so choosing it sends no
	 * status filter, and covl gives the same codes for these labels.
	 */
	public static String[] trainCommonOrderValueItems = new String[] { "全部",
			"等待订座", "已订座", "等待出票", "已出票", "已取消" };
	public static String[] trainCommonOrderCodeItems = new String[] { "", "1A",
			"1", "2A", "2", "3" };

	/**
	 * Refund-status filter labels, paired by index with trainRefundOrderCodeItems; tovl gives the
	 * same codes from a label.
	 */
	public static String[] trainRefundOrderValueItems = new String[] { "全部",
			"申请中", "已确认未退款", "已完成", "已取消" };
	public static String[] trainRefundOrderCodeItems = new String[] { "", "0",
			"1", "2", "3" };

	/**
	 * Change-order status filter labels; govl is the method that turns a chosen label into the
	 * code sent with the list request.
	 */
	public static String[] trainChangeOrdersValueItems = new String[] { "全部",
			"已申请", "等待确认", "已确认待支付", "已确认", "已确认待退款", "已改签未退款", "已完成", "已取消" };
	public static String[] trainChangeOrdersCodeItems = new String[] { "", "1",
			"2", "3", "4", "5", "6", "7", "8", "9", "0" };
	
	/**
	 * Labels for which date an order list is filtered on, paired by index with
	 * OrderScreenCodeItems.
	 */
	public static String[] OrderScreenValueItems = new String[] { "预订日期"
			, "出发日期" };
	public static String[] OrderScreenCodeItems = new String[] { "1", "2" };
	
	/**
	 * Travel-type labels; xllx converts a chosen label into its request code.
	 */
	public static String[] OrderTravelValueItems = new String[] { "不限"
			, "因公", "因私" };
	public static String[] OrderTravelCodeItems = new String[] { "1", "2", "3" };
	
	/**
	 * Parses str as an int and shows the matching arrival-day label: 0 shows "当日到达" and 3 shows
	 * "四日到达". Any other number shows a single space, and a non-numeric or null str makes parseInt
	 * throw NumberFormatException to the caller.
	 */
	public static void ChangsDateName(String str ,TextView v){
		int in=Integer.parseInt(str);//当日到达 = 0, 次日到达 = 1, 三日到达 = 2, 四日到达 = 3
		switch (in) {
		case 0:
			SetViewUtils.setView(v, "当日到达");
			break;
		case 1:
			SetViewUtils.setView(v, "次日到达");
			break;
		case 2:
			SetViewUtils.setView(v, "三日到达");
			break;
		case 3:
			SetViewUtils.setView(v, "四日到达");
			break;
		default:
			SetViewUtils.setView(v, " ");
			break;
		}
	}
	
	/**
	 * 坐席类型转化
	 * @param strs
	 * @param v
	 */
	public static void SetSeatType(String strs,TextView v){
		// Constant-first equals keeps a null code from throwing. Since there is no final else, an
		// unknown code leaves the view's previous text in place.
		if ("9".equals(strs)) {//商务座
			SetViewUtils.setView(v, "商务座");
		} else if ("P".equals(strs)) {//特等座
			SetViewUtils.setView(v, "特等座");
		} else if ("M".equals(strs)) {//一等座
			SetViewUtils.setView(v, "一等座");
		} else if ("O".equals(strs)) {//二等座
			SetViewUtils.setView(v, "二等座");
		} else if ("6".equals(strs)) {//高级软卧
			SetViewUtils.setView(v, "高级软卧");
		} else if ("4".equals(strs)) {//软卧
			SetViewUtils.setView(v, "软卧");
		} else if ("3".equals(strs)) {//硬卧
			SetViewUtils.setView(v, "硬卧");
		} else if ("2".equals(strs)) {//软座
			SetViewUtils.setView(v, "软座");
		} else if ("1".equals(strs)) {//硬座
			SetViewUtils.setView(v, "硬座");
		}
	}
	/**
	 * Returns a two-element array {name, phone} for a contacts-provider contact id. Both elements
	 * stay empty if the row is missing or the query throws, because the exception is printed and
	 * swallowed.
	 */
	public static String[] getPhoneContacts(String contactId, Context context) {
		Cursor cursor = null;
		String contactUsername = "";
		String contactPhoneNum = "";
		try {

			// 按ID查询联系人
			Uri uri = ContactsContract.Contacts.CONTENT_URI;
			// Looks up the contact row by _id, giving at most one match; the phone numbers live in
			// a separate table queried below.
			cursor = context.getContentResolver().query(uri, null, "_id=?",
					new String[] { contactId }, null);
			if (cursor.moveToFirst()) {
				contactUsername = cursor.getString(cursor
						.getColumnIndex("display_name"));
				int phoneCount = cursor
						.getInt(cursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				
				// 获得联系人的电话号码
				if (phoneCount > 0) {
					// Phone rows are matched by CONTACT_ID, and each number is appended with a
					// trailing comma so the list can be split afterwards.
					Cursor phones = context.getContentResolver().query(
									ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
									new String[] { contactId }, null);
					if (phones.moveToFirst()) {
						int phoneColumn=phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						// 遍历所有的电话号码
						do {

							contactPhoneNum += phones.getString(phoneColumn) + ",";
						} while (phones.moveToNext());

					}

				}
				// Keeps only the first number. When no number was found the string is "", and
				// split returns {""}, so index 0 is still safe and yields "".
				contactPhoneNum = contactPhoneNum.split(",")[0];
			}else{
				// This toast appears only when no contact row matched the id; a contact with no
				// phone takes the other branch and silently returns an empty number.
				Toast.makeText(context, "该联系人未设置手机号码", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// Removes spaces and hyphens from the number, so "123 45-67" becomes "1234567".
		return new String[]{contactUsername,contactPhoneNum.replaceAll(" ", "").replaceAll("-", "")};
	}

	/**
	 * 火车证件类型转化名称显示
	 * 
	 * @return
	 */
	public static String getTrainCertType(String cert) {
		// Blank or null input gives "". Uppercasing first lets "ni" and "NI" both match, and
		// several aliases share one label: "1", "2" and "NI" all map to the ID-card label.
		if (StringUtils.isNotBlank(cert)) {
			String s=cert.toUpperCase();
			if ("1".equals(s)||"NI".equals(s))
				return "身份证";
			if ("2".equals(s))
				return "身份证";
			if ("C".equals(s)||"GA".equals(s))
				return "港澳通行证";
			if ("G".equals(s)||"TW".equals(s))
				return "台湾通行证";
			if ("PP".equals(s)||"B".equals(s)||"ID".equals(s))
				return "护照";
		}
		return "";

	}

	/**
	 * Normalises the certificate codes to the set the order request expects: "NI" becomes "1",
	 * "GA" becomes "C", "TW" becomes "G", and "PP" or "P" becomes "B". Unlike getTrainCertType the
	 * match is case-sensitive, and a null str throws because equals is called on it.
	 */
	public static String ToTicType(String str) {
		String ticType = "";
		if (str.equals("NI") || str.equals("1")) {
			ticType = "1";
		} else if (str.equals("2")) {
			ticType = "2";
		} else if (str.equals("C") || str.equals("GA")) {
			ticType = "C";
		} else if (str.equals("G") || str.equals("TW")) {
			ticType = "G";
		} else if (str.equals("PP") || str.equals("B") || str.equals("P")) {
			ticType = "B";
		} else {
			ticType = "";
		}

		return ticType;

	}

	/**
	 * 机票证件类型转化名称显示
	 * 
	 * @return
	 */
	public static String getFlightCertType(String cert) {
		// Like getTrainCertType but with fewer codes: "ID" shows "其他" here, while the train
		// version shows "护照".
		if (StringUtils.isNotBlank(cert)) {
			String s=cert.toUpperCase();
			if ("1".equals(s)||"NI".equals(s)) {
				return "身份证";
			}
			if ("PP".equals(s))
				return "护照";
			if ("ID".equals(s))
				return "其他";
		}
		return "";
	}

	// 旅客类型转化名称显示
	public static String getTicketTypeName(String i) {
		// Logs every input before matching, including blank ones.
		LogUtils.i("this is list get tpe Train LOGic==>"+i);
		// The codes "1", "2" and "4" are the same values held in trainPassagerCodeItems; anything
		// else gives "".
		if (StringUtils.isNotBlank(i)) {
			if ("1".equals(i))
				return "成人票";
			if ("2".equals(i))
				return "儿童票";
			if ("4".equals(i))
				return "残军票";
		}
		return "";
	}


	/**
	 * Only adult and child codes are recognised; blank or other input gives "".
	 */
	public static String getFlightTypeName(String i) {
		if (StringUtils.isNotBlank(i)) {
			if ("1".equals(i))
				return "成人票";
			if ("2".equals(i))
				return "儿童票 ";
		}
		return "";
	}
	


	/**
	 * 列车共用adapter
	 * 
	 * @param activity
	 * @param spinnerItem
	 * @return
	 */
	public static ArrayAdapter<String> get_spinner_adatper(Activity activity,
			String[] spinnerItem) {
		// Uses R.layout.spinner_text for the closed spinner.
		return get_spinner_adatper(activity, spinnerItem, R.layout.spinner_text);
	}

	public static ArrayAdapter<String> get_spinner_adatper(Activity activity,
			String[] spinnerItem, int layout) {
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity,
				layout, spinnerItem);
		// The drop-down rows always use the platform's simple layout, whatever layout was passed
		// for the closed view.
		myAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return myAdapter;
	}
	
	/**
	 * 订单列表订单状态-中文转code
	 * @param str
	 * @return
	 */
	public static String covl(String str) {
		// Walks a chain of label checks, e.g. "等待出票" gives "2A". An unrecognised label also gives
		// "", the same as "全部", so it adds no status filter.
		return "全部".equals(str) ? "" : "等待订座".equals(str) ? "1A" : "已订座".equals(str) ? "1"
				: "等待出票".equals(str) ? "2A" : "已出票".equals(str) ? "2" : "已取消".equals(str) ? "3" : ""; 
	}

	/**
	 * 退款列表退款状态-中文转code
	 * @param str
	 * @return
	 */
	public static String tovl(String str) {
		// Same pattern for refund status, e.g. "已确认未退款" gives "1"; unknown labels give "".
		return "全部".equals(str) ? "" : "申请中".equals(str) ? "0" : "已确认未退款".equals(str) ? "1" : "已完成".equals(str) ? "2" 
				: "已取消".equals(str) ? "3" : ""; 
	}

	/**
	 * 改签列表改签状态-中文转code
	 * @param str
	 * @return
	 */
	public static String govl(String str) {
		// Same pattern for change-order status, e.g. "已确认待支付" gives "1B" and "已改签未退款" gives "2B";
		// unknown labels give "".
		return "全部".equals(str) ? "" : "已申请".equals(str) ? "0" : "等待确认".equals(str) ? "1A" : "已确认待支付".equals(str) ? "1B" 
				: "已确认".equals(str) ? "1" : "已确认待退款".equals(str) ? "8" :"已改签未退款".equals(str) ? "2B" 
						: "已完成".equals(str) ? "3" : "已取消".equals(str) ? "4" : ""; 
	}
	/**
	 * 预定类型
	 * @param str
	 * @return
	 */
	public static String xllx(String str) {
		// "不限" and unknown labels give "", so no travel-type filter is sent; "因公" gives "1" and
		// "因私" gives "2".
		return "不限".equals(str) ? "" : "因公".equals(str) ? "1" : "因私".equals(str) ? "2" : "" ;
	}
	/**
	 * 获取预定日期时间
	 * @return
	 */
	public static String getYdrq() {
		// Reads the parameter list cached at login and takes the prv of the entry whose prn is
		// "1001". If that value is blank it uses "60", and if no entry matches it returns "". The
		// list must be present in the cache, since size() is called on it directly.
		String ydrq="";
		 List<ParaComp> list = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO",null);
		 // No break, so if several entries carry "1001" the last one wins.
		 for (int i = 0; i < list.size(); i++) {
		   if ("1001".equals(list.get(i).getPrn())) {
			 if (StringUtils.isNotBlank(list.get(i).getPrv())){
				 ydrq=list.get(i).getPrv();
			 }else {
				 ydrq="60";
			}
		}
	}
		return ydrq;
	}
	/**
	 * 预定须知弹窗，内容取自登录缓存参数
	 * @param context
	 */
	public static void tootiltrianPopwind(final Context context){
		// Collects the prv text of the entries with prn 1002 to 1005 in list order, without
		// separators, and shows it in one dialog.
		FlightOrderEditServicesPromotDialog dialog=new FlightOrderEditServicesPromotDialog(context);
	 	StringBuilder s=new StringBuilder();
		 List<ParaComp> list = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO",null);
		 for (int i = 0; i < list.size(); i++) {
		   if ("1002".equals(list.get(i).getPrn())||
				   "1003".equals(list.get(i).getPrn())||
				   "1004".equals(list.get(i).getPrn())||
				   "1005".equals(list.get(i).getPrn())) {
			         list.get(i).getPrd();
			         s.append(list.get(i).getPrv());
		}
	}
		// The title is fixed; an empty body still opens the dialog.
		dialog.showDialog("预定须知", s.toString());
	}
	/**
	 * 全屏显示规则pop，点击关闭
	 * @param title
	 * @param s
	 * @param context
	 */
	public static void trianPopwind(String title,String s,Context context) {
        // Inflates the title and content layout and wraps it in a popup that fills the whole
        // screen.
        View view = LayoutInflater.from(context).inflate(R.layout.act_popuwindow, null);
        TextView poptitle=(TextView) view.findViewById(R.id.pop_title);
        TextView pops=(TextView) view.findViewById(R.id.pop_context);
        SetViewUtils.setView(poptitle, title);
        SetViewUtils.setView(pops, s);
        final PopupWindow popupWindow = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // Any touch on the content closes the popup. Returning false leaves the touch unconsumed,
        // so later handlers still receive it.
        view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
        // The popup is anchored to its own content view.
        popupWindow.showAsDropDown(view);
	}
	/**
	 * 儿童票须知
	 */
	public static void ChildTictekTig(final Context context){
		// The notice body is built as HTML paragraphs and shown with an empty title.
		FlightOrderEditServicesPromotDialog dialog=new FlightOrderEditServicesPromotDialog(context) ;
		StringBuilder sb = new StringBuilder();
		sb.append("<p>依据合同法有关规定，儿童原则上不能单独乘车，请与具备完全民事行为能力的成年人同行。</p>")
		  .append("<p>【1.儿童可以单独乘车吗？】</p>")
		  .append("<p>一名成年人旅客可以免费携带一名身高不足1.2米的儿童。如果身高不足1.2米的儿童超过一名时，一名儿童免费，其他儿童请购买儿童票。儿童身高为1.2～1.5米的，请购买儿童票；超过1.5米的，请购买全价座票。\n成年人旅客持卧铺车票时，儿童可以与其共用一个卧铺，并按上述规定免费或购票。</p>")
		  .append("<p>【3.购买儿童票需要身份证吗？】</p>")
		  .append("<p>目前，在铁路售票窗口购买实名制车票时，儿童票不实行实名制。\n在网上购买儿童票时，儿童有效身份证件为居民身份证时，且12306.cn网站上常用联系人中儿童的身份信息核验状态为“已通过”、“请报验”、“预通过”的，可以使用儿童自己的证件购票。\n儿童没有有效身份证件的，可以使用“已通过”、“请报验”、“预通过”的同行成年人身份信息（姓名、证件类型、证件号码均为同一成年人）购票。 </p>")
		  .append("<p>【4.儿童票价享受哪些优惠？】</p>")
		  .append("<p>儿童票可享受客票、加快票和空调票的优惠，儿童票票价按相应客票和附加票公布票价的50%计算。免费乘车及持儿童票乘车的儿童单独使用卧铺时，另收全价卧铺票价，有空调时还另收半价空调票票价。儿童票的座别与成年人旅客的车票相同，到站不能远于成年人旅客车票的到站。(具体以下单成功后的价格为准)</p>")
		  .append("<p>【5.网上购买儿童票，怎么在售票窗口换取纸质车票？】</p>")
		  .append("<p>在网上购票后，使用儿童本人居民身份证购票且乘车站、下车站都具备居民身份证检票条件的，该儿童可以使用本人的居民身份证直接通过车站自动检票机（闸机）办理进出站检票；其他情形，请在购票后、乘车前换取纸质车票。\n换取纸质车票时，使用同行成年人或儿童本人有效身份证件信息购买儿童票的，请提供该同行成年人或儿童本人的有效身份证件原件和订单号码；如果儿童没有办理居民身份证，而使用了居民户口簿所载的儿童身份证号码购买儿童票时，请提供居民户口簿原件或者车站铁路公安制证口开具的乘坐旅客列车临时身份证明。儿童本人或所使用的同行成年人身份信息核验状态为“请报验”的，在网上购票后，请持购票时所使用的港澳居民来往内地通行证、台湾居民来往大陆通行证或按规定可使用的有效护照（均为原件）到车站售票窗口办理身份信息核验，通过预核验后（身份信息核验状态变更为“预通过”），可以换取纸质车票。\n成年人持儿童票进站、乘车时，车站发现的，应当拒绝其进站、乘车；列车发现时，按无票处理。</p>");
		dialog.showDialog("", sb.toString());
	}
	/**
	 * 中途停靠站数据请求
	 * @param data
	 */
	public static void stopInfostoprequest(TrainData data,final Context context) {
		// Builds the stop-list request from the train number, station codes, start date and train
		// code of the chosen TrainData.
		GetPassStationRequest request=new GetPassStationRequest();
		request.setTrainNo(data.getTno());
		request.setFromStationCode(data.getFsc());
		request.setToStationCode(data.getTsc());
		request.setStartTime(data.getTsd());
		request.setTrainCode(data.getTrc());
		ProgressDialog dialog=new ProgressDialog(context, true);
		// onFailure is empty, so a failed request shows nothing from here beyond what
		// ProgressDialog itself does.
		dialog.startNetWork(new RequestForJson().getPassStation(request.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,
					cn.fenritor.vip.library.customview.dialog.ProgressDialog dialog) {
				
			}
			
			@Override
			public String onSuccess(String result) {
				GetPassStationResponse response=PraseUtils.parseJson(result, GetPassStationResponse.class);
				// Only a success reply builds the stop-list dialog; otherwise the reply's rtp text
				// is toasted.
				if (response.isSuccess()) {
					 View view = LayoutInflater.from(context).inflate(R.layout.act_stop_info , null);
					 ListView listview=(ListView) view.findViewById(R.id.lv_train_stop_info);
					 ImageView ivfinsn=(ImageView) view.findViewById(R.id.ivfinsn);
					 if (response != null) {
						 TrainStopInfoAdapter adapter=new TrainStopInfoAdapter(context, response.getPassStations());
						 listview.setAdapter(adapter);
					}
					 // The close icon lives in the inflated layout, so its listener is attached
					 // after the dialog is built and shown.
					 final CustomDialog customDialog = new CustomDialog(context);
					 customDialog.setTitle("经停信息");
					 customDialog.setContentView(view);
					 // The window height is set to 800 in WindowManager.LayoutParams, which is in
					 // pixels, before show() applies the attributes.
					 customDialog.getWindow().getAttributes().height = 800;
					 customDialog.show();
					 ivfinsn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
						}
					});
				}else {
					ToastUtils.Toast_default(response.getRtp());
				}
				// The callback's return value is not used by these handlers, so null is returned.
				return null;
			}
		});
		
	}
	
	/**
	 * 数据请求
	 * @param ons
	 */
	public static void trainOrderRequest(final OrderRequestBen ons,final Context context) {
		// Builds one Passenger per contact in the bean. Sort price and seat code come from the
		// bean, so every passenger gets the same seat class and price.
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		for (int i = 0; i < ons.getCon().size(); i++) {
			Contact con = (Contact) ons.getCon().get(i);
			Passenger pas = new Passenger();
			pas.setPassengerId(con.getEmpId());
			pas.setPassengerName(con.getName());
			pas.setIdentificationNum(con.getZjhm());
			// The certificate code is normalised through ToTicType, e.g. "NI" becomes "1".
			pas.setIdentificationType(ToTicType(con.getCertType()));
			pas.setTicketType(con.getTicketType());
			pas.setSortPrice(ons.getSpr());
			pas.setSeatCode(ons.getStitik()); 
			pas.setUsername(con.getUsername());
			pas.setPassword(con.getPassword());
			list.add(pas);
		}
		TrainOrderRequest request = new TrainOrderRequest();
		request.setCheci(ons.getTrainData().getTrc());
		request.setFromStationCode(ons.getTrainData().getFsc());
		request.setFromStationName(ons.getTrainData().getFsn());
		request.setToStationCode(ons.getTrainData().getTsc());
		request.setToStationName(ons.getTrainData().getTsn());
		// The travel date comes from the train-search cache, while the departure time comes from
		// the selected TrainData.
		request.setTrainDate(CacheTrainData.getInstance().getTrainCxDate());
		request.setTrainTime(ons.getTrainData().getStt());
		// The arrival date is computed by VeDate.getNextDay from the departure date getTsd and the
		// arrival-day value getArd.
		String toMonth = VeDate.getNextDay(ons.getTrainData().getTsd(),ons.getTrainData().getArd());
		request.setArrDate(toMonth);
		request.setArrTime(ons.getTrainData().getArt());
		request.setContacts(ons.getLxr());
		request.setContactsTel(ons.getPhone());
		request.setLxrMail(ons.getYx());
		request.setInsuranceCode(ons.getBxState());
		request.setBxfs(ons.getBxNum());
		// The violation reason set here is overwritten at 523 when the travel info carries a
		// reason, so the travel-info value takes priority.
		request.setViolationItem(ons.getViolationItem());
		request.setViolationReason(ons.getViolationReason());
		request.setViolations(ons.getVs());
		// Cost center, project, travel items and approval number are sent only when common travel
		// info exists; otherwise those fields stay unset.
		if (ons.getCommonTravelInfo()!=null) {
			request.setCostCenter(ons.getCommonTravelInfo().getCtn());
			request.setXmdh(ons.getCommonTravelInfo().getPid());
			request.setClsx(ons.getCommonTravelInfo().getTravelitems());
			request.setTravelOrderNo(ons.getCommonTravelInfo().getApn());
			if (ons.getCommonTravelInfo().getReason()!=null) {
				request.setViolationReason(ons.getCommonTravelInfo().getReason().getReasonName());
			}
		}
		// The booking type sent is the search type currently held in DataCache.
		request.setCllx(String.valueOf(DataCache.getSearchType()));
		request.setPassengers(list);
		 ProgressDialog dialog=new ProgressDialog(context, true);
		 dialog.startNetWork(new RequestForJson().trainOrder(request.toXML()), new HpptRequestCallBackImpl() {
				
				@Override
				public void onFailure(HttpException error, String msg,
						cn.fenritor.vip.library.customview.dialog.ProgressDialog dialog) {
					
				}
				
				@Override
				public String onSuccess(String result) {
					TrainOrderResponse r=PraseUtils.parseJson(result, TrainOrderResponse.class);
					if (r.isSuccess()) {
						 // Takes the order number of the first entry in ods and starts status
						 // polling for it, so a success reply is expected to contain at least one
						 // order.
						 resreshOrderId(context, ((Orders) r.getOds().get(0)).getOrd());
					}else{
						ToastUtils.Toast_default(r.getRtp());
					}
					return null;
				}
			});
	}
	/**
	 * 价格明细弹窗
	 * @param billDetailsBem
	 * @param context
	 * @param cBox 
	 */
	@SuppressLint("InlinedApi") 
	public static void  ShowBilldetails(final Context context, TrainBillDetailsBem billDetailsBem, final CheckBox cBox){
		// Fills the full fare breakdown from the bean into a popup whose height is the screen
		// height minus dp_45. It is shown at the bottom with a dp_45 offset, so the bar above cBox
		// stays uncovered.
		View v=LayoutInflater.from(context).inflate(R.layout.dialog_show_bill_act, null);
		TextView bill_ticket_type=(TextView) v.findViewById(R.id.bill_ticket_type);//票类型
		TextView bill_unit_price=(TextView) v.findViewById(R.id.bill_unit_price);//单位票价
		TextView bill_nuit_chid_price=(TextView) v.findViewById(R.id.bill_nuit_chid_price);//单位儿童票价
		TextView bill_unit_insurance=(TextView) v.findViewById(R.id.bill_unit_insurance);//单位保险费
		TextView bill_unit_service=(TextView) v.findViewById(R.id.bill_unit_service);//单位服务费
		TextView bill_total=(TextView) v.findViewById(R.id.bill_total);//共计票价
		TextView bill_total_insurance=(TextView) v.findViewById(R.id.bill_total_insurance);//共计保险费
		TextView bill_total_service=(TextView) v.findViewById(R.id.bill_total_service);//共计服务费
		SetViewUtils.setView(bill_ticket_type, billDetailsBem.getBillTicketType());//票类型
		SetViewUtils.setView(bill_unit_price, billDetailsBem.getBillUnitPrice());//单位票价
		SetViewUtils.setView(bill_unit_insurance, billDetailsBem.getBillUnitInsurance());//单位保险费
		SetViewUtils.setView(bill_unit_service, billDetailsBem.getBillUnitService());//单位服务费
		SetViewUtils.setView(bill_total, billDetailsBem.getBillTotal());//共计票价
		SetViewUtils.setView(bill_total_insurance, billDetailsBem.getBillTotalInsurance());//共计保险费
		SetViewUtils.setView(bill_total_service, billDetailsBem.getBillTotalService());//共计服务费
		SetViewUtils.setView(bill_nuit_chid_price, billDetailsBem.getBullunitChidPrice());//儿童票
		View view = v.findViewById(R.id.mview);
		// The child-price row is hidden when getIsShowChidView is 0 and shown for any other value.
		if (billDetailsBem.getIsShowChidView()==0) {
			SetViewUtils.setVisible(bill_nuit_chid_price, false);
		}else{
			SetViewUtils.setVisible(bill_nuit_chid_price, true);
		}
		final PopupWindow mPopWin = new PopupWindow(v,
                LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context)-context.getResources().getDimension(R.dimen.dp_45)));
		//设置弹出窗体可点击
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);  
		mPopWin.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it; mview taps dismiss it too.
		mPopWin.setBackgroundDrawable(new BitmapDrawable());  
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});
		// mPopWin was created a few lines above and is not yet showing, so this call shows it
		// anchored to cBox's window.
		if (mPopWin != null && !mPopWin.isShowing()) {
			mPopWin.showAtLocation(cBox, Gravity.BOTTOM, 0,
				(int)context.getResources().getDimension(R.dimen.dp_45));
		}else{
			mPopWin.dismiss();
		}
	}
	/**
	 * 订单列表详情
	 * @param context
	 * @param billDetailsBem
	 * @param cBox
	 */
	public static void  ShowOrderBilldetails(final Context context, TrainBillDetailsBem billDetailsBem, final CheckBox cBox){
		// Order-list version: the ticket-type and unit rows and the child-price row are hidden,
		// leaving only the three totals. The popup is offset by dp_40 instead of dp_45.
		View v=LayoutInflater.from(context).inflate(R.layout.dialog_show_bill_act, null);
		TextView bill_ticket_type=(TextView) v.findViewById(R.id.bill_ticket_type);//票类型
		TextView bill_unit_price=(TextView) v.findViewById(R.id.bill_unit_price);//单位票价
		TextView bill_unit_insurance=(TextView) v.findViewById(R.id.bill_unit_insurance);//单位保险费
		TextView bill_unit_service=(TextView) v.findViewById(R.id.bill_unit_service);//单位服务费
		TextView bill_total=(TextView) v.findViewById(R.id.bill_total);//共计票价
		TextView bill_total_insurance=(TextView) v.findViewById(R.id.bill_total_insurance);//共计保险费
		TextView bill_total_service=(TextView) v.findViewById(R.id.bill_total_service);//共计服务费
		SetViewUtils.setVisible(bill_ticket_type, false);//票类型
		SetViewUtils.setVisible(bill_unit_price, false);//单位票价
		SetViewUtils.setVisible(bill_unit_insurance, false);//单位保险费
		SetViewUtils.setVisible(bill_unit_service, false);//单位服务费
		SetViewUtils.setView(bill_total, billDetailsBem.getBillTotal());//共计票价
		SetViewUtils.setView(bill_total_insurance, billDetailsBem.getBillTotalInsurance());//共计保险费
		SetViewUtils.setView(bill_total_service, billDetailsBem.getBillTotalService());//共计服务费
		v.findViewById(R.id.bill_nuit_chid_price).setVisibility(View.GONE);
		View view = v.findViewById(R.id.mview);
		final PopupWindow mPopWin = new PopupWindow(v,
                LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context)-context.getResources().getDimension(R.dimen.dp_45)));
		//设置弹出窗体可点击
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);  
		mPopWin.setOutsideTouchable(true);
		mPopWin.setBackgroundDrawable(new BitmapDrawable());  
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});
		if (mPopWin != null && !mPopWin.isShowing()) {
			mPopWin.showAtLocation(cBox, Gravity.BOTTOM, 0,
				(int)context.getResources().getDimension(R.dimen.dp_40));
		}else{
			mPopWin.dismiss();
		}
	}
	/**
	 * 退票订单详情
	 * @param context
	 * @param billDetailsBem
	 * @param cBox
	 */
	public static void  ShowReturnOrderBilldetails(final Context context, TrainBillDetailsBem billDetailsBem, final CheckBox cBox){
		// Refund version: the bill4 and child rows are hidden, and return_p is relabelled as the
		// refund fee. Only the total and the service field are filled, so the service amount
		// appears under that relabelled row.
		View v=LayoutInflater.from(context).inflate(R.layout.dialog_show_bill_act, null);
		TextView bill_ticket_type=(TextView) v.findViewById(R.id.bill_ticket_type);//票类型
		TextView bill_unit_price=(TextView) v.findViewById(R.id.bill_unit_price);//单位票价
		TextView bill_unit_insurance=(TextView) v.findViewById(R.id.bill_unit_insurance);//单位保险费
		TextView bill_unit_service=(TextView) v.findViewById(R.id.bill_unit_service);//单位服务费
		TextView bill_total=(TextView) v.findViewById(R.id.bill_total);//共计票价
		TextView bill_total_insurance=(TextView) v.findViewById(R.id.bill_total_insurance);//共计保险费
		TextView bill_total_service=(TextView) v.findViewById(R.id.bill_total_service);//共计服务费
		v.findViewById(R.id.bill_nuit_chid_price).setVisibility(View.GONE);
		v.findViewById(R.id.bill4).setVisibility(View.GONE);
		TextView return_p=(TextView) v.findViewById(R.id.return_p);
		SetViewUtils.setView(return_p, "退票手续费");
		SetViewUtils.setVisible(bill_ticket_type, false);//票类型
		SetViewUtils.setVisible(bill_unit_price, false);//单位票价
		SetViewUtils.setVisible(bill_unit_insurance, false);//单位保险费
		SetViewUtils.setVisible(bill_unit_service, false);//单位服务费
		SetViewUtils.setView(bill_total, billDetailsBem.getBillTotal());//共计票价
		SetViewUtils.setView(bill_total_service, billDetailsBem.getBillTotalService());//共计服务费
		View view = v.findViewById(R.id.mview);
		final PopupWindow mPopWin = new PopupWindow(v,
                LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context)-context.getResources().getDimension(R.dimen.dp_45)));
		//设置弹出窗体可点击
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);  
		mPopWin.setOutsideTouchable(true);
		mPopWin.setBackgroundDrawable(new BitmapDrawable());  
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});
		if (mPopWin != null && !mPopWin.isShowing()) {
			mPopWin.showAtLocation(cBox, Gravity.BOTTOM, 0,
				(int)context.getResources().getDimension(R.dimen.dp_40));
		}else{
			mPopWin.dismiss();
		}
	}
	/**
	 * 改签订单详情
	 * @param context
	 * @param billDetailsBem
	 * @param cBox
	 */
	public static void  ShowChangeOrderBilldetails(final Context context, TrainBillDetailsBem billDetailsBem, final CheckBox cBox){
		// Change-order version: a separate layout shows the four values getNpj, getOpj, getCpj and
		// getFwp. It is positioned and dismissed like the other fare popups.
		View v=LayoutInflater.from(context).inflate(R.layout.dialog_change_ord_show_bill_act, null);
		TextView tv_npj=(TextView) v.findViewById(R.id.tv_npj);
		TextView tv_opj=(TextView) v.findViewById(R.id.tv_opj);
		TextView tv_cpj=(TextView) v.findViewById(R.id.tv_cpj);
		TextView tv_fwp=(TextView) v.findViewById(R.id.tv_fwp);
		SetViewUtils.setView(tv_npj, billDetailsBem.getNpj());
		SetViewUtils.setView(tv_opj, billDetailsBem.getOpj());
		SetViewUtils.setView(tv_cpj, billDetailsBem.getCpj());
		SetViewUtils.setView(tv_fwp, billDetailsBem.getFwp());
		View view = v.findViewById(R.id.mview);
		final PopupWindow mPopWin = new PopupWindow(v,
                LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context)-context.getResources().getDimension(R.dimen.dp_45)));
		//设置弹出窗体可点击
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);  
		mPopWin.setOutsideTouchable(true);
		mPopWin.setBackgroundDrawable(new BitmapDrawable());  
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});
		if (mPopWin != null && !mPopWin.isShowing()) {
			mPopWin.showAtLocation(cBox, Gravity.BOTTOM, 0,
				(int)context.getResources().getDimension(R.dimen.dp_40));
		}else{
			mPopWin.dismiss();
		}
	}
	
	
	/**
	 * 按始发站/终到站是否一致显示车次图标
	 * @param context
	 * @param train
	 * @param iv_train
	 */
        @SuppressLint({ "NewApi", "NewApi" })
	public static void setImagerView(Context context,TrainData train,ImageView iv_train){
		// Compares the trimmed getFsn with getSsn and the trimmed getTsn with getEsn, with null
		// treated as empty. The four conditions cover every combination and exclude each other, so
		// exactly one background is set; for example, an equal first pair and a different second
		// pair selects ic_train2_info.
		if(StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) &&
		  StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))){
			iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train3_info));
		}
		if(!StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) &&
			!StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))){
			iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train_info));
		}
		if(!StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) &&
			StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))){
			iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train1_info));
		}
		if(StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) &&
			!StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))){
			iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train2_info));
		}
	}
	
	/**
	 * An empty title becomes "提示", and OK runs dia.execute while cancel only closes. The dialog is
	 * shown only when text is non-empty, so the "确定？" fallback message is never displayed.
	 */
	public static void TextDialog(Context context,String title,String text ,final DialogInterface dia){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder
		.setTitle(StringUtils.isEmpty(title)?"提示":title)
		.setMessage(StringUtils.isEmpty(text)?"确定？":text)
		.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(android.content.DialogInterface dialog,
					int which) {
				dia.execute();
			}
		})
		.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(android.content.DialogInterface dialog,
					int which) {
				
			}
		});
		if (!StringUtils.isEmpty(text)) {
			builder.show();
		}
		
	}
	
	/**
	 * Always shown, with the same title and message fallbacks. It has a single button and cannot
	 * be closed with the back key, so execute runs only through the button.
	 */
	public static void TextOnlySureDialog(Context context,String title,String text ,final DialogInterface dia){
		
		new AlertDialog.Builder(context)
		.setTitle(StringUtils.isEmpty(title)?"提示":title)
		.setMessage(StringUtils.isEmpty(text)?"确定？":text)
		.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(android.content.DialogInterface dialog,
					int which) {
				dia.execute();
			}
		})
		.setCancelable(false)//设置是否能被返回键取消
		.show();
		
	}
	
	/**
	 * 下单后轮询订单状态
	 */
	static TrainOrder oridreDetails;
	/**
	 * Elapsed polling time in milliseconds, advanced by 1000 per timer tick.
	 */
	static int coun =0;
	private TrainOrderResponse response;
	/**
	 * Polls the new order after booking. A 35 s timer ticks every second and adds 1000 to the
	 * static coun, so the progress bar shows elapsed seconds. coun and the static oridreDetails
	 * are both reset here, so only replies received for this order are judged.
	 */
	public static void resreshOrderId(final Context context,final String ord) {
		coun =0;
		oridreDetails=null;
		final CustomDialog dialog=new CustomDialog(context);
		
		 View view=LayoutInflater.from(context).inflate(R.layout.resresh_order, null);
		 final TextView tv=(TextView) view.findViewById(R.id.resresh_order);
		 final ProgressBar pb=(ProgressBar) view.findViewById(R.id.pb_resresh_order);
		 dialog.setCustomView(view);
		 dialog.show();
		 // The dialog stays up until a success reply arrives or the 30-second step closes it;
		 // touches and back presses cannot dismiss it.
		 dialog.setCancelable(false);
		 dialog.setCanceledOnTouchOutside(false);
		 // Runs for 35000 ms with one tick per 1000 ms. The step checks below use exact equality,
		 // which works because coun only grows in steps of 1000 from zero.
		 new CountDownTimer(35000,1000){
				@Override
				public void onFinish() {
					Log.i("i", "计时结束");
				}
				
				@Override
				public void onTick(long millisUntilFinished) {
					coun+=1000;
					// Progress is shown in whole seconds, e.g. coun 6000 gives progress 6.
					pb.setProgress(coun/1000);
					// Status queries go out at 1, 6, 11, 16, 21 and 30 seconds, and each one
					// changes the status text.
					if (coun==1000) {
						Rreuqest(ord,context);
						SetViewUtils.setView(tv, "正在连接12306...");
					}else if (coun==6000) {
						Rreuqest(ord,context);
						SetViewUtils.setView(tv, "登录中,请稍后...");
					}else if (coun==11000) {
						Rreuqest(ord,context);
						SetViewUtils.setView(tv, "正在为您输入验证码...");
					}else if (coun==16000) {
						Rreuqest(ord,context);
						SetViewUtils.setView(tv, "正在验证乘客姓名和证件号码...");
					}else if (coun==21000) {
						Rreuqest(ord,context);
						SetViewUtils.setView(tv, "下单中,请耐心等待...");
					}else if(coun==30000){
						Rreuqest(ord,context);
						SetViewUtils.setView(tv, "正在确认座位...");
						// At 30 seconds the progress dialog closes whatever the order state is.
						dialog.dismiss();
					}
					// Every tick checks the latest stored reply. A non-blank getFrn, or getDdtm
					// equal to "已定座", counts as booked.
					if (oridreDetails!=null&&oridreDetails.isSuccess()) {
						if (StringUtils.isNotBlank(oridreDetails.getFrn())||oridreDetails.getDdtm().equals("已定座")) {
							dialog.dismiss();
							success(context,ord);
							// Stopping the timer keeps success from firing again on later ticks.
							cancel();
						}
						// At the 30-second tick, a successful reply that shows no booking leads to
						// the fail dialog. If no successful reply has arrived by then, neither
						// branch runs and the timer ends at 35 s by only logging.
						if (coun==30000&&StringUtils.isBlank(oridreDetails.getFrn())&&!oridreDetails.getDdtm().equals("已定座")) {
							fail(context,ord);
						}
					}
					
				}
			}.start();
	}
	/**
	 * Sends one order-detail query; each successful reply replaces the static oridreDetails that
	 * the timer reads. A failed call leaves the previous value in place.
	 */
	public static void Rreuqest(final String ord,Context context) {
		SearchTrainOrderDetailRreuqest requestdetail=new SearchTrainOrderDetailRreuqest();
		requestdetail.setOrderNo(ord);
		ProgressDialog dialog=new ProgressDialog(context, false);
		dialog.startNetWork(new RequestForJson().searchTrainOrderDetail(requestdetail.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,
					cn.fenritor.vip.library.customview.dialog.ProgressDialog dialog) {
			}
			
			@Override
			public String onSuccess(String result) {
				 oridreDetails=PraseUtils.parseJson(result, TrainOrder.class);
				return null;
			}
		});
	}
	/**
	 * Confirming opens the order details with p set to 1 and the order number.
	 */
	public static void success(final Context context,final String ord) {
		TextOnlySureDialog(context, "下单成功", "订单提交成功，已进入12306售票排队系统，您可以点击确定查询订单详情", new DialogInterface() {
			@Override
			public void execute() {
				Intent intent=new Intent(context, TrainOrderDetailsActivity.class);
				intent.putExtra("p", 1);//后台到详情类型标示
				intent.putExtra("Orderid", ord);//订单号
				context.startActivity(intent);
			}
		});
	}
	@SuppressLint("NewApi")
	public static void fail(final Context context,final String ord) {
		// Shows a non-cancellable dialog whose width is the screen width minus 40 pixels. Its
		// button opens the order details with p set to 3.
		final CustomDialog dialog=new CustomDialog(context);
		View view=LayoutInflater.from(context).inflate(R.layout.refresh_fild_view, null);
		final SubmitButton sub=(SubmitButton) view.findViewById(R.id.sb_rfbut);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(w_screen - 40, LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view,layoutParams);
		sub.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, TrainOrderDetailsActivity.class);
				intent.putExtra("p", 3);//后台到详情类型标示
				intent.putExtra("Orderid", ord);//订单号
				context.startActivity(intent);
			}
		});
	}
	
	
}
