/*
 * Keeps values in memory with an expiry time, under a key made of the kind name, "_" and the
 * caller's key. Values and expiry dates sit in two concurrent maps that share that key. A
 * background thread started when the class loads sweeps out expired entries every ten minutes, and
 * get also drops a stale entry when it reads it.
 */
package cn.fenritor.vip.cache;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheTool {
	
	// 存储数据map变量
	private static Map<String, Object> CACHEMAPOBJ = new ConcurrentHashMap<String, Object>();
	// 存储时间map变量 只存储时间
	private static Map<String, Date> CACHEMAPTIM = new ConcurrentHashMap<String, Date>();

	static {
		// Sweeper thread: removes the date through the iterator and the value by key, so both maps
		// lose the entry together.
		new Thread() {
			@Override
			public void run() {
				while (true) {
					Iterator<String> iterator = CACHEMAPTIM.keySet().iterator();
					while (iterator.hasNext()) {
						String k = (String) iterator.next();
						Date v = CACHEMAPTIM.get(k);
						if (v != null && v.getTime() < new Date().getTime()) {
							iterator.remove();
							CACHEMAPTIM.remove(k);
							CACHEMAPOBJ.remove(k);
						}
					}

					try {
						// 600 * 1000 ms is ten minutes between sweeps.
						Thread.sleep(600 * 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * A null key stores nothing; sec <= 0 ends in a RuntimeException.
	 */
	public static synchronized void set(KindState kind, String key, Object v,int sec) {
		String ak = kind.name();
		if (key != null) {
			
				CACHEMAPOBJ.put(ak + "_" + key, v);
				if(sec>0)
					CACHEMAPTIM.put(ak + "_" + key, getPreSec(sec));
				else
					throw new RuntimeException("缓存秒数必须大于0");

			}
	}

	/**
	 * With Integer.MAX_VALUE seconds, getPreSec multiplies as long: 2147483647 * 1000 ms is about
	 * 68 years, so the entry in effect never expires.
	 */
	public static synchronized void set(KindState kind, String key, Object v) {
		set(kind, key, v, Integer.MAX_VALUE);
	}

	public static synchronized void remove(KindState kind, String key) {
		String ak = kind.name();
			CACHEMAPOBJ.remove(ak + "_" + key);
			CACHEMAPTIM.remove(ak + "_" + key);
	}

	/**
	 * An expired entry is removed from both maps and null is returned; a missing entry also gives
	 * null.
	 */
	public static synchronized Object get(KindState kind, String key) {
		String ak = kind.name();
		Object o;
		if (isOutTime(ak, key)) {
			CACHEMAPOBJ.remove(ak + "_" + key);
			CACHEMAPTIM.remove(ak + "_" + key);
			o = null;
		} else {
			o = CACHEMAPOBJ.get(ak + "_" + key);
		}
		return o;
	}

	private static Date getPreSec(long jj) {// 传出秒
		Date currentTime = new Date();
		long Time = (currentTime.getTime()) + (1000 * jj);
		currentTime.setTime(Time);
		return currentTime;
	}

	/**
	 * A key with no stored date never counts as expired; a date equal to now already does.
	 */
	private static boolean isOutTime(String ak, String b) {
		boolean z = false;

		Date maptime = CACHEMAPTIM.get(ak + "_" + b);

		if (maptime != null) {

			Date currentTime = new Date();
			long Time = currentTime.getTime();

			if (maptime.getTime() <= Time) {
				z = true;
			}
		}

		return z;
	}

	/**
	 * Hands out the live value map, not a copy.
	 */
	public static Map<String, Object> getCACHEMAPOBJ() {
		return CACHEMAPOBJ;
	}

	public enum KindState {
		FLIGHT_CITY, FLIGHT_CITY_HOT,FLIGHT_AIRPORT,FLIGHT_AIRCOMPY,TRAIN_CITY,HOTEL_CITY,HOTEL_CITY_HOT
	}
}
