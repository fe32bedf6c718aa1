/*
 * Bean for a weather service reply: an error code, a status, a date, and a list of results, where
 * each result is a city with a list of per-day forecasts. The class has only getters; nothing in
 * it sets the fields.
 */
package cn.fenritor.vip.commonly.entity;

import java.util.List;

/**
 * 百度天气接口的返回（error、status、date、results）
 */
public class BaiduWeatherResponse {
	private int error;
	private String status;
	private String date;
	private List<Result> results;

	/**
	 * status 为 success 时成功
	 */
	public boolean isSucces() {
		// The constant comes first in the comparison, so a null status gives false instead of
		// throwing; any other value, including a different letter case, also gives false.
		return "success".equals(status);
	}

	public int getError() {
		return error;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public List<Result> getResults() {
		return results;
	}

	/**
	 * 一个城市的天气
	 */
	public static class Result {
		private String currentCity;
		/**
		 * The field name keeps its underscore, and so does the getter.
		 */
		private List<WeatherData> weather_data;

		public String getCurrentCity() {
			return currentCity;
		}

		public List<WeatherData> getWeather_data() {
			return weather_data;
		}
	}

	/**
	 * 一天的天气
	 */
	public static class WeatherData {
		private String date;
		private String dayPictureUrl;
		private String nightPictureUrl;
		private String weather;
		private String wind;
		private String temperature;

		public String getDate() {
			return date;
		}

		public String getDayPictureUrl() {
			return dayPictureUrl;
		}

		public String getNightPictureUrl() {
			return nightPictureUrl;
		}

		public String getWeather() {
			return weather;
		}

		public String getWind() {
			return wind;
		}

		public String getTemperature() {
			return temperature;
		}
	}
}
