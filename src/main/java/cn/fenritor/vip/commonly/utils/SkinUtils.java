/*
 * Loads resources from a skin apk on a background thread into the singleton's mResources, then
 * reports success on the main thread. getInstance must receive an Application before loading,
 * because loadSkinAsync builds the skin Resources from that stored context's metrics and
 * configuration. Without that context the load fails inside the try block and the callback gets
 * false.
 */
package cn.fenritor.vip.commonly.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * 换肤：从皮肤包（apk）加载资源，加载后 mResources 不为空，由界面优先使用
 */
public class SkinUtils {

	private static SkinUtils instance;

	private Context context;

	/**
	 * 皮肤包的资源，未加载时为 null
	 */
	public Resources mResources;

	public interface SkinLoadCallBack {
		void execut(boolean success);
	}

	private SkinUtils() {
	}

	/**
	 * 界面在取资源时也会调用（可能早于其 Context 就绪），所以只保存 Application
	 */
	public static SkinUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SkinUtils();
		}
		// Only the first Application passed in is kept; any other Context is ignored.
		if (instance.context == null && context instanceof Application) {
			instance.context = context;
		}
		return instance;
	}

	/**
	 * 在后台线程加载皮肤包，完成后在主线程回调
	 */
	public void loadSkinAsync(final String skinPath, final SkinLoadCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				try {
					AssetManager assetManager = AssetManager.class.newInstance();
					Object cookie = AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, skinPath);
					// addAssetPath is invoked by reflection. A non-zero Integer cookie means the
					// path was added; anything else leaves mResources unchanged and reports false.
					if (cookie instanceof Integer && (Integer) cookie != 0) {
						Resources superRes = context.getResources();
						mResources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
						success = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean result = success;
				if (callBack != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callBack.execut(result);
						}
					});
				}
			}
		}).start();
	}
}
