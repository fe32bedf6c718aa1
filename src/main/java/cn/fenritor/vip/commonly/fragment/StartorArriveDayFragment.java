/*
 * Holds a departure date and a return date for a search form, shows them on two bar buttons, and
 * lets the user change either one through CalendarActivity. Defaults come from the shared
 * CacheFlightData fields when type is 0 and a cached start date exists; otherwise initDateData
 * derives them from today and, for type 0, writes them back to the cache. Every picked or injected
 * date goes through upFromAndToDate, which moves the return date to the day after departure when
 * DateUtils.CheckDates rejects the pair. onResume rebuilds the defaults after the day changes, and
 * callers read the result through getStartData and getArriveData.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.utils.DateUtils;
import cn.fenritor.vip.commonly.utils.LundarAndSolar;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.library.customview.button.BarButton;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

@SuppressLint({ "NewApi", "ValidFragment" })
public class StartorArriveDayFragment extends BaseFragment implements View.OnClickListener {
	// Only type 0 reads and writes the CacheFlightData dates, and refreshControldayshow can hide
	// the return date only for types 0 and 3.
	private int type;
	private CommonFragmentInterface fragmentinterface;
	
	private BarButton from_date;
	private BarButton to_date;
	private ImageView search_to_date_line;

	// The day captured in onViewCreated, and again after a refresh in onResume, so a later resume
	// can tell whether the current day has changed.
	private String initdateshort;
	private String startDate;
	private String arriveDate;
	public StartorArriveDayFragment(int type,
			CommonFragmentInterface commonFragmentInterface) {
		this.type = type;
		this.fragmentinterface = commonFragmentInterface;
	}

	// An instance built here keeps type at 0 and the interface null, so it behaves as type 0.
	public StartorArriveDayFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightstartorarrivedayfragment,container, false);
		from_date = (BarButton) view.findViewById(R.id.flight_search_from_date);
		to_date = (BarButton) view.findViewById(R.id.flight_search_to_date);
		search_to_date_line = (ImageView) view.findViewById(R.id.flight_search_to_date_line);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// This must be set before any onResume comparison, and initDay must fill the buttons
		// before the click listeners go live.
		initdateshort=VeDate.getStringDateShort();
		initDay();
		from_date.setOnClickListener(this);
		to_date.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		String date=VeDate.getStringDateShort();
		// The defaults are rebuilt only when CheckDates rejects (today, initdateshort) and accepts
		// (startDate, today); otherwise the dates the user chose stay as they are.
		boolean isInitDate=DateUtils.CheckDates(date, initdateshort);
		if (!isInitDate) {
			isInitDate=DateUtils.CheckDates(startDate, date);
			if (isInitDate) {
				initdateshort=date;
				initDateData();
				
				from_date.setValue(VeDate.getHotelDate(startDate, false));
				to_date.setValue(VeDate.getHotelDate(arriveDate, false));
			}
		}
		super.onResume();
	}
	
	/**
	 * 初始化出发和返回日期，类型为0且有缓存时取缓存日期
	 */
	private void initDay(){
		// Only startdate is null-checked, and arrivedate is copied as it stands.
		if(CacheFlightData.startdate!=null&&type==0){
			startDate = CacheFlightData.startdate;
			arriveDate = CacheFlightData.arrivedate;
		}else{
			initDateData();
		}
		from_date.setValue(VeDate.getHotelDate(startDate, false));
		to_date.setValue(VeDate.getHotelDate(arriveDate, false));
	}
	
	
	private void initDateData(){
		// For example, today 2024-05-10 gives a start of 2024-05-11. The return date is 2024-05-12
		// outside the festival window and today plus 3, 2024-05-13, inside it.
		startDate = VeDate.getNextDay(VeDate.getStringDateShort(), "1");
		if(check_data_Spring_Festival()){
			arriveDate = VeDate.getNextDay(VeDate.getStringDateShort(), "3");
		}else{
			arriveDate = VeDate.getNextDay(startDate, "1");
		}
		if(type==0){
			CacheFlightData.startdate=startDate;
			CacheFlightData.arrivedate=arriveDate;
		}
	}
	
	// Call this after CacheFlightData.flighttravle_type changes and only after onCreateView,
	// because it touches the bound views.
	public void refreshControldayshow(){
		// 根据行程类型控制返回日期的显示
		if (CacheFlightData.flighttravle_type == 1&&(type==0||type==3)) {
			to_date.setVisibility(View.GONE);
			search_to_date_line.setVisibility(View.GONE);
		} else {
			to_date.setVisibility(View.VISIBLE);
			search_to_date_line.setVisibility(View.VISIBLE);
		}
	}
	
	// Blank input is ignored, and any correction of the return date caused by a new departure
	// happens without a toast.
	public void setstartdate(String startdate){
		if (!TextUtils.isEmpty(startdate)) {
			startDate = startdate;
			from_date.setValue(VeDate.getHotelDate(startDate, false));
			upFromAndToDate(false);
		}
	}
	// A return date that upFromAndToDate rejects is replaced by the day after departure and
	// reported with a toast.
	public void setArriveDate(String arrivedate){
		if (!TextUtils.isEmpty(arrivedate)) {
			arriveDate = arrivedate;
			to_date.setValue(VeDate.getHotelDate(arriveDate, false));
			upFromAndToDate(true);
		} 
	}
	/**
	 * 判断当前日期是否在春节前16天至春节后24天之间
	 */
	private boolean check_data_Spring_Festival() {
		String nowDate = VeDate.getStringDateShort();
		// This expects the short date to start with the year before the first "-".
		int year = Integer.parseInt(nowDate.split("-")[0]);
		// Lunar month 1 day 1 gives the solar date of this year's Spring Festival, which anchors
		// the window from 16 days before to 24 days after.
		String yearNewDate = LundarAndSolar.sCalendarLundarToSolar(year, 1, 1);
		String fastDate_spring = VeDate.getNextDay(yearNewDate, "-16");// 春节前16天
																// 春节后24天

		String lastDate_spring = VeDate.getNextDay(yearNewDate, "24");
		return VeDate.checkDateInScope(fastDate_spring, lastDate_spring, nowDate);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String back_date;
		// A null result Intent skips both cases.
		if(data!=null){
		switch (requestCode) {
		// 102 and 103 are the request codes onClick uses for the departure and return pickers.
		case 102:
			back_date = data.getStringExtra("CHOOSE_DATE");
			if (StringUtils.isNotBlank(back_date)) {
				startDate = back_date;
				from_date.setValue(VeDate.getHotelDate(startDate, false));
				upFromAndToDate(false);
			}
			break;
		case 103:
			back_date = data.getStringExtra("CHOOSE_DATE");
			if (StringUtils.isNotBlank(back_date)) {
				arriveDate = back_date;
				to_date.setValue(VeDate.getHotelDate(arriveDate, false));
				upFromAndToDate(true);
			}
			break;

		default:
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// If CheckDates rejects the pair, the return date becomes start plus one day. For example, a
	// start of 2024-05-20 with a return of 2024-05-18 becomes a return of 2024-05-21.
	public void upFromAndToDate(boolean isToast) {
		if (!DateUtils.CheckDates(startDate, arriveDate)) {
			arriveDate = VeDate.getNextDay(startDate, "1");
			to_date.setValue(VeDate.getHotelDate(arriveDate, false));
			if(isToast)
			ToastUtils.Toast_default("返回日期不能小于出发日期");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_search_from_date:
			Intent i = new Intent(v.getContext(),CalendarActivity.class);
			Bundle bundle =new Bundle();
			// The picker receives the current value under "DATE", and its choice comes back under
			// "CHOOSE_DATE" in onActivityResult.
			bundle.putString("DATE", startDate);
			bundle.putString("TITEL_VALUE", "出发日期");
			i.putExtras(bundle);
			startActivityForResult(i, 102);
			break;
		case R.id.flight_search_to_date:
			Intent ii = new Intent(v.getContext(),CalendarActivity.class);
			Bundle bundle1 =new Bundle();
			bundle1.putString("DATE", arriveDate);
			bundle1.putString("TITEL_VALUE", "返回日期");
			ii.putExtras(bundle1);
			startActivityForResult(ii, 103);
			break;
		}
	}

	// This returns whatever date the field holds, including one changed by onResume or by
	// upFromAndToDate.
	public String getStartData() {
		return startDate;
	}

	public String getArriveData() {
		return arriveDate;
	}
}
