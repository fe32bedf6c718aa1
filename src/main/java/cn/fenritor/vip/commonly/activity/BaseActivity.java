/*
 * Base for the app's activities that fixes the order of setup. onCreate sets portrait orientation
 * and screen density, injects annotated views, registers the activity with VeApplication, then
 * calls the subclass's initWidget and finally registers the version-check receiver. Because
 * initWidget runs after ViewUtils.inject, subclasses can use their @ViewInject fields there.
 * onResume and onPause report page timings to MobclickAgent. onDestroy unregisters the receiver
 * and cancels pending HTTP handlers tied to this activity. getResources prefers the skin resources
 * from SkinUtils whenever they exist.
 */
package cn.fenritor.vip.commonly.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SkinUtils;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.http.HttpHandler;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.logic.MemberLoginLogic;

import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public abstract class BaseActivity extends FragmentActivity{
    /**
     * Any broadcast with this action reaches every live activity that has registered its receiver.
     */
    public static final String ACTION_NAME = "VIP_CHECK_VERSION";
    private ApkVersionCheckReceiver chekcReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("BaseActivity", "当前活动在=========>"+this.getClass().getSimpleName());
        setTranslucentNav();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Density is applied before view injection, so the injected layout is inflated with it.
        ScreenUtils.setDensity(getResources());
        ViewUtils.inject(this);
        VeApplication.addActivity(this);
        // Subclass setup runs here; the receiver below is registered only after it returns.
        initWidget();
        registerBoradcastReceiver();
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentNav() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The simple class name is the page name, so each subclass is reported as a separate page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    public void registerBoradcastReceiver() {      
        IntentFilter myIntentFilter = new IntentFilter();      
        myIntentFilter.addAction(ACTION_NAME);
        chekcReceiver = new ApkVersionCheckReceiver();  
        LogUtils.e("注册"+ACTION_NAME);
        registerReceiver(chekcReceiver, myIntentFilter);    
    }
    @Override
    protected void onDestroy() {
        if (chekcReceiver!=null) {
            unregisterReceiver(chekcReceiver);
        }
        
        
        // Handlers are matched by substring: any key that contains this activity's simple class
        // name anywhere is cancelled, whichever activity stored it.
        Set<String> keys = ProgressDialog.requestHandlerMap.keySet();
        if (keys!=null&&!keys.isEmpty()) {
            for (String key : keys) {
                if (key.contains(this.getClass().getSimpleName())) {
                    HttpHandler<String> handler = ProgressDialog.requestHandlerMap.get(key);
                    if (handler!=null) {
                        handler.cancel();
                    }
                }
            }
        }
        
        
        // super.onDestroy is called last, after the receiver and requests are released.
        super.onDestroy();
    }
    /**
     * Non-static inner class, so onReceive can pass the enclosing activity to
     * MemberLoginLogic.setDialog.
     */
    public class ApkVersionCheckReceiver extends BroadcastReceiver {          
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            
            // Only the first entry of updateInfolist is shown; an empty list makes the broadcast
            // do nothing.
            if (ACTION_NAME.equals(action)&&CacheLoginMemberInfo.updateInfolist.size()>0) {
                MemberLoginLogic.setDialog(CacheLoginMemberInfo.updateInfolist.get(0),BaseActivity.this);
            }
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Density is applied again when a stopped activity restarts, because onCreate does not run
        // on that path.
        ScreenUtils.setDensity(getResources());
    }
    @Override
    public Resources getResources() {
        // Because onCreate and ScreenUtils also go through this override, they receive the skin
        // resources whenever SkinUtils has loaded them.
        return SkinUtils.getInstance(this).mResources!=null?SkinUtils.getInstance(this).mResources:super.getResources();
    }
    public abstract void initWidget();
    
}
