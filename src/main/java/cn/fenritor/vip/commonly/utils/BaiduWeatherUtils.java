package cn.fenritor.vip.commonly.utils;

import cn.fenritor.vip.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.vip.library.xutils.HttpUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.ResponseInfo;
import cn.fenritor.vip.library.xutils.http.callback.RequestCallBack;
import cn.fenritor.vip.library.xutils.http.client.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/** 
 * @detail: 百度天气的工具
 */
public class BaiduWeatherUtils {

	
	/**
	 * The key is the city name followed by today's short date, so entries from earlier days are
	 * never hit again but stay in the map.
	 */
	private static Map<String, BaiduWeatherResponse> weatherCache = new HashMap<String, BaiduWeatherResponse>();
	
	/**
	 * 查询天气信息
	 * @param cityName <br/>查询城市
	 * @param callBack <br/>请求返回完成后的回调
	 */
	public static void getWeather(String cityName,WeatherRequestCallBack callBack) {
		// On a cache hit the callback runs synchronously, before getWeather returns.
		BaiduWeatherResponse weatherResponse = weatherCache.get(cityName + VeDate.getStringDateShort());
		if (weatherResponse == null) {
			doRequest(cityName, callBack);
		} else {
			callBack.onSuccess(weatherResponse);
		}
	}

	/**
	 * 执行请求
	 * @param cityName
	 * @param callBack
	 */
	private static void doRequest(final String cityName, final WeatherRequestCallBack callBack) {

		HttpUtils httpUtils = new HttpUtils();
		// The city name goes into the query string as given. The key comes from shared preferences
		// under "BAIDU_AK".
		String weatherUrl = "http://api.map.baidu.com/telematics/v3/weather?location=" + cityName + "&output=json&ak=" + SharedPreferencesUtils.get("BAIDU_AK");
		httpUtils.send(HttpRequest.HttpMethod.GET, weatherUrl, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaiduWeatherResponse weatherResponse = praseJson(responseInfo.result);
				// Only non-null, successful responses are cached. A null one (empty or malformed
				// body) is dropped like a failed request; unsuccessful ones still reach the
				// callback, so callers must check.
				if (weatherResponse != null && weatherResponse.isSucces()) {
					weatherCache.put(cityName + VeDate.getStringDateShort(), weatherResponse);
				}
				if (weatherResponse != null) {
					callBack.onSuccess(weatherResponse);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	/**
	 * 解析数据
	 * @param result
	 * @return
	 */
	private static BaiduWeatherResponse praseJson(String result) {
		Gson gson = new Gson();
		// A null input gives null here rather than an object.
		BaiduWeatherResponse weatherResponse = null;
		try {
			weatherResponse = gson.fromJson(result, BaiduWeatherResponse.class);
		} catch (JsonParseException e) {
			// A body that is not valid JSON also gives null.
		}
		return weatherResponse;
	}
	
	/**
	 * 百度API天气请求回调
	 *
	 */
	public interface WeatherRequestCallBack {
		void onSuccess(BaiduWeatherResponse weatherResponse);
	}

}
