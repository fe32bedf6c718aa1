/*
 * Fragment that lets the user pick a departure city, an arrival city and a date, then fetches the
 * flight dynamics for that route and opens the result list. onCreateView seeds the two city codes
 * from FlightDynamicsUtils defaults and the date from today. onClick starts the city picker or the
 * calendar with startActivityForResult, and onActivityResult writes the picked value back into its
 * field and label; for cities it also writes to SharedPreferences. The search button reads toCode,
 * foCode and returnDate at click time, so these three fields are the state every step shares.
 */
package cn.fenritor.vip.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.activity.CityListActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.utils.CalendarAtt;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.vip.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.vip.flightdynamic.ui.FlightDynamicListActivity;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.List;

/**
 * 起降地查询：按出发城市、到达城市和日期查询航班动态（“to”为出发地，“fo”为到达地，与航班动态其他界面一致）
 */
public class FlightFilDownFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request codes for the city picker; onActivityResult uses them to decide whether the picked
	 * city becomes the departure or the arrival.
	 */
	private static final int TO_CITY = 100;
	private static final int FO_CITY = 101;
	/**
	 * Request code for the calendar. It must differ from both city codes, because onActivityResult
	 * tests it first and treats every other code as a city result.
	 */
	private static final int NOW_DATA = 0X86;
	/**
	 * Used only to turn the default city codes into display names for the first labels.
	 */
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	private TextView tv_to_city;
	private TextView tv_fo_city;
	private TextView tv_data;
	/**
	 * Departure city code. It starts from the default and is replaced, and also stored in
	 * SharedPreferences, whenever the user picks a departure city.
	 */
	private String toCode;
	private String foCode;
	/**
	 * Selected flight date as a string, starting at today's short date. It is sent as the query
	 * date and also passed to the list screen.
	 */
	private String returnDate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_flight_fil_down, null);
		view.findViewById(R.id.ll_flight_fil_to_city).setOnClickListener(this);
		view.findViewById(R.id.ll_flight_fil_fo_city).setOnClickListener(this);
		view.findViewById(R.id.ll_flight_fil_data).setOnClickListener(this);
		view.findViewById(R.id.flightfilsheech).setOnClickListener(this);
		tv_to_city = (TextView) view.findViewById(R.id.tv_flight_fil_to_city);
		tv_fo_city = (TextView) view.findViewById(R.id.tv_flight_fil_fo_city);
		tv_data = (TextView) view.findViewById(R.id.tv_flight_fil_data);
		toCode = FlightDynamicsUtils.defaultToCityCode();
		foCode = FlightDynamicsUtils.defaultFoCityCode();
		// When the cache has no city for a code, the label falls back to the raw code.
		tv_to_city.setText(cityName(toCode));
		tv_fo_city.setText(cityName(foCode));
		returnDate = VeDate.getStringDateShort();
		tv_data.setText(returnDate);
		return view;
	}

	/**
	 * Returns the cached city name for the code, or the code itself when the cache has no matching
	 * city.
	 */
	private String cityName(String code) {
		FlightCity city = cityCompose.getFlightCity(code);
		return city == null ? code : city.getCityName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_flight_fil_to_city:
		case R.id.ll_flight_fil_fo_city:
			Intent city = new Intent(getActivity(), CityListActivity.class);
			Bundle cityBundle = new Bundle();
			// MODEL 0 is passed to the city list as is. Both city rows open the same picker and
			// differ only in the request code.
			cityBundle.putInt("MODEL", 0);
			city.putExtras(cityBundle);
			startActivityForResult(city, v.getId() == R.id.ll_flight_fil_to_city ? TO_CITY : FO_CITY);
			break;
		case R.id.ll_flight_fil_data:
			// The calendar gets its settings twice: through this CalendarAtt object and through
			// separate DATE, minDate and maxDate extras.
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(returnDate);
			calendarAtt.setFrom("");
			calendarAtt.setMindate(VeDate.getStringDateShort());
			calendarAtt.setMaxdate("");
			calendarAtt.setObj("");
			Intent i = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("DATE", returnDate);
			// The extras allow a window from 30 days before today to 30 days after, while the
			// CalendarAtt minimum is today itself.
			bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
			bundle.putSerializable("ATT", calendarAtt);
			i.putExtras(bundle);
			startActivityForResult(i, NOW_DATA);
			break;
		case R.id.flightfilsheech:
			getB2GFlightSchedule();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that is closed without a result gives null data, so every field stays as it
		// was.
		if (data == null) {
			return;
		}
		if (requestCode == NOW_DATA) {
			// The calendar result is read under the key constant defined in
			// FlightNumberInquiryFragment, so the calendar must return the date under that same
			// key.
			returnDate = data.getExtras().getString(FlightNumberInquiryFragment.CHOOSE_DATE);
			tv_data.setText(returnDate);
		} else {
			// Any request code other than NOW_DATA is handled as a city result. If cityContent is
			// missing, the current selection is left unchanged.
			CityContent cc = (CityContent) data.getSerializableExtra("cityContent");
			if (cc == null) {
				return;
			}
			if (requestCode == TO_CITY) {
				toCode = cc.getCityCode();
				// Besides the field and the label, the chosen departure code is stored under
				// FLIGHT_NAMIC_TO_CODE; the arrival code below goes under FLIGHT_NAMIC_FO_CODE.
				SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", toCode);
				tv_to_city.setText(cc.getCityName());
			} else if (requestCode == FO_CITY) {
				foCode = cc.getCityCode();
				SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", foCode);
				tv_fo_city.setText(cc.getCityName());
			}
		}
	}

	/**
	 * 按起降地查询：flightValue 为出发地与到达地三字码相连，如 WUHPEK
	 */
	private void getB2GFlightSchedule() {
		// The request is built from the fields as they are at click time, so it carries whatever
		// the latest picker results set.
		GetB2GFlightScheduleRequest request = new GetB2GFlightScheduleRequest();
		request.setFlightDate(returnDate);
		request.setFlightValue(toCode + foCode);
		// ProgressDialog sends the XML form of the request and calls back here; onSuccess parses
		// the JSON reply into GetB2GFlightScheduleResponse.
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getB2GFlightSchedule(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						GetB2GFlightScheduleResponse response = PraseUtils.parseJson(json, GetB2GFlightScheduleResponse.class);
						// On success, the flight list, the two city labels as shown and the date
						// go to FlightDynamicListActivity; otherwise the response's rtp text is
						// shown as a toast.
						if (response.isSuccess()) {
							List<FlightData> ftds = response.getFdts();
							Intent intent = new Intent(getActivity(), FlightDynamicListActivity.class);
							// The cast picks the Serializable overload of putExtra; the list's
							// elements are FlightData, which is Serializable.
							intent.putExtra("ftds", (Serializable) ftds);
							// City names are taken from the labels instead of being looked up
							// again, so the list screen shows exactly the text the user saw.
							intent.putExtra("tocity", tv_to_city.getText().toString());
							intent.putExtra("focity", tv_fo_city.getText().toString());
							intent.putExtra("datatime", returnDate);
							startActivity(intent);
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
	}
}
