/*
 * On creation, starts three requests that do not use each other's results: the full city update,
 * the hot-city list and member account info. The full update sends each category's stored
 * last-update time, or a fixed fallback when none is saved. Its success handler parses on a new
 * thread, stores the non-blank returned times and saves the non-empty airport, hotel and train
 * lists through VeDbUtils. The hot-city reply replaces DataCache lists for flights and hotels, but
 * writes train hot cities to the database. No call in this class stops the service.
 */
package cn.fenritor.vip.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.entity.FlightHotCity;
import cn.fenritor.vip.commonly.entity.HotelCity;
import cn.fenritor.vip.commonly.entity.HotelHotCity;
import cn.fenritor.vip.commonly.entity.TrainCity;
import cn.fenritor.vip.commonly.entity.TrainHotCity;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.index.entity.AirportCity;
import cn.fenritor.vip.index.entity.HotelCityRes;
import cn.fenritor.vip.index.entity.TrainCityRes;
import cn.fenritor.vip.index.request.GetCityRequest;
import cn.fenritor.vip.index.request.GetHotCityRequest;
import cn.fenritor.vip.index.response.CityResponse;
import cn.fenritor.vip.index.response.CityResponseRes;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.response.GetMemberAccountResponse;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class UpdateCityService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GetCityRequest getcr = new GetCityRequest();
		// These keys are written by the success handler below, so each run asks only for changes
		// since the last saved time.
		String airportLastTime = SharedPreferencesUtils
				.get("FLIGHTCITYUPDATETIME");
		String hotelLastTime = SharedPreferencesUtils
				.get("HOTELCITYUPDATETIME");
		String trainLastTime = SharedPreferencesUtils
				.get("TRAINCITYUPDATETIME");
		// isNotBlank rejects null, "" and whitespace. A stored "  " therefore sends the fallback
		// time, which asks for the full set.
		getcr.setAirportLastTime(StringUtils.isNotBlank(airportLastTime)?airportLastTime
				: "2015-10-08 10:35:51");
		getcr.setHotelLastTime(StringUtils.isNotBlank(hotelLastTime)?hotelLastTime
				: "2015-10-08 10:35:51");
		getcr.setTrainLastTime(StringUtils.isNotBlank(trainLastTime)?trainLastTime
				: "2015-10-08 10:35:51");
		new ProgressDialog(UpdateCityService.this, false).startNetWork(
				new RequestForJson().getAllCity(getcr.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(final String json) {
						// Parsing and database writes run on a fresh thread, so onSuccess returns
						// at once and the calling thread is not held by them.
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Any exception, including a missing res, is caught and printed,
								// and the steps after it are skipped.
								try {
									CityResponseRes res = JSON.parseObject(json,
											CityResponseRes.class);

									CityResponse result = res.getRes();
									Log.e("UPDATE_CITY", "ParseResult=====" + result);
									Log.e("UPDATE_CITY", "ParseResult=====" + result.isSuccess());
									if (result != null && result.isSuccess()) {

										// Times are saved before any list is written. An exception
										// during a later database write still leaves the new times
										// stored, and the next request starts from them.
										if (StringUtils.isNotBlank(result.getFlt())) {
											SharedPreferencesUtils.put(
													"FLIGHTCITYUPDATETIME",
													result.getFlt());
										}
										if (StringUtils.isNotBlank(result.getHlt())) {
											SharedPreferencesUtils.put(
													"HOTELCITYUPDATETIME",
													result.getHlt());
										}
										if (StringUtils.isNotBlank(result.getTlt())) {
											SharedPreferencesUtils.put(
													"TRAINCITYUPDATETIME",
													result.getTlt());
										}
										ArrayList<AirportCity> flightList = result.getActs();
										Log.e("UPDATE_CITY", "flightList=====size"+(flightList == null ? 0 : flightList.size()));
										// Each AirportCity is converted with changeTo. An empty or
										// missing list leaves the existing database rows
										// untouched.
										if (flightList != null&&!flightList.isEmpty()) {
											ArrayList<FlightCity> temp=new ArrayList<FlightCity>();
											for (AirportCity item : flightList) {
												temp.add(item.changeTo());
											}
											VeDbUtils.saveOrUpdateCity(temp);
										}
										ArrayList<HotelCityRes> hotelList =result.getGct();
										Log.e("UPDATE_CITY", "flightList=====size"+(hotelList == null ? 0 : hotelList.size()));
										// Same rule as flights: only a non-empty list reaches
										// saveOrUpdateHotelCity.
										if (hotelList != null
												&& !hotelList.isEmpty()) {
											ArrayList<HotelCity>temp=new ArrayList<HotelCity>();
											for(HotelCityRes item:hotelList){
												temp.add(item.changeTo());
											}
											VeDbUtils.saveOrUpdateHotelCity(temp);
										}
										ArrayList<TrainCityRes> trainList =result.getTcts();
										Log.e("UPDATE_CITY", "flightList=====size"+(trainList == null ? 0 : trainList.size()));
										if (trainList != null
												&& !trainList.isEmpty()) {
											ArrayList<TrainCity>temp=new ArrayList<TrainCity>();
											for(TrainCityRes item:trainList){
												temp.add(item.changeTo());
											}
											VeDbUtils.saveOrUpdateTrainCity(temp);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}
				});
		// GetHotCityRequest adds no fields to BaseRequest, so only the base request data is sent.
		GetHotCityRequest ghr = new GetHotCityRequest();
		new ProgressDialog(this, false).startNetWork(
				new RequestForJson().getHotCity(ghr.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}

					@Override
					public String onSuccess(String json) {
						CityResponse parseJson = PraseUtils.parseJson(json,
								CityResponse.class);
						// Unlike the full update, this parse runs on the callback's own thread.
						if (parseJson.isSuccess()) {
							ArrayList<AirportCity> acts = parseJson.getActs();
							if (acts != null && acts.size() > 0) {
								ArrayList<FlightHotCity> hotcitylist = new ArrayList<FlightHotCity>();
								for (int i = 0; i < acts.size(); i++) {
									AirportCity airportCity = acts.get(i);
									hotcitylist.add(airportCity.changeToHot());
								}
								// The whole cached list is replaced only when the reply has
								// entries; an empty reply keeps the previous list.
								DataCache.hotflightcitylist = hotcitylist;
							}
							ArrayList<HotelCityRes> gct = parseJson
									.getGct();
							if (gct != null && gct.size() > 0) {
								ArrayList<HotelHotCity> hothotellist = new ArrayList<HotelHotCity>();
								for (int i = 0; i < gct.size(); i++) {
									HotelCityRes hotelCityRes = gct.get(i);
									hothotellist.add(hotelCityRes.changeToHot());
								}
								DataCache.hothotelcitylist = hothotellist;
							}

							ArrayList<TrainCityRes> tcts = parseJson
									.getTcts();
							if (tcts != null && tcts.size() > 0) {
								ArrayList<TrainHotCity> trainHotCities = new ArrayList<TrainHotCity>();
								for (int i = 0; i < tcts.size(); i++) {
									TrainCityRes trainCityRes = tcts.get(i);
									trainHotCities.add(trainCityRes
											.changeToHot());
								}
								// Train hot cities go to the database rather than DataCache,
								// unlike flights and hotels.
								VeDbUtils.saveOrUpdateTrainHotCity(trainHotCities);
							}
						}
						return null;
					}
				});
		// The callback is empty, so the account result is not used here.
		MemberLoginLogic.getMemberAccountInfo(UpdateCityService.this,
				new HotelCallBack.MemberCountInfoCallBack() {

					@Override
					public void execut(boolean isSuccess,
							GetMemberAccountResponse response) {
					}
				});
	}
}
