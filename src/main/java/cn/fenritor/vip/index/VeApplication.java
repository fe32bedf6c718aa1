/*
 * Serves as the app's Application object: it holds the static singletons, the Baidu location
 * client and a stack of open activities that the rest of the program reaches through static
 * methods. onCreate runs initData, which sets veApp, builds the bitmap cache and starts a
 * background thread that checks the database and then loads the cache. initLocalUtils and initSDK
 * read veApp, so they work only after onCreate has run. Location results reach the static fields
 * and the one stored callback through BaiduMapLocationListener.
 */
package cn.fenritor.vip.index;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.fenritor.vip.cache.CacheDatabaseLoader;
import cn.fenritor.vip.cache.db.DBManager;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedUtils;
import cn.fenritor.vip.commonly.utils.SkinUtils;
import cn.fenritor.vip.library.xutils.BitmapUtils;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.logic.MemberLoginLogic;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Stack;

public class VeApplication extends Application
{
    /**
     * Set in initData; the static helpers initSDK, initLocalUtils, init_baiduMap and getBitmapUtil
     * all pass it on, and it is null before onCreate.
     */
    private static VeApplication veApp;
    private static BitmapUtils bitmapUtil;

    public static LocationClient mLocationClient = null;
    public static BaiduMapLocationListener mMyLocationListener;//百度地图
    /**
     * Written by the listener on every non-null result, even one whose coordinates fail the check;
     * mlatitude and mlontitude keep 0.0 until the first valid fix.
     */
    public static String address = "";
    public static double mlatitude = 0.0d;							//百度纬度
    public static double mlontitude = 0.0d;
    /**
     * Only one callback slot: each doLocation call replaces the earlier callback, and the listener
     * reports every result to whichever is stored.
     */
    private static MemberLoginLogic.RequestCallBack requestCallBack1;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mContext=this;
        // initData assigns veApp, so nothing that reads veApp may run before this line.
        initData();
        CrashHandler crashHandler = CrashHandler.getInstance();        //异常处理器
        crashHandler.init(this, this);
    }
    private static Context mContext;
    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Reads both property files, then loads the skin only when skin.apk exists at the root of
     * external storage; the second argument passed to loadSkinAsync is null.
     */
    public static void initLocalUtils()
    {
        //property文件读取
        PropertiesUtil.getinstance().read_system_properties("system.properties");
        PropertiesUtil.getinstance().read_system_properties_no_encry("system_no_encryption.properties");

        //更新自定义主题
        String skinPath = Environment.getExternalStorageDirectory().getPath() + "/skin.apk";
        if (!TextUtils.isEmpty(skinPath) && new File(skinPath).exists()) {
            SkinUtils.getInstance(veApp).loadSkinAsync(skinPath, null);
        }
    }
    /**
     * SDKInitializer runs first because init_baiduMap creates the LocationClient right after it;
     * the share SDK is then set up with the value from checkSina.
     */
    public static void initSDK()
    {
        SDKInitializer.initialize(veApp);                                   // 在使用 SDK 各组间之前初始化 context 信息

        init_baiduMap();                                                    // 定位
        String sina =SharedUtils.checkSina(veApp);
        SharedUtils.SdkInit(veApp,sina);                                    // 分享
        MobclickAgent.setDebugMode( true );                                 // 友盟调试模式
    }
    public static VeApplication getContext()
    {
        return veApp;
    }

    // activity 栈
    private static Stack<Activity> activityStack;



    /**
     * Creates the stack on first use; Stack.add does not check for duplicates, so the same
     * activity can appear twice.
     */
    public static void addActivity(Activity activity)
    {
        if (activityStack == null)
            activityStack = new Stack<Activity>();
        activityStack.add(activity);
    }

    /**
     * Finishes the activity and removes its first entry from the stack; does nothing while the
     * stack has never been created.
     */
    public static void removeActivity(Activity activity)
    {
        if (activityStack != null)
        {
            finishActivity(activity);
            activityStack.remove(activity);
        }
    }

    /**
     * 按传入页面所属模块（机票、火车）关闭栈中同模块的页面；传入 null 时关闭全部页面
     * @param traveller
     */
    public static void cleanAcitivitysFromStack( Activity traveller )
    {
        if ( traveller!=null ) {
            // Goes from the top down because removeActivity takes entries out of this same stack,
            // and lower indices stay valid as higher ones are removed.
            for ( int i = activityStack.size() - 1; i >= 0; i-- )
            {
                Activity temp = activityStack.get(i);
                // The keyword comes from traveller's class name, not from temp's, so it is the
                // same on every pass; e.g. FlightListActivity finishes every entry whose name
                // contains "Flight", traveller included.
                if ( traveller.getClass().getSimpleName().indexOf("Flight")>=0 )
                {
                    removeActivity(temp,"Flight");
                }
                else if ( traveller.getClass().getSimpleName().indexOf("Train")>=0 )
                {
                    removeActivity(temp,"Train");
                }
                else if ( traveller.getClass().getSimpleName().indexOf("FlightCheckIn")>=0 )
                {
                    removeActivity(temp,"FlightCheckIn");
                }
            }
        }
        else
        {
            // removeAllActivity finishes and removes each entry; clear then empties the stack of
            // anything left.
            VeApplication.removeAllActivity();
            activityStack.clear();
        }
    }



    /**
     * 关闭与指定页面同模块（火车、酒店、机票）的其他页面；传入 null 时关闭全部页面
     * @param traveller
     */
    public static <T>void clean_acitivitys( Class<T> traveller )
    {
        if ( traveller != null ) {
            for ( int i = activityStack.size() - 1; i >= 0; i-- )
            {
                Activity temp = activityStack.get(i);
                // The name-equality test keeps every activity of traveller's own class; e.g.
                // TrainOrderActivity closes TrainListActivity but leaves all TrainOrderActivity
                // entries open.
                if ( !temp.getClass().getSimpleName().equals(traveller.getSimpleName()) && traveller.getSimpleName().indexOf("Train")>=0 )
                    {
                    removeActivity(temp,"Train");
                }
                else if ( !temp.getClass().getSimpleName().equals(traveller.getSimpleName()) && traveller.getSimpleName().indexOf("Hotel")>=0 )
                    {
                    removeActivity(temp,"Hotel");
                }
                else if ( !temp.getClass().getSimpleName().equals(traveller.getSimpleName()) && traveller.getSimpleName().indexOf("Flight")>=0 )
                    {
                    removeActivity(temp,"Flight");
                }
            }
        }
        else
        {
            VeApplication.removeAllActivity();
            activityStack.clear();
        }
    }

    public static void removeAllActivity()
    {
        if (activityStack != null)
        {
            // Each call removes the entry at i, so counting down visits every entry once.
            for (int i = activityStack.size() - 1; i >= 0; i--)
                removeActivity(activityStack.get(i));
        }
    }
    private void initData()
    {
        veApp = this;
        // Built here at startup; getBitmapUtil builds it again with the same arguments if it is
        // null.
        bitmapUtil = new BitmapUtils(veApp, null,0.6f);
        // 初始化异常处理器
        CrashHandler crashHandler = CrashHandler.getInstance();        //异常处理器
        crashHandler.init(this, this);

        // onCreate does not wait for this thread; loadAllData starts only once checkDatabase has
        // returned, since both run in sequence here.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // 在后台线程检查数据库并加载全部缓存数据
                DBManager.getInstence().checkDatabase();
                CacheDatabaseLoader.getInstence().loadAllData();
            }
        }).start();
    }

    /**
     * Each call makes a new client and a new listener, registers the listener, applies the options
     * and starts locating; results arrive in BaiduMapLocationListener.onReceiveLocation.
     */
    private static void init_baiduMap()
    {
        // 定位初始化
        mLocationClient = new LocationClient(veApp.getApplicationContext());
        mMyLocationListener = new BaiduMapLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);						// 设置定位模式
        option.setOpenGps(true);																		// 打开gps
        option.setCoorType("bd09ll");																	// 设置返回的定位结果坐标系
        option.setScanSpan(5000);													// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);																	// 设置需要地址信息
        mLocationClient.setLocOption(option);

        // The listener stops the client after the first non-null result, so the 5000 ms repeat
        // goes on only while results come back null.
        mLocationClient.start();
    }

    private static void finishActivity(Activity activity)
    {
        if (activity != null)
            activity.finish();
    }

    /**
     * Matches on a substring of the simple name; the isFinishing check stops finish from being
     * called twice, and the entry is removed either way.
     */
    private static void removeActivity(Activity activity,String index)
    {
        if (activity.getClass().getSimpleName().indexOf(index) >= 0 )
        {
            if (!activity.isFinishing())
                activity.finish();
            activityStack.remove(activity);
        }
    }

    public static void doLocation(MemberLoginLogic.RequestCallBack requestCallBack)
    {
        // Stored before the client starts so that the listener can report this request.
        requestCallBack1= requestCallBack;
        if (mLocationClient != null)
        {
            mLocationClient.start();
        }
        else
        {
            // Only the first branch reuses a client; init_baiduMap needs veApp and the SDK already
            // set up.
            init_baiduMap();																						// 定位
        }
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        // Finishes every tracked activity before System.exit ends the process.
        removeAllActivity();
        System.exit(0);
    }

    /**
     * Builds the cache lazily when it is null, so callers never get null back as long as veApp is
     * set.
     */
    public static BitmapUtils getBitmapUtil()
    {
        if (bitmapUtil != null)
            return bitmapUtil;
        else
        {
            bitmapUtil = new BitmapUtils(veApp, null,0.6f);
            return bitmapUtil;
        }
    }

    private static class BaiduMapLocationListener implements BDLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            // A null result is reported as a failure, and the client keeps running and tries
            // again.
            if (location == null)
            {
                if (requestCallBack1 != null) {
                    requestCallBack1.execut(false);
                }
                return;
            }
            // Stopping here gives one report per start or doLocation call.
            mLocationClient.stop();

            // Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());

            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            // Stored before the coordinates are checked, so a failed fix still updates address.
            address = location.getAddrStr();
            LogUtils.e(sb.toString());
            // 定位失败时经纬度为 4.9E-324
            if ( "4.9E-324".equals((location.getLatitude()) + "") || "4.9E-324".equals(location.getLongitude() + "")) {
                if (requestCallBack1 != null) {
                    requestCallBack1.execut(false);
                }
            } else {
                mlatitude = location.getLatitude();
                mlontitude = location.getLongitude();
                if (requestCallBack1 != null) {
                    requestCallBack1.execut(true);
                }
            }
        }
    }
}
