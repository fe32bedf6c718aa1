/*
 * Holds bitmaps by key in one shared two-level cache. The first level keeps entries in access
 * order and is capped at MAX_CAPACITY. Its least recently used bitmap moves into a second level of
 * soft references, which the garbage collector may clear when memory runs low. A separate airline
 * map has no eviction here. Callers reach the shared copy through getInstance and use the maps
 * directly through the getters.
 */
package cn.fenritor.vip.commonly.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapDataChache {

    private static BitmapDataChache bitmapChache;
    /**
     * 最大缓存数量
     */
    final int MAX_CAPACITY = 10;
    public BitmapDataChache() {
    }
    /**二级缓存，内存不够时使用*/
    public HashMap<String, SoftReference<Bitmap>> mSecondLevelCache = new HashMap<>();
    /**
     * 建立一级缓存
     */
    public HashMap<String, Bitmap> mFirstLevelCache = new LinkedHashMap<String, Bitmap>(5, 0.75F, true) {
        // With accessOrder true, eldest is the least recently read or written entry. Adding an
        // 11th entry makes size() 11, which is more than 10, so that entry moves to the soft map
        // and is removed here.
        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, Bitmap> eldest) {
            boolean bl = false;
            if (size() > MAX_CAPACITY) {
                mSecondLevelCache.put(eldest.getKey(), new SoftReference<>(eldest.getValue()));
                bl = true;
            }
            return bl;
        }
    };
    public static BitmapDataChache getInstance() {
        if (null == bitmapChache){
            bitmapChache = new BitmapDataChache();
        }
        return bitmapChache;
    }

    public HashMap<String, Bitmap> airlineBitMap = new HashMap<String, Bitmap>();

    public HashMap<String, Bitmap> getAirlineBitMap() {
        return airlineBitMap;
    }

    public void setAirlineBitMap(HashMap<String, Bitmap> airlineBitMap) {
        this.airlineBitMap = airlineBitMap;
    }


    public HashMap<String, SoftReference<Bitmap>> getmSecondLevelCache() {
        return mSecondLevelCache;
    }

    public void setmSecondLevelCache(HashMap<String, SoftReference<Bitmap>> mSecondLevelCache) {
        this.mSecondLevelCache = mSecondLevelCache;
    }

    public HashMap<String, Bitmap> getmFirstLevelCache() {
        return mFirstLevelCache;
    }

    /**
     * A map passed in here lacks the eviction override, so the first level then grows without
     * moving entries to the second level.
     */
    public void setmFirstLevelCache(HashMap<String, Bitmap> mFirstLevelCache) {
        this.mFirstLevelCache = mFirstLevelCache;
    }
}
