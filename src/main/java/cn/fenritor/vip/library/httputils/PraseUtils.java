/*
 * Maps a JSON reply to a Gson object taken from its top-level res member. Before parsing, the
 * first "Res" in the text is renamed to "res". The returning variant substitutes a fixed error
 * body with rcd -2 when parsing fails, and can still return null. The callback variant calls
 * isSuccess on the result by reflection and routes it to requestSuccess, requestError or
 * parseError of PraseJsonImp. The target type must therefore declare a public no-argument
 * isSuccess returning boolean.
 */
package cn.fenritor.vip.library.httputils;

import com.google.gson.Gson;

import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PraseUtils {
	private static <T> T parseJson(String json, Class<T> classOfT, String ail) {
		T data = null;
		if (StringUtils.isNotBlank(json)) {
			// replaceFirst takes a regex and changes the first "Res" anywhere in the text, even
			// inside a value if it occurs before the key.
			json = json.replaceFirst("Res", "res");
		}
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			data = gson.fromJson(jsonObject.getString(ail), classOfT);
		} catch (JSONException e) {
			e.printStackTrace();
			// The fallback body is read with the same ail, so it only yields an object when ail is
			// "res".
			json = "{\"res\": {\"sts\": \"-1\",\"rcd\": \"-2\",\"ecd\": \"RespnoseDataError\",\"ert\": \"服务器返回数据异常！\"}}";
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(json);
				data = gson.fromJson(jsonObject.getString(ail), classOfT);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return data;
	}

	public static <T> T parseJson(String json, Class<T> classOfT) {
		return parseJson(json, classOfT, "res");
	}

	public static <T> void parseJson(String json, Class<T> classOfT,
			PraseJsonImp<T> result) {
		T data;
		try {
			data = parseJsons(json, classOfT, "res");
			// getMethod finds only public methods. A missing isSuccess, or a null Gson result,
			// ends in the second catch.
			Method m = data.getClass().getMethod("isSuccess");
			boolean isSuccess = (Boolean) m.invoke(data);
			if (isSuccess) {
				result.requestSuccess(data);
			} else {
				result.requestError(data);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			result.parseError("解析失败" + e1.toString());
		} catch (Exception e) {
			e.printStackTrace();
			result.parseError("isSuccess() 方法调用 失败" + e.toString());
		}
	}

	/**
	 * This is the same parse as parseJson but without the fallback body, so the caller sees the
	 * JSONException.
	 */
	private static <T> T parseJsons(String json, Class<T> classOfT, String ail)
			throws JSONException {
		T data = null;
		if (StringUtils.isNotBlank(json)) {
			json = json.replaceFirst("Res", "res");
		}
		Gson gson = new Gson();
		JSONObject jsonObject = new JSONObject(json);
		data = gson.fromJson(jsonObject.getString(ail), classOfT);
		return data;
	}

	public interface PraseJsonImp<T> {
		void requestSuccess(T data);

		void requestError(T data);

		void parseError(String e);
	}
}
