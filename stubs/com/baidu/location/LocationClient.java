// Stand-in for the Baidu location SDK: answers with the test position of the location.properties asset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * 定位客户端。start() hands the registered listeners, on the main thread, a fix read from the asset
 * location.properties (keys latitude, longitude, address); without that asset or with a bad value the
 * fix is a failed one (latitude and longitude 4.9E-324, no address). While started, a fix follows
 * every scan span, if the option sets one of 1000 ms or more.
 */
public class LocationClient {
	/** 定位成功（网络定位结果） */
	private static final int TYPE_FIX = 161;
	/** 定位失败 */
	private static final int TYPE_FAILED = 62;
	private static final String SETTING = "location.properties";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = readLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(locate);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locate);
	}

	private BDLocation readLocation() {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		try {
			InputStream in = context.getAssets().open(SETTING);
			Properties setting = new Properties();
			try {
				setting.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
			double latitude = Double.parseDouble(setting.getProperty("latitude").trim());
			double longitude = Double.parseDouble(setting.getProperty("longitude").trim());
			// Radius is always 0 here, where the Baidu SDK gives the fix's accuracy radius in
			// metres.
			return new BDLocation(time, TYPE_FIX, latitude, longitude, 0f, setting.getProperty("address", "").trim());
		} catch (Exception e) {
			return new BDLocation(time, TYPE_FAILED, Double.MIN_VALUE, Double.MIN_VALUE, 0f, null);
		}
	}
}
