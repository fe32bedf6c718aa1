/*
 * Lazily created singleton that fills the city caches at startup. For each class named in the list
 * it loads the class by name, creates an instance with the no-argument constructor, and invokes
 * its loadData. Work runs one class after another on the calling thread. Any failure for one class
 * is logged and the loop moves to the next.
 */
package cn.fenritor.vip.cache;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheDatabaseLoader {

    public static CacheDatabaseLoader cacheDatabaseLoader;

    /**
     * Each class needs a no-argument constructor and must declare loadData itself, because
     * getDeclaredMethod does not see inherited methods.
     */
    private final static String[] CACHE_DATABASE_CLASS = new String[]{
            "cn.fenritor.vip.cache.CacheFlightCityCompose",
            "cn.fenritor.vip.cache.CacheHotelCityCompose",
            "cn.fenritor.vip.cache.CacheTrainCityCompose",
    };

    private CacheDatabaseLoader() {
    }

    /**
     * synchronized so two threads calling at the same time on first use still get a single
     * instance.
     */
    public static synchronized CacheDatabaseLoader getInstence() {
        if (cacheDatabaseLoader == null) {
            cacheDatabaseLoader = new CacheDatabaseLoader();
        }
        return cacheDatabaseLoader;
    }

    public void loadAllData() {
        final ExecutorService service = Executors.newSingleThreadExecutor();
        for (String className : CACHE_DATABASE_CLASS) {
            try {
                Class cla = Class.forName(className);
                if (cla != null) {
                    Method method = cla.getDeclaredMethod("loadData");
                    if (method != null) {
                        // A fresh instance is used, so the data is cached under that class's
                        // default key ("DEFAULT" for flights, "default" for hotels).
                        method.invoke(cla.newInstance());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        service.shutdown();
    }
}
