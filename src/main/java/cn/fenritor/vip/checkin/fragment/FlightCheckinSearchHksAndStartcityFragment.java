/*
 * Lets the user pick an airline and a departure city for a flight check-in search, and holds both
 * picks for the hosting FlightCheckInSearchActivity to read back. When the view is created, both
 * picks are prefilled from the activity's airways request if one exists; otherwise device location
 * is started and its result fills the city. The airline picker uses a response that
 * refreshHkGsData must supply first. The city picker fetches the cities for the chosen airline,
 * opens CityListActivity, and takes the chosen city back in onActivityResult.
 */
package cn.fenritor.vip.checkin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.checkin.adapter.FlightGetCheckinAirwaysAdapter;
import cn.fenritor.vip.checkin.request.FlightGetCheckinCitysRequest;
import cn.fenritor.vip.checkin.request.FlightGetCheckinCitysResponse;
import cn.fenritor.vip.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.vip.checkin.response.FlightCheckinAirwaysDataInfo;
import cn.fenritor.vip.checkin.response.FlightCheckinCitysDataInfo;
import cn.fenritor.vip.checkin.response.FlightGetCheckinAirwaysResponse;
import cn.fenritor.vip.checkin.ui.FlightCheckInSearchActivity;
import cn.fenritor.vip.commonly.activity.CityListActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.response.LocateCityResponse;
import cn.fenritor.vip.commonly.utils.PinYinUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class FlightCheckinSearchHksAndStartcityFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral)
	LinearLayout					citys_lineral;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv)
	TextView						citys_tv;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral)
	LinearLayout					hkgs_lineral;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv)
	TextView						hkgs_tv;
	/**
	 * Airline list handed in through refreshHkGsData; while it is null, tapping the airline row
	 * only shows a toast.
	 */
	private FlightGetCheckinAirwaysResponse	citysresponse;
	@ViewInject(R.id.city_list_location_load)
	ImageView						location_load;
	/**
	 * Current departure city, set by prefill, by the location callback or by the picker result; it
	 * stays null until one of these runs.
	 */
	private CityContent				flightCheckinCitysDataInfo;
	/**
	 * Selected airline; the city list request is keyed on its code, so the city row refuses to
	 * open while this is null.
	 */
	private FlightCheckinAirwaysDataInfo	hkgscurreninfo;
	/**
	 * List position of the last airline picked in the dialog; -1 means none picked yet, so the
	 * first pick always clears every checked flag.
	 */
	private int						hkgscurrentindex	=-1;
	/**
	 * Request code used to match the CityListActivity result in onActivityResult.
	 */
	private static final int		CiTYREQUESTCODE		=0x00;
	/**
	 * Spinner animation for the location icon; it is created only when location starts, so every
	 * cancel checks it for null.
	 */
	private ObjectAnimator	ob;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewall = inflater.inflate(R.layout.flightcheckinsearchhksandstartcityfragment, container, false);
		ViewUtils.inject(this, viewall);
		return viewall;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The cast means this fragment only works inside FlightCheckInSearchActivity; any other
		// host throws ClassCastException here.
		FlightGetFlightFromAirwaysRequest airwaysRequest = ((FlightCheckInSearchActivity)getActivity()).airwaysRequest;
		if (airwaysRequest != null) {
			FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(airwaysRequest.getFromCity());
			// Falls back to the raw city code as the display name when the code is not in the
			// flight city cache.
			String cityName = flightCity == null ? airwaysRequest.getFromCity() : flightCity.getCityName();
			CityContent cityContent = new CityContent();
			cityContent.setCityName(cityName);
			cityContent.setCityCode(airwaysRequest.getFromCity());
			flightCheckinCitysDataInfo = cityContent;
			FlightCheckinAirwaysDataInfo airwaysDataInfo = new FlightCheckinAirwaysDataInfo();
			String airComp = CacheFlightCityCompose.getInstance().getAirComp(airwaysRequest.getAirways());
			airwaysDataInfo.setAwy(airwaysRequest.getAirways());
			airwaysDataInfo.setAwn(airComp);
			airwaysDataInfo.setIschecked(true);
			hkgscurreninfo = airwaysDataInfo;
			refreHkgsViewShow();
		} else {
		// Location runs only if the application's location client exists; otherwise the failure
		// text is shown at once.
		if(VeApplication.mLocationClient != null){
			location_load.setVisibility(View.VISIBLE);
			SetViewUtils.setView(citys_tv, "正在定位...");
			// A 0 to 360 degree rotation every 500 ms, repeated forever with a linear
			// interpolator, gives a steady spin until initLocalFailViewShow or
			// refreshCitysViewShow cancels it.
			ob = ObjectAnimator.ofFloat(location_load, "rotation", 0f, 360f);
			ob.setRepeatCount(ObjectAnimator.INFINITE);
			ob.setInterpolator(new LinearInterpolator());
			ob.setDuration(500);
			ob.start();
		VeApplication.doLocation(new MemberLoginLogic.RequestCallBack() {
				@Override
				public void execut(boolean isSuccess) {
					if (isSuccess) {
						getLocalCity();
					} else {
						initLocalFailViewShow();
					}
				}
			});
		}else {
			initLocalFailViewShow();
		}
		}
		// In the location branch the city is still null here, so this does nothing; the city
		// appears later from getLocalCity.
		refreshCitysViewShow();
		hkgs_lineral.setOnClickListener(this);
		citys_lineral.setOnClickListener(this);
	}

	protected void getLocalCity() {
		CommonlyLogic.getCurrentCity(getActivity(), new HotelLogic.LocationCityCallBack() {
			@Override
			public void execut(boolean isSuccess, LocateCityResponse response) {
				// The callback can arrive after the activity has gone, so that case is handled
				// like a failed lookup.
				if (!isSuccess || getActivity() == null || getActivity().isFinishing()) {
					initLocalFailViewShow();
					return;
				}
				CacheFlightCityCompose flighCache = new CacheFlightCityCompose();
				String areaCode = response.getAcd();
				if (!TextUtils.isEmpty(areaCode)) {
					FlightCity flightCity = flighCache.getFlightCity(areaCode);
					if (flightCity != null) {
						// The cached city is converted for display, and the located area code is
						// stored as its airport code.
						flightCheckinCitysDataInfo = flightCity.changeTo();
						flightCheckinCitysDataInfo.setAirport(areaCode);
						refreshCitysViewShow();
					}
				}else{
					initLocalFailViewShow();
				}
			}
		});
	}

	/**
	 * Stops the spinner, hides the icon and shows the failure text; ob is null when location never
	 * started.
	 */
	protected void initLocalFailViewShow() {
		if(ob != null){
			ob.cancel();
		}
		location_load.setVisibility(View.GONE);
		SetViewUtils.setView(citys_tv, "定位失败!");
	}

	/**
	 * Only stores the response; the dialog reads its airline list each time it is opened.
	 */
	public void refreshHkGsData(FlightGetCheckinAirwaysResponse citysresponse) {
		this.citysresponse = citysresponse;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral:
			if (citysresponse==null) {
				ToastUtils.Toast_default("航空公司数据接收失败!");
				return;
			} else {
				showHkgsPopWindow();
			}
			break;
		case R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral:
			if (hkgscurreninfo==null) {
				ToastUtils.Toast_default("请先选择航空公司!");
				return;
			}
			getRequestCityData();
			break;
		default:
			break;
		}
	}

	private void getRequestCityData() {
		FlightGetCheckinCitysRequest checkinCitysRequest = new FlightGetCheckinCitysRequest();
		checkinCitysRequest.setAirways(hkgscurreninfo.getAwy());
		// The request body is XML built from the selected airline code; ProgressDialog runs the
		// call and hands the JSON to onSuccess.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().getCheckinCitys(checkinCitysRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				FlightGetCheckinCitysResponse parseJson = PraseUtils.parseJson(json, FlightGetCheckinCitysResponse.class);
				// An unsuccessful or empty response returns without opening the picker, and
				// onFailure is empty, so in those cases the user sees no message.
				if (!parseJson.isSuccess()) {
					return null;
				}
				List<FlightCheckinCitysDataInfo> ctys = parseJson.getCtys();
				if (ctys == null || ctys.size() <=0) {
					return null;
				}
				Intent intent = new Intent(FlightCheckinSearchHksAndStartcityFragment.this.getActivity(), CityListActivity.class);
				ArrayList<CityContent> cityContents = new ArrayList<CityContent>();
				// Each city is mapped so that null fields become empty strings: the station name
				// goes into the jianpin field, the pinyin without spaces becomes the English name,
				// and the city code becomes the airport. The first letter is the first character
				// of the full pinyin, so a pinyin of "shanghai" gives "s".
				for (int i = 0; i < ctys.size(); i++) {
					FlightCheckinCitysDataInfo cityInfo = ctys.get(i);
					CityContent cityContent = new CityContent();
					String cityName = cityInfo.getCnm();
					cityContent.setCityName(cityName ==null ?"":cityName);
					String stationName = cityInfo.getSnm();
					cityContent.setCityJanpin(stationName ==null ?"":stationName);
					String pinYinSource = cityName == null ? "" : cityName;
					String enName = PinYinUtil.getPinYin(pinYinSource.replaceAll(" ", ""));
					cityContent.setCityEName(enName ==null ?"":enName);
					String fullPinYin = PinYinUtil.getPinYin(pinYinSource);
					String spellfirst = TextUtils.isEmpty(fullPinYin) ? "" : fullPinYin.substring(0,1);
					cityContent.setFirstLetter(spellfirst ==null ?"":spellfirst);
					String cityCode = cityInfo.getCcd();
					cityContent.setAirport(cityCode ==null ?"":cityCode);
					cityContent.setGngj("");
					cityContents.add(cityContent);
				}
				Bundle bundle = new Bundle();
				// Passes the mode value, the current city and the built list as extras for
				// CityListActivity.
				bundle.putInt("MODEL", 3);
				bundle.putSerializable("CURRENT_CITY", flightCheckinCitysDataInfo);
				bundle.putSerializable("CHECK_IN_CITY_DATA", cityContents);
				intent.putExtras(bundle);
				// The result returns to onActivityResult under CiTYREQUESTCODE.
				FlightCheckinSearchHksAndStartcityFragment.this.startActivityForResult(intent, CiTYREQUESTCODE);
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog customDialog) {
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked: any non-null data for this request replaces the city with the
		// "cityContent" extra. That city is also stored in shared preferences under
		// "flightCheckinCitysDataInfo".
		if(data !=null){
			switch (requestCode) {
			case CiTYREQUESTCODE:
				flightCheckinCitysDataInfo = (CityContent)data.getSerializableExtra("cityContent");
				SharedPreferencesUtils.putObject("flightCheckinCitysDataInfo", flightCheckinCitysDataInfo);
				refreshCitysViewShow();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * With a null city the view is left as it is, so a running spinner keeps turning.
	 */
	private void refreshCitysViewShow() {
		if (flightCheckinCitysDataInfo !=null) {
			SetViewUtils.setView(citys_tv, flightCheckinCitysDataInfo.getCityName());
			if(ob != null){
				ob.cancel();
			}
			location_load.setVisibility(View.GONE);
		}
	}

	private void showHkgsPopWindow() {
		// The adapter wraps this same list, so toggling the flags below and calling
		// notifyDataSetChanged moves the check mark.
		final List<FlightCheckinAirwaysDataInfo> airs = citysresponse.getAirs();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchairwaysdata_pop, null);
		ListView pop_lv = (ListView)view.findViewById(R.id.flightcheckinsearchairwaysdata_pop_lv);
		View dismissview = view.findViewById(R.id.flightcheckinsearchairwaysdata_pop_dismissview);
		final FlightGetCheckinAirwaysAdapter citysAdapter = new FlightGetCheckinAirwaysAdapter(getActivity(), airs);
		pop_lv.setAdapter(citysAdapter);
		final Dialog customDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		customDialog.setContentView(view);
		// The dialog fills the screen, is anchored to the bottom, and uses the dialog window
		// animation.
		WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
		attributes.width =WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height =WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		customDialog.getWindow().setAttributes(attributes);
		customDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// Tapping the dismiss area closes the dialog and keeps the current selection.
		dismissview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Flags are cleared only when a different row is tapped. For example, after row 2
				// a tap on row 5 clears every flag and checks row 5, while tapping row 2 again
				// just sets it checked once more.
				if(hkgscurrentindex != position){
					for (int i = 0; i < airs.size(); i++) {
						FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo = airs.get(i);
						if (flightCheckinAirwaysDataInfo.isIschecked()) {
							flightCheckinAirwaysDataInfo.setIschecked(false);
						}
					}
				}
				hkgscurrentindex = position;
				hkgscurreninfo =airs.get(position);
				hkgscurreninfo.setIschecked(true);
				citysAdapter.notifyDataSetChanged();
				customDialog.dismiss();
				refreHkgsViewShow();
			}
		});
		customDialog.show();
	}

	/**
	 * Builds the icon resource name from the lowercased airline code, so "CA" becomes
	 * "air_line_ca". If the lookup or the drawable load throws, the exception is swallowed and the
	 * label is shown without an icon. setBounds is needed because setCompoundDrawables draws using
	 * the drawable's own bounds. The label text is the code followed by the airline name.
	 */
	@SuppressLint("NewApi")
	protected void refreHkgsViewShow() {
		if (hkgscurreninfo !=null) {
			String twozima = hkgscurreninfo.getAwy() == null ? "" : hkgscurreninfo.getAwy();
			String xiaoxie = twozima.toLowerCase();
			String flighticonname = "air_line_" + xiaoxie;
			try {
				int resourceName = SetViewUtils.getResourceName(flighticonname);
				Drawable drawable =getActivity().getResources().getDrawable(resourceName);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				hkgs_tv.setCompoundDrawablePadding(14);
				hkgs_tv.setCompoundDrawables(drawable,null,null,null);
			} catch (Exception e) {
			}
			SetViewUtils.setView(hkgs_tv, twozima + hkgscurreninfo.getAwn());
		}
	}

	/**
	 * Returns the live selection objects, not copies; either can be null if nothing was chosen or
	 * located.
	 */
	public FlightCheckinAirwaysDataInfo getSubmitAirInfo() {
		return hkgscurreninfo;
	}
	public CityContent getSubmitCityInfo() {
		return flightCheckinCitysDataInfo;
	}

}
