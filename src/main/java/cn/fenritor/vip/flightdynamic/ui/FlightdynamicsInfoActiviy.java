/*
 * Shows live status for one flight number and date passed in the Intent, and lets the user follow
 * or unfollow that flight. initWidget picks which Intent flight to load from the "type" extra and
 * calls getFlightdynameicsInfo. That method posts an XML schedule request, keeps the parsed reply
 * in the response field and, on success, builds one row per returned flight through
 * SetFlightDynamicsValue, where each row starts two weather lookups. The submit button either
 * opens a phone dialog that sends a follow request built from the first flight in that stored
 * reply, or, when type is 1, confirms and sends an unfollow request. Both paths end in sfinish.
 */
package cn.fenritor.vip.flightdynamic.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.BaiduWeatherUtils;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.entity.Relations;
import cn.fenritor.vip.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.flightdynamic.request.CancelB2GFlightSchedule;
import cn.fenritor.vip.flightdynamic.request.CustomB2GFlightSchedule;
import cn.fenritor.vip.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.vip.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_flight_dynamic_info)
public class FlightdynamicsInfoActiviy extends BaseActivity implements View.OnClickListener {
	/**
	 * Maps airport and city codes to city names, airport names and airline names for the header,
	 * each row and the weather lookups.
	 */
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	@ViewInject(R.id.flighdynamiInfo_topview)
	TopView flighdynamiInfo_topview;
	@ViewInject(R.id.ll_flight_dynamic)
	LinearLayout ll_flight_dynamic;
	@ViewInject(R.id.sub_info)
	SubmitButton sub_info;
	@ViewInject(R.id.cel)
	ContentErrorLayout cel;
	@ViewInject(R.id.slview)
	ScrollView scrollView;
	TextView of_weather_info;
	/**
	 * A value of 1 selects the followed-flight path: the flight comes from the "flightfollow"
	 * extra and the button becomes an unfollow button. Any other value, including the default 0
	 * when the extra is absent, uses the "flightData" extra.
	 */
	private int type;
	/**
	 * Flight from the "flightfollow" extra, used only when type is 1, both for loading and for the
	 * unfollow request.
	 */
	private FlightData datas;
	/**
	 * Flight from the "flightData" extra, used for loading when type is not 1.
	 */
	private FlightData flightData;
	private ClearEditText editphone;
	private CacheLoginMemberInfo loginMemberInfo;
	/**
	 * Member whose mobile prefills the follow dialog and whose employee name becomes the contact
	 * name in the follow request.
	 */
	private VipMember vipMember = loginMemberInfo.getVipMember();//登录成功后存储用户信息
	/**
	 * One Relations object is reused for every follow attempt; relations is cleared before it is
	 * added, so the request always carries exactly this one contact.
	 */
	Relations relations2 = new Relations();
	private List<Relations> relations = new ArrayList<Relations>();
	/**
	 * Last parsed schedule reply, set in getFlightdynameicsInfo and read by
	 * PayAttentionToFlightInterface, so following needs a completed load first.
	 */
	private GetB2GFlightScheduleResponse response;


	@SuppressWarnings("unchecked")
	@Override
	public void initWidget() {
		// Both extras are read every time, but only the one chosen by type is used below.
		flightData = (FlightData) getIntent().getSerializableExtra("flightData");
		sub_info.setOnClickListener(this);
		type = getIntent().getIntExtra("type", 0);
		datas = (FlightData) getIntent().getSerializableExtra("flightfollow");
		if(1 == type){
			getFlightdynameicsInfo(datas.getFno(), datas.getFdt());
			sub_info.setText("取消关注");
		}else{
			getFlightdynameicsInfo(flightData.getFno(), flightData.getFdt());
		}

		// The retry button repeats the same load and button-label choice as the first load above.
		cel.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				if(1 == type){
					getFlightdynameicsInfo(datas.getFno(), datas.getFdt());
					sub_info.setText("取消关注");
				}else{
					getFlightdynameicsInfo(flightData.getFno(), flightData.getFdt());
				}

			}
		});
		cel.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		// The layout swaps between the scroll view and a failure message; this is the default
		// failure text until a callback sets another one.
		cel.setSuccessView(scrollView);
		cel.setFailViewShow("数据加载失败，请重试");
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled; its action depends on the same type flag as the load.
		switch (v.getId()) {
			case R.id.sub_info:
				if(1 == type){
					CancelAttentionReturn();
				}else{
					alertDilog();
				}

				break;

			default:
				break;
		}
	}

	/**
	 * Builds a non-cancelable follow dialog whose phone field starts with the member's mobile.
	 * Standard AlertDialog buttons close the dialog on press, so a rejected number shows its toast
	 * and the dialog still closes.
	 */
	private void alertDilog() {
		// LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化
		View view= LayoutInflater.from(this).inflate(R.layout.alertfilghtdynamicinfo, null);
		editphone = (ClearEditText)view.findViewById(R.id.et_phoneNumber);// 手机号码
		editphone.setText(vipMember.getMobile());
		// Match-parent params make the inflated content fill the dialog's view area.
		LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(sp_params);///重新设置参数
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("关注航班动态")
				.setView(view)
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(yz()){
							PayAttentionToFlightInterface();
						}
					}
				}).create();
		alertDialog.show();
	}
	/**
	 * Returns true only when the trimmed phone text is non-blank and passes
	 * CheckColumn.checkPhone; otherwise it toasts the first failed check and returns false. For
	 * example, "   " trims to blank and shows the empty-number message.
	 */
	public boolean yz() {
		boolean check = false;
		if (StringUtils.isBlank(editphone.getTextTrim())) {
			ToastUtils.Toast_default("手机号不能为空");
		} else if (!CheckColumn.checkPhone(editphone.getTextTrim())) {
			ToastUtils.Toast_default("输入的手机号码有误");
		}else{
			check = true;
		}
		return check;
	}


	/**
	 * Sends a follow request for the first flight in the stored reply, with one contact of type
	 * "4" carrying the member name and the entered phone. The travel range is the departure code
	 * directly followed by the arrival code, so "PEK" and "SHA" give "PEKSHA".
	 */
	private void PayAttentionToFlightInterface() {
		relations2.setContactsType("4");
		relations2.setContactsName(vipMember.getEmpName());
		relations2.setContacts(editphone.getTextTrim());
		relations.clear();
		relations.add(relations2);
		// This local shadows the field of the same name, so the request uses the reply's first
		// flight, not the Intent extra.
		FlightData flightData = response.getFdts().get(0);
		CustomB2GFlightSchedule b2gFlightSchedule = new CustomB2GFlightSchedule();
		b2gFlightSchedule.setFlightNo(flightData.getFno());
		b2gFlightSchedule.setFlightDate(flightData.getFdt());
		b2gFlightSchedule.setTravelRange(flightData.getDcd() + flightData.getAcd());
		b2gFlightSchedule.setRelations(relations);
		new ProgressDialog(this).startNetWork(new RequestForJson().customB2GFlightSchedule(b2gFlightSchedule.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// A failed reply shows its rtp text and keeps the activity open; success shows a
				// toast and returns to the caller.
				if(response.isSuccess()){
					ToastUtils.Toast_default("关注成功");
					sfinish();
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			// Transport failures are not handled in this class; nothing is shown from here.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	/**
	 * Asks for confirmation before sending the unfollow request; only the positive button sends
	 * it.
	 */
	private void CancelAttentionReturn() {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("取消关注航班")
				.setMessage("确认取消关注改航班？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CancelAttentionalertDialogReturn();
					}
				}).create();
		alertDialog.show();
	}

	/**
	 * The unfollow request carries only the followed flight's number. Success is judged
	 * differently from following: only sts "-1" counts as failure and shows erc, and any other
	 * sts, including null, shows success and finishes.
	 */
	private void CancelAttentionalertDialogReturn() {
		CancelB2GFlightSchedule b2gFlightSchedule = new CancelB2GFlightSchedule();
		b2gFlightSchedule.setFlightNo(datas.getFno());
		new ProgressDialog(this).startNetWork(new RequestForJson().cancelB2GFlightSchedule(b2gFlightSchedule.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if("-1".equals(response.getSts())){
					ToastUtils.Toast_default(response.getErc());
				}else{
					ToastUtils.Toast_default("取消关注成功");
					sfinish();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}

		});


	}
	/**
	 * Returns result code 102 with the boolean extra "tr" set to true, then closes.
	 */
	private void sfinish() {
		Intent in = new Intent();
		in.putExtra("tr", true);
		setResult(102, in);
		finish();
	}

	/**
	 * Loads departure weather into the given views. Any city name containing 北京 or 上海 is reduced
	 * to exactly that name before the lookup.
	 */
	private void toWeather(String city,
						   final TextView tv, final ImageView iv, final String flightName) {
		if (city.contains("北京")) {
			city = "北京";
		} else if (city.contains("上海")) {
			city = "上海";
		}
		BaiduWeatherUtils.getWeather(city, new BaiduWeatherUtils.WeatherRequestCallBack() {

			@Override
			public void onSuccess(BaiduWeatherResponse weatherResponse) {
				String temperature = "", ImageUrl = "";// 声明温度，天气
				int sizes = 0;
				// A null result list gives zero iterations, leaving temperature and image URL
				// empty, so the label reads "name:".
				if (weatherResponse.getResults() == null) {
					sizes = 0;
				} else {
					sizes = weatherResponse.getResults().size();
				}
				// Iteration i reads weather entry i of result i, and each pass overwrites the
				// previous one, so the shown values come from the last result.
				for (int i = 0; i < sizes; i++) {
					temperature = weatherResponse.getResults().get(i).getWeather_data().get(i).getTemperature();
					ImageUrl = weatherResponse.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
				}
				tv.setText(flightName + ":" + temperature);
				VeApplication.getBitmapUtil().display(iv, ImageUrl);
			}
		});
	}

	/**
	 * Same lookup and display rules as toWeather, used for the arrival city.
	 */
	private void foWeather(String city, final TextView tv,
						   final ImageView iv, final String flightname) {
		if (city.contains("北京")) {
			city = "北京";
		} else if (city.contains("上海")) {
			city = "上海";
		}
		BaiduWeatherUtils.getWeather(city, new BaiduWeatherUtils.WeatherRequestCallBack() {

			@Override
			public void onSuccess(BaiduWeatherResponse weatherResponse) {
				String temperature = "", ImageUrl = "";// 声明温度，天气
				int sizes = 0;
				if (weatherResponse.getResults() == null) {
					sizes = 0;
				} else {
					sizes = weatherResponse.getResults().size();
				}
				for (int i = 0; i < sizes; i++) {
					temperature = weatherResponse.getResults().get(i)
							.getWeather_data().get(i).getTemperature();
					ImageUrl = weatherResponse.getResults().get(i)
							.getWeather_data().get(i).getDayPictureUrl();
				}
				tv.setText(flightname + ":" + temperature);
				VeApplication.getBitmapUtil().display(iv, ImageUrl);
			}
		});
	}
	/**
	 * One request object is shared by every load; each call overwrites its flight number and date
	 * before serializing.
	 */
	private GetB2GFlightScheduleRequest request = new GetB2GFlightScheduleRequest();
	/**
	 * 航班动态
	 */
	private void getFlightdynameicsInfo(final String flightNo, final String time) {
		request.setFlightValue(flightNo);
		request.setFlightDate(time);
		new ProgressDialog(this).startNetWork(new RequestForJson().getB2GFlightSchedule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				Log.i("_", "getFlightdynameicsInfo" + json);
				// Stored in the field even when unsuccessful, so a later follow uses whatever the
				// last load returned.
				response = PraseUtils.parseJson(json, GetB2GFlightScheduleResponse.class);
				 if (response.isSuccess()) {
					 // 0 is View.VISIBLE; SetFlightDynamicsValue may hide the button again
					 // according to flight status.
					 sub_info.setVisibility(0);
					 SetFlightDynamicsValue(response);
					cel.setSuccessViewShow();
				 }else{
					 // The reply's rtp text appears both in the failure view and as a toast.
					 cel.setFailViewShow(response.getRtp());
					 ToastUtils.Toast_default(response.getRtp());
				 }
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Network failures show a fixed string resource rather than the server message.
				Log.i("-", "关注航班动态errorLOG" + msg);
				cel.setFailViewShow(getResources().getString(R.string.flight_interneterror));
			}
		});

	}

	@SuppressLint("DefaultLocale")
	private void SetFlightDynamicsValue(GetB2GFlightScheduleResponse response) {
		List<FlightData> flightList = response.getFdts();
		flighdynamiInfo_topview.setTitle(cityCompose.getFlightCity(flightList.get(0).getDcd()).getCityName() + "—>" + cityCompose.getFlightCity(flightList.get(0).getAcd()).getCityName());//出发城市－>到达城市
		ll_flight_dynamic.removeAllViews();
		for (int i = 0; i < flightList.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_flight_dynamicinfo, null);
			ImageView iv_icon_info = (ImageView) view.findViewById(R.id.iv_icon_info);
			TextView tv_airline_company_info = (TextView) view.findViewById(R.id.tv_airline_company_info);
			TextView tv_flight_number_info = (TextView) view.findViewById(R.id.tv_flight_number_info);
			TextView tv_data_info = (TextView) view.findViewById(R.id.tv_data_info);
			TextView to_airport_info = (TextView) view.findViewById(R.id.to_airport_info);
			TextView fo_airport_info = (TextView) view.findViewById(R.id.fo_airport_info);
			TextView punctuality_rate_info = (TextView) view.findViewById(R.id.punctuality_rate_info);
			TextView flight_status_info = (TextView) view.findViewById(R.id.flight_status_info);
			TextView actual_time_info = (TextView) view.findViewById(R.id.actual_time_info);
			TextView estimate_time_info = (TextView) view.findViewById(R.id.estimate_time_info);
			TextView plan_time_info = (TextView) view.findViewById(R.id.plan_time_info);
			TextView time_arrive_info = (TextView) view.findViewById(R.id.time_arrive_info);
			TextView to_weather_info = (TextView) view.findViewById(R.id.to_weather_info);
			TextView of_weather_info = (TextView) view.findViewById(R.id.of_weather_info);
			ImageView tocityimage = (ImageView) view.findViewById(R.id.tocityimage);
			ImageView focityimage = (ImageView) view.findViewById(R.id.focityimage);
			TextView to_city = (TextView) view.findViewById(R.id.to_city);
			TextView fo_city = (TextView) view.findViewById(R.id.fo_city);
			// The airline code is the first two characters of the flight number, so "CA1234" gives
			// "CA" and the icon name "air_line_ca". Flight numbers need at least two characters.
			String sa = flightList.get(i).getFno().substring(0, 2);
			SetViewUtils.set_img_icon(this, iv_icon_info, "air_line_" + sa.toLowerCase());// 设置动态-航空公司图标
			SetViewUtils.setView(tv_airline_company_info, cityCompose.getAirComp(sa));// 设置动态-航空公司名称
			SetViewUtils.setView(tv_flight_number_info, flightList.get(i).getFno());// 设置动态-航班编号
			SetViewUtils.setView(tv_data_info, flightList.get(i).getFdt());// 设置动态－日期
			SetViewUtils.setView(to_airport_info, cityCompose.getAirport(flightList.get(i).getDcd()));// 出发机场值
			SetViewUtils.setView(fo_airport_info, cityCompose.getAirport(flightList.get(i).getAcd()));// 到达机场值
			// The first match wins: empty dst means normal, dst "0" on time and dst "1" delayed.
			// Only then is fst "4" checked for cancelled, and if nothing matches the label keeps
			// its layout text.
			if (StringUtils.isEmpty(flightList.get(i).getDst())) {// 设置航班
				punctuality_rate_info.setText("(正常)");
			} else if ("0".equals(flightList.get(i).getDst())) {
				punctuality_rate_info.setText("(准点)");
			} else if ("1".equals(flightList.get(i).getDst())) {
				punctuality_rate_info.setText("(延误)");
			} else if ("4".equals(flightList.get(i).getFst())) {
				punctuality_rate_info.setText("(取消)");
			}
			flight_status_info.setText(FlightDynamicsUtils.FlightStatus(flightList.get(i).getFst()));// 航班状态
			// Missing times show placeholders; actual takeoff uses "-- --", the others "--:--".
			actual_time_info.setText(StringUtils.isEmpty(flightList.get(i).getRts()) ? "-- --" : flightList.get(i).getRts());// 实际起飞时间
			estimate_time_info.setText(StringUtils.isEmpty(flightList.get(i).getRte()) ? "--:--" : flightList.get(i).getRte());// 预计降落时间
			plan_time_info.setText(StringUtils.isEmpty(flightList.get(i).getPts()) ? "--:--" : flightList.get(i).getPts());
			time_arrive_info.setText(StringUtils.isEmpty(flightList.get(i).getPte()) ? "--:--" : flightList.get(i).getPte());

			SetViewUtils.setView(to_city, cityCompose.getFlightCity(flightList.get(i).getDcd()).getCityName());//出发城市
			SetViewUtils.setView(fo_city, cityCompose.getFlightCity(flightList.get(i).getAcd()).getCityName());	//到达城市

			// Arrival weather goes to the of_/fo views and departure weather to the to_ views;
			// both lookups report back later through their callbacks.
			foWeather(cityCompose.getFlightCity(flightList.get(i).getAcd()).getCityName(), of_weather_info,
					focityimage, cityCompose.getFlightCity(flightList.get(i).getAcd()).getCityName());
			toWeather(cityCompose.getFlightCity(flightList.get(i).getDcd()).getCityName(), to_weather_info,
					tocityimage, cityCompose.getFlightCity(flightList.get(i).getDcd()).getCityName());

			ll_flight_dynamic.addView(view);
			// Visibility is reset on every row, so the last flight decides: the button shows only
			// for fst "0", "1" or "2". For example, rows with fst "0" then "3" leave it hidden.
			if ("0".equals(flightList.get(i).getFst()) || "1".equals(flightList.get(i).getFst()) || "2".equals(flightList.get(i).getFst())) {
				sub_info.setVisibility(View.VISIBLE);
			} else {
				sub_info.setVisibility(View.GONE);
			}
		}
	}
}
