// Stand-in for the map service's weather lookup that the flight status screen asks (BaiduWeatherUtils:
// GET /telematics/v3/weather?location=<city>&output=json&ak=<key>), reached through the JVM's http proxy setting
// (pom.xml), which points at this server. It answers a city of its own table with that city's weather today, any
// other with the service's no-result answer; the day's pictures (files of stubs/travelstub/files) are served
// under the same path.
package travelstub.ops;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import travelstub.Ops;
import travelstub.TravelServer;

/**
 * Answers weather queries from a fixed four-city table rather than real forecasts, always dated
 * today; a missing or unknown city gets error -3 with no results, and any request under the
 * weather path plus a file name is served as a picture file.
 */
public class WeatherOps implements Ops, HttpHandler {
	private static final String PATH = "/telematics/v3/weather";
	/** City -> temperature today, picture (a file of stubs/travelstub/files). */
	private static final Map<String, String[]> WEATHER = new LinkedHashMap<String, String[]>();
	static {
		WEATHER.put("北京", new String[] { "5 ~ -4℃", "weather_sunny.png" });
		WEATHER.put("上海", new String[] { "12 ~ 6℃", "weather_cloudy.png" });
		WEATHER.put("武汉", new String[] { "10 ~ 2℃", "weather_cloudy.png" });
		WEATHER.put("广州", new String[] { "22 ~ 14℃", "weather_sunny.png" });
	}

	public void register(TravelServer server) {
		server.context(PATH, this);
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith(PATH + "/")) {
			File f = TravelServer.file(path.substring(PATH.length() + 1));
			TravelServer.send(ex, f == null ? 404 : 200, "image/png", f == null ? null : Files.readAllBytes(f.toPath()));
			return;
		}
		String city = TravelServer.params(ex).get("location");
		String[] w = city == null ? null : WEATHER.get(city.trim());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JsonObject res = new JsonObject();
		res.addProperty("error", w == null ? -3 : 0);
		res.addProperty("status", w == null ? "No result available" : "success");
		res.addProperty("date", today);
		if (w != null) {
			JsonObject day = new JsonObject();
			day.addProperty("date", today);
			day.addProperty("dayPictureUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + PATH + "/" + w[1]);
			day.addProperty("temperature", w[0]);
			JsonArray days = new JsonArray();
			days.add(day);
			JsonObject result = new JsonObject();
			result.addProperty("currentCity", city.trim());
			result.add("weather_data", days);
			JsonArray results = new JsonArray();
			results.add(result);
			res.add("results", results);
		}
		TravelServer.send(ex, 200, "application/json;charset=UTF-8", res.toString().getBytes("UTF-8"));
	}
}
