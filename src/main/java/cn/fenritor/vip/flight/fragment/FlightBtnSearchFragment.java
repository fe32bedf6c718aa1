/*
 * Builds flight search requests from the host activity's city, date and travel-type fragments and
 * opens FlightTicketListingActivity. The constructor's type picks the host: 0 reads from
 * FlightTicketSearchActivity, 1 from FlightOrderEndorseSearchActivity. CacheFlightData.isEndorse
 * separately decides whether the original cabin, discount and airline are copied from the endorse
 * activity. checkSearchTicketRequest must run first because it fills the city, date and
 * travel-type fields that doSearchFlight reads. Requests reach the listing screen through
 * CacheFlightData static fields rather than the intent: the outbound one every time, and a
 * reversed return one when flighttravle_type is 2.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.DateUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.request.FlightSearchRequest;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseSearchActivity;
import cn.fenritor.vip.flight.ui.FlightTicketListingActivity;
import cn.fenritor.vip.flight.ui.FlightTicketSearchActivity;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.voice.VoiceDialog;
import cn.fenritor.vip.library.customview.voice.entity.VoiceData;
import cn.fenritor.vip.library.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 查询
 * 
 */
@SuppressLint("ValidFragment")
public class FlightBtnSearchFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.flight_search_voice)
	ImageButton flight_search_voice;
	@ViewInject(R.id.flightsearch_submit)
	SubmitButton flightsearch_submit;

	private CityContent departCityContent;// 出发地城市信息
	private CityContent arriveCityContent;// 目的地城市信息
	private String startData;// 出发日期
	private String arriveData;// 返回日期
	private int travelType;// 出行类型
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private int type;//type=0为首页展示，type=1为机票改签

	public FlightBtnSearchFragment(int type) {
		super();
		this.type  = type;
	}

	public FlightBtnSearchFragment() {
	}

	/** 创建View */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightbtnsearchfragment,
				container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	/** 页面控件初始化 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		flightsearch_submit.setOnClickListener(this);
		flight_search_voice.setOnClickListener(this);
		// In the endorse flow voice input is hidden from the start.
		if (type == 1) {
			flight_search_voice.setVisibility(View.GONE);
		}
		 

		super.onViewCreated(view, savedInstanceState);
	}

	/** 按钮事件处理 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.flightsearch_submit:// 点击查询
			 doSearchFlight();
			break;
		case R.id.flight_search_voice:// 语音输入
			new VoiceDialog(getActivity(), 1,
					new VoiceDialog.VoiceResultListener<VoiceResult>() {
						@Override
						public void onSuccess(VoiceResult response) {
							ArrayList<VoiceData> voiceDatas = response
									.getVoiceDatas();
							// Only the first recognised result is used; a null or empty list does
							// nothing and shows no message.
							if (voiceDatas!=null&&voiceDatas.size()>0) {
								VoiceData voiceData = voiceDatas.get(0);
								String depName = voiceData.getDepName();
								String depCode = voiceData.getDepCode();
								String arrName = voiceData.getArrName();
								String arrCode = voiceData.getArrCode();
								String date = voiceData.getDate();
								CityContent depcityContent = new CityContent();
								depcityContent.setCityName(depName);
								depcityContent.setCityCode(depCode);
								CityContent arriveContent = new CityContent();
								arriveContent.setCityName(arrName);
								arriveContent.setCityCode(arrCode);
								
								// All five fields must be non-empty. The date is set before the
								// cities, and then the regular search runs, so the same validation
								// applies.
								if (!TextUtils.isEmpty(depName) && !TextUtils.isEmpty(depCode)
										&& !TextUtils.isEmpty(arrName) && !TextUtils.isEmpty(arrCode)
										&& !TextUtils.isEmpty(date)) {
									((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.setstartdate(date);
									((FlightTicketSearchActivity) getActivity()).cityFragment.setStartCity(depcityContent);
									((FlightTicketSearchActivity) getActivity()).cityFragment.setArriveCity(arriveContent);
									doSearchFlight();
								} else {
									ToastUtils.Toast_default("语音信息有误,请重新输入!");
								}

							}

						}
					}).showVoiceDialog();

			break;

		default:
			break;
		}

	}

	/** 查询信息处理并打包发送参数 */
	private void doSearchFlight() {
		FlightSearchRequest searchticketrequest = new FlightSearchRequest();
		// The request object is created before validation; when validation fails it is dropped and
		// nothing is cached or launched.
		if (!checkSearchTicketRequest()) {
			return;
		}

		searchticketrequest.setDepartCity(departCityContent.getCityCode());
		searchticketrequest.setArrivalCity(arriveCityContent.getCityCode());
		searchticketrequest.setDepartDate(startData);
		// The dates are cached next to the request for later screens.
		CacheFlightData.startdate = startData;
		CacheFlightData.arrivedate = arriveData;

		// travelType is sent as its decimal string, e.g. 1 becomes "1"; the sort type is fixed to
		// "2".
		searchticketrequest.setCllx(travelType + "");
		searchticketrequest.setSortType("2");
		if (CacheFlightData.isEndorse) {
			searchticketrequest.setOriginalCabin(((FlightOrderEndorseSearchActivity) getActivity()).gocab);
			searchticketrequest.setOriginalDiscount(((FlightOrderEndorseSearchActivity) getActivity()).godis);
			searchticketrequest.setAirways(((FlightOrderEndorseSearchActivity) getActivity()).gohs);
		} else {
			// cabincodescreen holds comma-joined codes written by the cabin choose fragment's
			// refreshCabinNameViewShow; while it is null or empty no cabin filter is sent.
			if (!TextUtils.isEmpty(cabincodescreen)) {
				searchticketrequest.setCabinType(cabincodescreen);
			}
		}

		// Employee rank is attached only for travel type 1.
		if (travelType ==1 ) {
			searchticketrequest.setEmployeesRank(DataCache.empLv);
		}

		CacheFlightData.goSearchRequest = searchticketrequest;
		// Round trip: the return leg swaps the depart and arrival city codes and departs on the
		// return date.
		if (CacheFlightData.flighttravle_type == 2) {
			FlightSearchRequest backsearchticketrequest = new FlightSearchRequest();
			backsearchticketrequest.setDepartCity(arriveCityContent.getCityCode());
			backsearchticketrequest.setArrivalCity(departCityContent.getCityCode());
			backsearchticketrequest.setDepartDate(arriveData);
			backsearchticketrequest.setCllx(travelType + "");
			backsearchticketrequest.setSortType("2");
			if (CacheFlightData.isEndorse) {
				backsearchticketrequest.setOriginalCabin(((FlightOrderEndorseSearchActivity) getActivity()).backcab);
				backsearchticketrequest.setOriginalDiscount(((FlightOrderEndorseSearchActivity) getActivity()).backdis);
				backsearchticketrequest.setAirways(((FlightOrderEndorseSearchActivity) getActivity()).backhs);
			} else {
				if (!TextUtils.isEmpty(cabincodescreen)) {
					backsearchticketrequest.setCabinType(cabincodescreen);
				}
			}

			CacheFlightData.backSearchRequest = backsearchticketrequest;

			// The request is already stored in CacheFlightData by reference, so setting the rank
			// after caching still reaches the cached object.
			if (travelType ==1 ) {
				backsearchticketrequest.setEmployeesRank(DataCache.empLv);
			}
		}

		// Only the home-page flow (type 0) saves the chosen cities through the city fragment.
		if (type == 0) {
			((FlightTicketSearchActivity) getActivity()).cityFragment.saveCityData();
		}
		Intent intent = new Intent(getActivity(), FlightTicketListingActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Comma-joined cabin codes pushed in by the cabin choose fragment; null until that fragment
	 * sets it.
	 */
	public String cabincodescreen;

	/** 查询条件数据处理检查 */
	private boolean checkSearchTicketRequest() {
		// Copies every input into this fragment's fields; in the endorse flow the travel type
		// comes from DataCache.searchType instead of a travel fragment.
		if (type == 0) {
			travelType = ((FlightTicketSearchActivity) getActivity()).travelFragment.getTravelType();
			departCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.getStartData();
			arriveData = ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.getArriveData();

		} else {
			travelType = DataCache.searchType;
			departCityContent = ((FlightOrderEndorseSearchActivity) getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightOrderEndorseSearchActivity) getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightOrderEndorseSearchActivity)  getActivity()).dayfragment.getStartData();
			arriveData = ((FlightOrderEndorseSearchActivity)  getActivity()).dayfragment.getArriveData();
		}
		// Compares city codes, not names, so two cities sharing a code are rejected.
		if (departCityContent.getCityCode().equals(
				arriveCityContent.getCityCode())) {
			ToastUtils.Toast_default("出发城市和到达城市不能相同");
			return false;
		}
		// Fails with a toast when DateUtils.CheckDates rejects the depart/return pair.
		if (!DateUtils.CheckDates(startData,arriveData)) {
			ToastUtils.Toast_default("出发日期不能大于返回日期");
			return false;
		}

		if(!CacheFlightData.isEndorse){
			((FlightTicketSearchActivity)getActivity()).travelFragment.getContact();
		}
		
			
		// 如果是国内公务/公商旅的是否需要选择出行人
		if (!CacheFlightData.isEndorse &&(1 ==travelType) ) {
			// For travel type 1 outside the endorse flow, an empty DataCache.flightContacts blocks
			// the search unless the stored company id equals one fixed code.
			if (DataCache.flightContacts.size() == 0 ) {
				if(!"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
					ToastUtils.Toast_default("请选择出行人员");
					return false;
				}
			}
		} 

		return true;
	}

	/***
	 * 刷新页面显示
	 */
	public void refreshViewShow() {
		// Voice input is shown only for one-way trips.
		if (CacheFlightData.flighttravle_type == 1) {
			flight_search_voice.setVisibility(View.VISIBLE);
		} else {
			flight_search_voice.setVisibility(View.GONE);
		}
	}
}
