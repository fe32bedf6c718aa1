/*
 * Static helpers that store and read values in the app's private preferences file, opened on each
 * call through initSharedPreferences from the application context or a passed Context. Writers and
 * readers come in matching pairs: setList and getList keep a list as Gson JSON, putObject and
 * getObject keep an object as Base64 text of Java serialization, and put writes a String, Boolean,
 * Float, Integer or Long that get, getBoolean, getFloat, getInteger and getLong read back. A key
 * has to be read with the reader of the format it was written in.
 */
package cn.fenritor.vip.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.train.entity.HistoryCity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers over the "B2CVETECH" preferences file; only getsharedpreferences and getString
 * use the separate "fenritor" file.
 */
public class SharedPreferencesUtils {

	/**
	 * The whole list becomes one JSON string under the key; getList reads it back only as a list
	 * of HistoryCity, so stored elements need fields that match that class.
	 */
	public static <T> void setList(String key,List<T> objList){
		Gson gson = new Gson();
		String json = gson.toJson(objList);
		set(key, json);
	}
	
	public static void set(String key,String value){
		SharedPreferences sp = initSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the calling thread until the file is saved; its
		// boolean result is dropped here.
		editor.commit();
	}
	

	public static List<HistoryCity> getList(String key){
		Gson gson = new Gson();
		SharedPreferences sp = initSharedPreferences();
		// A missing key gives null here, and Gson's fromJson returns null for null input, so
		// callers get null rather than an empty list.
		String s=sp.getString(key, null);
		List<HistoryCity> hc = gson.fromJson(s, new TypeToken<List<HistoryCity>>(){}.getType());
		return hc;
	}
	/**
	 * 保存对象
	 * 
	 * @param key
	 * @param obj
	 */
	public static void putObject(String key, Object obj) {
		SharedPreferences sp = initSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;

		try {
			oos = new ObjectOutputStream(bytes);
			// Java serialization needs obj to be Serializable; otherwise writeObject throws, the
			// exception is printed and nothing is stored under the key.
			oos.writeObject(obj);
			// Base64 turns the serialized bytes into text so they fit a string preference; DEFAULT
			// mode inserts line breaks, which Base64.decode in getObject accepts.
			String objectVal = new String(Base64.encode(bytes.toByteArray(), Base64.DEFAULT));
			editor.putString(key, objectVal);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bytes != null) {
					bytes.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取保存的对象
	 * 
	 * @param key
	 * @return
	 */
	public static <T> T getObject(String key, Class<T> clazz) {
		T t = null;
		SharedPreferences sp = initSharedPreferences();
		// An absent key skips decoding and returns null; stream and class-loading errors while
		// reading are printed and also leave the result null.
		if (sp.contains(key)) {
			String objectVal = sp.getString(key, null);
			byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			ObjectInputStream ois = null;

			try {
				ois = new ObjectInputStream(bais);
				// clazz is not consulted, so the cast is unchecked and an object of another type
				// only fails at the caller's assignment.
				t = (T) ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (bais != null) {
						bais.close();
					}
					if (ois != null) {
						ois.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return t;
	}

	/**
	 *  获取 内容
	 * @param value
	 * @return
	 */
	public static String get(String value,Context context) {
		SharedPreferences sp = initSharedPreferences(context);
		String result = sp.getString(value, "");
		// trimToEmpty strips surrounding whitespace and never returns null, so a missing key
		// yields an empty string.
		return StringUtils.trimToEmpty(result);
	}
	
	/**
	 *  获取 内容
	 * @param value
	 * @return
	 */
	public static String get(String value) {
		SharedPreferences sp = initSharedPreferences();
		String result = sp.getString(value, "");
		return StringUtils.trimToEmpty(result);
	}
	
	public static boolean getBoolean(String value, boolean defValue) {
		SharedPreferences sp = initSharedPreferences();
		return sp.getBoolean(value, defValue);
	}
	
	public static boolean getBoolean(String value) {
		SharedPreferences sp = initSharedPreferences();
		return sp.getBoolean(value, false);
	}

	public static Float getFloat(String value, float defValue) {
		SharedPreferences sp = initSharedPreferences();
		return sp.getFloat(value, defValue);

	}

	public static int getInteger(String value, int defValue) {
		SharedPreferences sp = initSharedPreferences();
		return sp.getInt(value, defValue);
	}

	public static long getLong(String value, long defValue) {
		SharedPreferences sp = initSharedPreferences();
		return sp.getLong(value, defValue);
	}

	/**
	 * Depends on VeApplication.getContext() returning a usable context at the time of the call.
	 */
	public static SharedPreferences initSharedPreferences() {
		return VeApplication.getContext().getSharedPreferences("B2CVETECH",
				Context.MODE_PRIVATE);
	}

	public static SharedPreferences initSharedPreferences(Context context) {
		return context.getSharedPreferences("B2CVETECH", Context.MODE_PRIVATE);
	}
	
	    /**
	     * Separate "fenritor" file: keys written through set/put are not visible here.
	     */
	    public static SharedPreferences getsharedpreferences(Context context) {
	    	SharedPreferences preferences = context.getSharedPreferences("fenritor", Context.MODE_PRIVATE);
	    	return preferences;
	    }
	    public static String getString(Context context, String key) {
	    	SharedPreferences prefs = getsharedpreferences(context);
	    	// Returns null, not an empty string, when the key is absent, unlike get.
	    	String value = prefs.getString(key, null);
	    	return value;
	    }
	    
	    /**
		 * 保存 内容
		 * @param value
		 * @return
		 */
		public static boolean put(String key,Object value) {
			SharedPreferences sp = initSharedPreferences();
			SharedPreferences.Editor editor=sp.edit();
			boolean flag=false;
			// The branch follows the runtime type of value; any other type, including null or a
			// Set, stores nothing and leaves flag false.
			if(value instanceof String){
				flag=editor.putString(key,(String)value).commit();
			}else if(value instanceof Boolean){
				flag=editor.putBoolean(key, (Boolean)value).commit();
			}else if(value instanceof Float){
				flag=editor.putFloat(key, (Float)value).commit();
			}else if(value instanceof Integer){
				flag=editor.putInt(key, (Integer)value).commit();
			}else if(value instanceof Long){
				flag=editor.putLong(key, (Long)value).commit();
			}else if(value instanceof Set<?>){
				new IllegalArgumentException("Value can not be Set object!");
			}
			return flag;
		}
}
