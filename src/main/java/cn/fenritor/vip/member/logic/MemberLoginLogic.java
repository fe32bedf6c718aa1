/*
 * Runs member sign-in and the in-app update flow, all through static methods. getLoginMember
 * fetches the card list for the entered credentials; one card goes straight to login, several go
 * through modifyIdsDialog, where a tap calls login. A successful login stores credentials under
 * preference flags, caches the response and calls getParas, which resets config defaults, loads
 * server parameters into DataCache, CacheFlightData and SharedPreferences, then opens
 * IndexActivity. For updates, getUpApkData queues an UpdateInfo in
 * CacheLoginMemberInfo.updateInfolist, setDialog shows it, and download reads that list's first
 * entry before installApk launches the installer.
 */
package cn.fenritor.vip.member.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.entity.Pme;
import cn.fenritor.vip.commonly.request.ParasRequest;
import cn.fenritor.vip.commonly.response.ParasResponse;
import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.index.entity.MemberCard;
import cn.fenritor.vip.index.entity.UpdateInfo;
import cn.fenritor.vip.index.ui.IndexActivity;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.down.ApkDownloadReceiver;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.request.LoginRequest;
import cn.fenritor.vip.member.response.GetMemberAccountInfo;
import cn.fenritor.vip.member.response.GetMemberAccountResponse;
import cn.fenritor.vip.member.response.LoginMemberResponse;
import cn.fenritor.vip.member.response.LoginResponse;
import cn.fenritor.vip.member.ui.LoginActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberLoginLogic {
	/**
	 * Index 0 holds an empty code, matching the prompt entry at index 0 of hangyeleixinValue.
	 */
	public static String[] hangyeleixincode = { "", "10054", "1005401",
		"1005402", "1005403", "1005404" };
	public static String[] hangyeleixinValue = { "----请选着----", "计算机", "教育培训",
        "房地产业", "金融业" };
	/**
	 * Apart from the blank first entry, each code here is the same string as its label in
	 * hangyeguimoValue.
	 */
	public static String[] hangyeguimocode = { "", "1-49", "50-199", "200-500",
        "500人以上" };
	public static String[] hangyeguimoValue = { "----请选择----", "1-49",
        "50-199", "200-500", "500人以上" };

	/**
	 * First step of sign-in: it asks the server which member cards belong to the credentials in
	 * request, then continues with login once a card number is known.
	 */
	public static void getLoginMember(final Activity context, final boolean isShow,
			final LoginRequest request,final LoginCallBack callback) {
		// Clears memberId and loginUserId so request.toXML() sends them empty in this lookup; the
		// same request object is later passed to login with only cardNo filled in.
		request.setMemberId("");
		request.setLoginUserId("");
		new ProgressDialog(context, isShow).startNetWork(new RequestForJson()
				.getLoginMember(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
			
			@Override
			public String onSuccess(String json) {
				String message = null;
				LoginMemberResponse memberResponse = PraseUtils.parseJson(json,LoginMemberResponse.class);
				
				// When the response fails, its rtp text becomes the returned message instead.
				if(memberResponse.isSuccess()){
					List<MemberCard> lmss = memberResponse.getMemberCards();
					// With one card, its number is copied into request and login runs at once;
					// with, say, three cards, the picker dialog lists all three and login waits
					// for a tap.
					if(lmss!=null&&memberResponse.getMemberCards().size()>0){
						if(memberResponse.getMemberCards().size() == 1){
							request.setCardNo(memberResponse.getMemberCards().get(0).getCardNo());
							login(context, isShow, request, callback);
						}else {
							modifyIdsDialog(context,lmss,isShow,request,callback);
						}
					}else{
						// Reached when the card list is null or empty, even though the response
						// itself reported success.
						message = "获取差旅卡号失败!请检查用户名和密码！";
					}
				}else{
					message = memberResponse.getRtp();
				}
				// Null when the flow moved on to login or the picker, otherwise the error text
				// handed back to ProgressDialog.
				return message;
			}
		});
	}
	
	/**
	 * Sends the check-login request for the chosen card; on success it saves login data and chains
	 * into getParas, on a rejected login it reopens LoginActivity and finishes the current screen.
	 */
	public static void login(final Activity context,final boolean isShow, final LoginRequest request,final LoginCallBack callback){
		new ProgressDialog(context, true).startNetWork(
				new RequestForJson().checkLogin(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// 解析
						LoginResponse response = PraseUtils.parseJson(json,
								LoginResponse.class);
						// 请求为成功状态
						if (response.isSuccess()) {
							// The user name is saved only while the remember-name flag is set; the
							// card number is saved too only when the stored SKIN_TYPE value equals
							// the stored COMPID.
							if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
								SharedPreferencesUtils.put(
										"LOGINUSERNAME",
										request.getUserName());
								if(SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE).equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)))
								{
									SharedPreferencesUtils.put("CARDNO",
											request.getCardNo());
								}
							}
							if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
								SharedPreferencesUtils.put(
										"LOGINPASSWORD",
										request.getPassword());
							}
							// Auto-login stores CARDNO without the skin check, so with auto-login
							// on the card number is always kept.
							if (SharedPreferencesUtils.getBoolean("ISAUTOLOGIN")) {
								SharedPreferencesUtils.put("CARDNO",
										request.getCardNo());
							}
							//保存当前登录名称
							SharedPreferencesUtils.put("CARDNO_TWO",
									request.getCardNo());
							SharedPreferencesUtils.put("USERNAME",
									request.getUserName());
							// 将登录信息缓存到内存中
							CacheLoginMemberInfo.setVipMember(response);
							// Must come after the response is cached, because getParas ends by
							// opening IndexActivity and finishing this activity.
							getParas(context);
						} else {
							// Shows the server's rtp text, then replaces the current activity with
							// a fresh LoginActivity.
							ToastUtils.Toast_default(response.getRtp());
							context.startActivity(new Intent(context,LoginActivity.class));
							context.finish();
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// The callback is reached only here, on a network failure, and always with
						// false; the success path never calls it.
						if(callback!=null){
							callback.execut(false);
						}
					}
				});
		
	}
	
	/**
	 * 获取系统配置
	 */
	public static void getParas(final Context context) {
		// Defaults are written before the request, so any parameter the server omits keeps its
		// reset value rather than one from an earlier login.
		cleanCacheData();
		ParasRequest request = new ParasRequest();
		// Asks for up to 100 parameters in one request.
		request.setCount(100);
		new ProgressDialog(context, true).startNetWork(
				new RequestForJson().getParas(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// A blank body skips parsing entirely, but the code below still opens
						// IndexActivity.
						if (StringUtils.isNotBlank(json)) {
							ParasResponse response = PraseUtils.parseJson(json,
									ParasResponse.class);
							if (response != null && response.isSuccess()) {
								List<Pme> pcs = response.getPms();
								LogUtils.e("==========================1060=======请求成功");
								if (pcs != null && pcs.size() > 0) {
									// Each entry is tested against every known prn code; an entry
									// with a blank prv value is ignored for all codes except 1015.
									for (Pme para : pcs) {
										if ("1001".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
										}
										if ("1002".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											CacheFlightData.setFlightApprove2(para.getPrv());
										}
										if ("1003".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											CacheFlightData.setFlightApprove3(para.getPrv());
										}
										if ("1004".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											CacheFlightData.setFlightApprove4(para.getPrv());
										}
										if ("1005".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
										}
										if ("1006".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
										}
										if ("1007".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setTravelApproveSwitch(para
													.getPrv());
										}
										if ("1010".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setTravelSwitch(para.getPrv());
										}
										if ("1012".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setTravelStandard(para
													.getPrv());
										}
										if ("1020".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setIsOpenAddressChoose(para
													.getPrv());
										}
										if ("1022".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setInsuranceisopen(para.getPrv());
										}
										if ("2007".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setServicePrice(para.getPrv());
										}
										if ("1051".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setIsOpenHotel(para
													.getPrv());
										}
										if ("1052".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setIsOpenTrain(para
													.getPrv());
										}
										if ("1049".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setIsOpenCheckIn(
													para.getPrv());
										}
										// 乘机加密 乘机人证件和手机号
										if ("1062".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											DataCache.setIsjiamshwoIDandPhone(
													para.getPrv());
										}
										// 差旅费用归集非业务流程设置
										if ("1075".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											// Strips paragraph tags before storing, e.g.
											// "<p>2</p>" is saved as "2".
											SharedPreferencesUtils.put("COSTMXNUMBER",
													para.getPrv().replace("<p>",
															"").replaceAll("</p>", ""));
										}
										// 差旅费用归集非业务企业审批编号
										if ("1039".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBER",
															para.getPrv().replace("<p>",
																	"").replaceAll("</p>", ""));
										}
										// 差旅费用归集非业务企业审批编号2
										if ("1066".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBERTWO",
															para.getPrv().replace("<p>",
																	"").replaceAll("</p>", ""));
										}
										// 差旅费用归集非业务企业审批编号校验 
										if ("1058".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBERXIAOYAN",
													para.getPrv().replace("<p>",
															"").replaceAll("</p>", ""));
										}
										// 差旅费用归集非业务项目中心编号
										if ("1060".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											SharedPreferencesUtils.put("PROJECTCENTRENUMBER",
													para.getPrv().replace("<p>",
															"").replaceAll("</p>", ""));
										}
										// 显示旅行项目配置
										if ("1061".equals(para.getPrn())&& StringUtils.isNotBlank(para.getPrv())) {
											SharedPreferencesUtils.put("TRAVELITEMSINFO",
													para.getPrv().replace("<p>",
															"").replaceAll("</p>", ""));
										}
										// 机票保险
										if ("1015".equals(para.getPrn())){
												// Code 1015 parses prv into the insurance value and
												// pva into the insurance type, replacing the
												// defaults of 0 and 3 set in cleanCacheData.
												DataCache.setInsurance(Integer
														.parseInt(para.getPrv()));
												DataCache
														.setInsuranceType(Integer
																.parseInt(para.getPva()));
										}
										
									}
								}

							}
						}
						// Navigation runs whatever the parse outcome, and the cast below requires
						// context to be an Activity.
						Intent intent = new Intent(context, IndexActivity.class);
						context.startActivity(intent);
						((Activity) context).finish();
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						
					}
				});

	}
	
	/**
	 * 选择登录
	 * @param context
	 * @param lmss
	 */
	public static void modifyIdsDialog(final Activity context,
			List<MemberCard> lmss,final boolean isShow, final LoginRequest request,final LoginCallBack callback) {
		// Builds one row per card showing its cardNo and jc; tapping a row dismisses the dialog
		// and retries login with that card.
		final CustomDialog dialog = new CustomDialog(context);
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.login_comp_list_item, null);
		LinearLayout comp_select_list = (LinearLayout) view
				.findViewById(R.id.comp_list_layout);
		for (final MemberCard memberCard : lmss) {
			LinearLayout view2 = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.login_comp_item, null);
			TextView comp_select_item = (TextView) view2
					.findViewById(R.id.comp_select_item);
			TextView comp_select_item_name = (TextView) view2
					.findViewById(R.id.comp_select_item_name);
			SetViewUtils.setView(comp_select_item, memberCard.getCardNo());
			SetViewUtils.setView(comp_select_item_name, memberCard.getJc());
			view2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The shared request object is mutated, so the card chosen last is the one
					// login sends.
					request.setCardNo(memberCard.getCardNo());
					login(context, isShow,request,callback);

				}
			});
			comp_select_list.addView(view2);
		}
		dialog.setCustomView(view);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		// Touching outside closes the dialog without calling login or the callback.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("请选择所在公司登录");
		dialog.setTitleGravity(Gravity.CENTER);
		dialog.showDialog();

	}
	
	/**
	 * 权限转换
	 * 
	 * @param code
	 * @return
	 */
	public static String formact_qx(String code) {
		// Maps permission codes to level labels: "1", "3", "5" and "9" each get a label, and any
		// other or blank code gives "".
		String str = "";
		if (StringUtils.isNotBlank(code)) {
			if (code.equals("1")) {
				str = "员工级";
			} else if (code.equals("3")) {
				str = "主任级";
			} else if (code.equals("5")) {
				str = "经理级";
			} else if (code.equals("9")) {
				str = "超级管理员";
			}
		}
		return str;
	}
	
	/**
	 * code转换
	 * 
	 * @return
	 */
	public static String formact_code(String text) {
		// Inverse of formact_qx: a label it produces maps back to its code, e.g. the label for "5"
		// returns "5"; unknown text gives "".
		String str = "";
		if (StringUtils.isNotBlank(text)) {
			if (text.equals("员工级")) {
				str = "1";
			} else if (text.equals("主任级")) {
				str = "3";
			} else if (text.equals("经理级")) {
				str = "5";
			} else if (text.equals("超级管理员")) {
				str = "9";
			}
		}
		return str;
	}
	
	public static String format_co(String str) {
		// Only "1" maps to the company-wide label; everything else, blank included, returns "".
		String co = "";
		if (StringUtils.isNotBlank(str)) {
			if (str.equals("1")) {
				co = "全公司";
			}
		} 
		return co;
	}
	
	public static String format_str(final String company) {
		// Inverse of format_co: only the company-wide label returns "1".
		String str = "";
		if (StringUtils.isNotBlank(company)) {
			if (company.equals("全公司")) {
				str = "1";
			}
		}
		return str;
	}
	
	/**
	 * 登录结果回调
	 */
	public interface LoginCallBack {
		/**
		 * Receives false when the login request fails at the network level.
		 */
		public void execut(boolean isSuccess);
	}
	
	/**
	 * Asks the version service whether a newer app build exists and, if so, queues its details in
	 * CacheLoginMemberInfo.updateInfolist for setDialog and download.
	 */
	public static void getUpApkData(final Context context,
			final boolean isShowDialog,final RequestCallBack callback) {
		RequestParams params = new RequestParams();
		String id = SharedPreferencesUtils.get("VDMS_COMPID");
		// The version name carries an extra query parameter, so the URL ends e.g.
		// "...&cxbb=2.1&czxtbb=Android" for version "2.1".
		String czxtbb  = AppInfoUtils.getInfo().getVersionName()+"&czxtbb=Android";
		// The service base address is the VDMS_NAMESPACE entry read from system.properties; it is
		// kept final so the success callback can build the download URL.
		final String vdms = PropertiesUtil.getinstance().strFactory(PropertiesUtil.getinstance().readSystemConfiguration(true, "system.properties"), "VDMS_NAMESPACE");
		params.setPath(vdms + "/customer/download/checkVersion?vdmszgs=" + id
				+ "&ptid=0000301&tjlx=2&fwjx=HTC&wllx=1&cxbb=" + czxtbb);
		new ProgressDialog(context,isShowDialog).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				UpdateInfo updateInfo = null;
				try {
					// The update data sits as a JSON string in the "result" field; any JSON or
					// Gson error leaves updateInfo null and no update is queued.
					JSONObject js = new JSONObject(json);
					Gson gson = new Gson();
					updateInfo = gson.fromJson(js.getString("result"),
							UpdateInfo.class);

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only sts "1" counts as an available update; its url is then rewritten to the
				// download endpoint for the stored VDMS_COMPID.
				if (updateInfo != null && "1".equals(updateInfo.getSts())) {
					updateInfo
							.setUrl(vdms + "/customer/download/downloadApp?vdmszgs="
									+ SharedPreferencesUtils.get("VDMS_COMPID")
									+ "&ptid=0000301");
					CacheLoginMemberInfo.updateInfolist.add(updateInfo);// 缓存版本更新数据
				}
				// The callback gets true whenever the response arrives, whether or not an update
				// was found.
				if(callback!=null){
					callback.execut(true);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	
	public interface RequestCallBack {
		public void execut(boolean isSuccess);
	}
	
	/**
	 * Shows the update prompt for updateInfo; when qzgx is "1" the dialog cannot be cancelled and
	 * its second button is hidden, so the update is forced.
	 */
	public static void setDialog(final UpdateInfo updateInfo, final Activity context) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.apk_download);
		dialog.setTitle("软件更新");

		dialog.setCancelable(!"1".equals(updateInfo.getQzgx()));

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(layoutParams);
		TextView version = (TextView) dialog.findViewById(R.id.version);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		final TextView title = (TextView) dialog.findViewById(R.id.title);
		final Button button1 = (Button) dialog.findViewById(R.id.button1);
		final Button button2 = (Button) dialog.findViewById(R.id.button2);
		SetViewUtils.setVisible(button2, "1".equals(updateInfo.getQzgx()) ? false : true);
		final ProgressBar progressbar = (ProgressBar) dialog
				.findViewById(R.id.progressbar);
		// With no update notes a fixed prompt goes into the title view; otherwise the notes go
		// into the content view.
		if(StringUtils.isBlank(updateInfo.getGxsm())){
			title.setText("检测到有新的程序版本，建议立即更新使用。");
		}else{
			content.setText(updateInfo.getGxsm());
		}
		// Builds the version line, e.g. bbh "3.2" gives "V3.2" followed by the fixed prompt text;
		// a blank bbh leaves just "V" before it.
		StringBuilder sb_ver = new StringBuilder();
			sb_ver.append("V");
			sb_ver.append(StringUtils.isNotBlank(updateInfo.getBbh())?updateInfo.getBbh():"");
        	sb_ver.append(" 建议立即更新使用");
		version.setText(sb_ver.toString());
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button1.setVisibility(View.GONE);
				progressbar.setVisibility(View.VISIBLE);
				// download reads updateInfolist.get(0) and clears the list when it ends, so the
				// entry is restored here before each attempt, including a retry after a failure.
				if (CacheLoginMemberInfo.updateInfolist.isEmpty()) {
					CacheLoginMemberInfo.updateInfolist.add(updateInfo);
				}
				// The APK is written to the external storage root, so nothing is downloaded unless
				// that storage is mounted.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File sdCardDir = Environment.getExternalStorageDirectory();
					download(context, updateInfo.getUrl(), sdCardDir, 1,
							progressbar);
				} else {
					ToastUtils.Toast_default("未检测到内存卡");
				}
			}
		});
		

		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Dismissing also empties the queued update list.
				CacheLoginMemberInfo.updateInfolist.clear();
			}
		});
		WindowManager.LayoutParams l = dialog.getWindow().getAttributes();
		// The dialog takes four fifths of the screen width, e.g. 864 px on a 1080 px wide screen.
		l.width = ScreenUtils.getScreenWidth(context) * 4 / 5;
        final int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures the notes with no size limit; if they are taller than half the screen width
        // (540 px on a 1080 px screen), the dialog height is fixed at 350 dp.
        content.measure(width, height);
        if(content.getMeasuredHeight() > (ScreenUtils.getScreenWidth(context) /2)){
        	l.height = ScreenUtils.dip2px(context, 350.0F); 
        }
		dialog.getWindow().setAttributes(l);
		dialog.show();
	}
	/**
	 * Streams the APK on a new thread, updates progress as it goes, and hands the finished file to
	 * installApk; softid is not read.
	 */
	private static void download(final Activity context, final String path, final File dir,final int softid,final ProgressBar progressBar) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(path);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// Total size from the response header, used as the denominator for progress.
					int length = conn.getContentLength();


					InputStream is = conn.getInputStream();
					// File name is the stored COMPID in lower case, an underscore and the queued
					// bbh, e.g. "abc" and "3.2" give "abc_3.2.apk".
					String filename = SharedPreferencesUtils.get("COMPID").toLowerCase()+"_"+CacheLoginMemberInfo.updateInfolist.get(0).getBbh()+".apk";
					File apkFile = new File(dir, filename);
					FileOutputStream fos = new FileOutputStream(apkFile);
					
					int count = 0;
					byte[] buf = new byte[1024];
					Intent inte = null;
					progressBar.setMax(100);
					while (true) {
						int numread = is.read(buf);

						count += numread;
						// Percentage of bytes read so far, e.g. 512000 of 1024000 bytes gives 50.
						int progress = (int) (((float) count / length) * 100);
						inte = new Intent(context, ApkDownloadReceiver.class);
						progressBar.setProgress(progress);
						inte.putExtra("pro", progress);
						// Each chunk also broadcasts the percentage to ApkDownloadReceiver under
						// the "pro" extra.
						context.sendBroadcast(inte);
						// read returns -1 at end of stream, which triggers the install before the
						// streams are closed.
						if (numread <= 0) {
							installApk(context, apkFile);
							fos.close();
							is.close();
							break;
						}
						fos.write(buf, 0, numread);

					}
				} catch (Exception e) { 
					e.printStackTrace();
					// UI changes go through runOnUiThread; the install button is found from the
					// progress bar's root view and shown again so the user can retry.
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
							View retry = progressBar.getRootView().findViewById(R.id.button1);
							if (retry != null) {
								retry.setVisibility(View.VISIBLE);
							}
							ToastUtils.Toast_default("下载失败，请重试");
						}
					});
				} finally{
					// Runs on success and failure alike, which is why setDialog re-adds the entry
					// before a new attempt.
					CacheLoginMemberInfo.updateInfolist.clear();
				}


			}
		}).start();
		
	}
	
	/**
	 * 安装apk
	 */
	private static void installApk(Activity context, File apkfile) {

		// Opens the downloaded file as a package archive in a new task so the system installer
		// takes over.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		// Ends the app's process right after starting the installer.
		System.exit(0);
	}
	
	/**
	 * 获取我的账户信息
	 */
	public static void getMemberAccountInfo(final Context conetxt,final HotelCallBack.MemberCountInfoCallBack callback){
		// Fetches the member's account details, stores them under MEMBERACCOUNTINFO and in
		// DataCache, and reports the result through callback.
		new ProgressDialog(conetxt,false).startNetWork(
				new RequestForJson().getMemberAccount(new BaseRequest()
						.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						GetMemberAccountResponse parseJson = PraseUtils
								.parseJson(json, GetMemberAccountResponse.class);
						if (parseJson.isSuccess()) {
							GetMemberAccountInfo coa = parseJson.getCoa();
							// The account object is stored even when it is null, so an empty
							// response also replaces earlier account data.
							SharedPreferencesUtils.putObject(
									PropertiesUtil.MEMBERACCOUNTINFO,
									coa);
							DataCache.setMemberAccountInfo(coa);
							// callback is called without a null check, so it must be non-null; it
							// gets true only when the response succeeded and carried an account.
							if (coa!=null) {
								callback.execut(true,parseJson);
							} else {
								callback.execut(false,parseJson);
							}
						}else{
							callback.execut(false,parseJson);
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						
					}
		});
	}
	
	/**
	 * Writes the defaults that getParas starts from, so each login begins with the same baseline
	 * before server parameters are applied.
	 */
	private static void cleanCacheData(){
		//差旅费用归集企业审批编号
		SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBER", "0");
		//差旅费用归集企业审批编号2
		SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBERTWO", "0");
		// 差旅费用归集非业务企业审批编号校验 
		SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBERXIAOYAN", "0");
		// 项目中心编号
		SharedPreferencesUtils.put("PROJECTCENTRENUMBER", "0");
		// 旅行项目配置
		SharedPreferencesUtils.put("TRAVELITEMSINFO", "0");
		SharedPreferencesUtils.put("TRAVELITEMSINFO", "1");
		
		
		// Flight approval, travel switch and address choice all start off, and the travel standard
		// starts empty.
		CacheFlightData.setFlightApprove2("0");
		CacheFlightData.setFlightApprove3("0");
		CacheFlightData.setFlightApprove4("0");
		DataCache.setTravelApproveSwitch("0");
		// 是否开启飞机差旅标准功能
		DataCache.setTravelSwitch("0");
		// 机票差旅标准
		DataCache.setTravelStandard("");
		DataCache.setIsOpenAddressChoose("0");
		// 默认帮助开启保险
		DataCache.setInsuranceisopen("1");
		// 保险服务费
		DataCache.setServicePrice("0");
		// 帮助值机功能
		DataCache.setIsOpenCheckIn("1");
		// 开启酒店预定
		DataCache.setIsOpenHotel("1");
		//开启火车票预定
		DataCache.setIsOpenTrain("1");
		// 乘机加密 乘机人证件和手机号
		DataCache.setIsjiamshwoIDandPhone("0");

		// 飞机&酒店保险
		DataCache.setInsurance(0);
		// Insurance starts at 0 with type 3 until a 1015 parameter replaces both.
		DataCache.setInsuranceType(3);
	}
}
