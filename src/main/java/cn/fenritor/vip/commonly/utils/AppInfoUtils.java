/*
 * Reads the running package's own metadata from PackageManager into an AppInfo and keeps it in a
 * static field after the first successful read. It also reads the device's ANDROID_ID and opens
 * the dialer for a number. Every lookup goes through VeApplication.getContext(), so that context
 * must exist before any call.
 */
package cn.fenritor.vip.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import cn.fenritor.vip.commonly.entity.AppInfo;
import cn.fenritor.vip.index.VeApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * apk信息工具
 *
 */
public class AppInfoUtils {

	private static AppInfo appinfo;

	public static AppInfo getAppInfo(){
		// A failed lookup leaves the field null, so the next call runs getInfo again.
		if(appinfo==null){
			appinfo=AppInfoUtils.getInfo();
		}
		return appinfo;
	}

	/**
	 * 获取设备号
	 * @return
	 */
	public static String getANDROID_ID(){
		String ANDROID_ID=Settings.Secure.getString(VeApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);  
		return ANDROID_ID;
	}


	/**
	 * 打电话
	 * @param number 号码
	 * @param context 上下文
	 */
	public static void call(String number,Context context){
		if(StringUtils.isNotBlank(number)){
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			intent.setData(Uri.parse("tel:"+number));
			context.startActivity(intent);
		}
	}

	/**
	 * 获得运行版本详细信息
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static  AppInfo getInfo(){
		AppInfo apkinfo=null;
		PackageManager packageManager = VeApplication.getContext().getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(VeApplication.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
			//获得相关信息
			String packageName = packageInfo.packageName;//包名
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;  
			String appName = applicationInfo.loadLabel(packageManager).toString();//应用名称
			boolean isUserApp;
			// FLAG_SYSTEM is a bit flag, so any nonzero masked value marks a preinstalled app.
			if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0){//该应用是系统自带的程序  
				isUserApp=false;
			}else {//用户自己安装在的程序  
				isUserApp=true;
			} 
			int versionCode =packageInfo.versionCode;//版本号
			String versionName = packageInfo.versionName;// 版本名称
			String apkPath=applicationInfo.sourceDir;//apk路径
			// File.length() gives 0 when the path cannot be read, so the size falls back to 0
			// instead of failing.
			long apkSize=new File(apkPath).length();//原apk大小
			//格式化安装日期
			String instalDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(packageInfo.firstInstallTime));
			apkinfo=new AppInfo(appName,packageName,versionCode,versionName,apkSize,instalDate,isUserApp);
		} catch (PackageManager.NameNotFoundException e) {
			// Only NameNotFoundException is caught; it leaves apkinfo null, and callers receive
			// that null.
			e.printStackTrace();
		}        
		return apkinfo;
	}

}
