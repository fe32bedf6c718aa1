/*
 * display first checks the LRU memory cache, keyed by the uri string. On a miss it records the uri
 * as the view's latest request in pending, shows any loading drawable, and loads on a shared pool
 * of three threads. The worker caches the result, then posts to the main thread, which shows it
 * only if pending still maps the view to that same uri.
 */
package cn.fenritor.vip.library.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.vip.library.xutils.bitmap.BitmapDisplayConfig;
import cn.fenritor.vip.library.xutils.util.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from a local file path or an http(s) URL off the main thread and shows them on a
 * view: as the image of an ImageView, as the background of any other view. Decoded images are kept
 * in a memory cache. When a view is given another image before the first one has loaded, only the
 * last one is shown.
 */
public class BitmapUtils {
	private static final int TIMEOUT = 15 * 1000;
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final Context context;
	private final LruCache<String, Bitmap> memoryCache;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys let a view that is referenced nowhere else drop out of the map instead of being
	 * kept by it.
	 */
	private final Map<View, String> pending = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
		this(context, null, 0.25f);
	}

	/**
	 * diskCachePath is not used: images are cached in memory only. memoryCacheSizePercent is the
	 * share of the VM's maximum memory the cache may hold.
	 */
	public BitmapUtils(Context context, String diskCachePath, float memoryCacheSizePercent) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// The cache size is in KB: for example, 256 MB max memory × 0.25 gives 65,536 KB, and the
		// size is never less than 1,024.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 * memoryCacheSizePercent);
		memoryCache = new LruCache<String, Bitmap>(Math.max(maxKb, 1024)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Entries are weighed in KB to match the cache size; for example, a 1000×1000
				// ARGB_8888 bitmap counts as 3,906.
				return value.getByteCount() / 1024;
			}
		};
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig displayConfig) {
		if (container == null || uri == null || uri.length() == 0) {
			return;
		}
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			// A hit clears any earlier pending request, so a load still running for this view will
			// not replace the cached image.
			pending.remove(container);
			show(container, cached);
			return;
		}
		pending.put(container, uri);
		if (displayConfig != null && displayConfig.getLoadingDrawable() != null) {
			if (container instanceof ImageView) {
				((ImageView) container).setImageDrawable(displayConfig.getLoadingDrawable());
			} else {
				container.setBackground(displayConfig.getLoadingDrawable());
			}
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				// A failed load is not cached, so the next display of that uri tries again.
				if (bitmap != null) {
					memoryCache.put(uri, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Only the latest request for a view is shown. If the view was given
						// another uri meanwhile, this result is dropped, though it stays cached.
						if (!uri.equals(pending.get(container))) {
							return;
						}
						pending.remove(container);
						if (bitmap != null) {
							show(container, bitmap);
						}
					}
				});
			}
		});
	}

	private void show(View container, Bitmap bitmap) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private static Bitmap load(String uri) {
		InputStream in = null;
		HttpURLConnection conn = null;
		try {
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				conn = (HttpURLConnection) new URL(uri).openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				// Any status of 300 or above, redirects included, is logged and gives null.
				if (conn.getResponseCode() >= 300) {
					LogUtils.e("image " + uri + ": HTTP " + conn.getResponseCode());
					return null;
				}
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
			}
			// decodeStream gives null for data it cannot decode, which display treats like a
			// failed load.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			LogUtils.e("image " + uri + ": " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
