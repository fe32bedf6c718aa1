/*
 * Shows the app's share dialog through ShareSDK's OnekeyShare and sets which share platforms
 * ShareSDK offers. showOnekeyshare first captures the current screen to a PNG on external storage,
 * then fills the dialog with a download link built from two stored preference values and, unless a
 * path is passed, attaches that screenshot. The static pic_path is shared state: it starts as the
 * screenshot folder and the capture step overwrites it with the saved file's path. SdkInit
 * registers per-platform settings, and checkSina scans installed packages for one package name.
 */
package cn.fenritor.vip.commonly.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

public class SharedUtils {

	/**
	 * Computed once at class load; if external storage is not mounted then, getSDCardPath gives
	 * null and string concatenation makes the path start with the text null.
	 */
	private static String pic_path = getSDCardPath() + "/Demo/ScreenImages";
	
	public static void showOnekeyshare(String platform,boolean silent,Context context,String...shareImagePath) {
		 // The capture runs on every call, even when an image path is passed, and it casts context
		 // to Activity, so context must be one.
		 GetandSaveCurrentImage(context);
		 ShareSDK.initSDK(context, "YOUR_SHARESDK_APP_KEY");
		 // The link joins the stored namespace value, a fixed page and query, and the stored
		 // company id; with both keys unset, get returns empty strings and only the fixed middle
		 // part remains.
		 String url = SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+"androidApk.shtml?p=wx&compid="+SharedPreferencesUtils.get(PropertiesUtil.VDMS_COMPID);
		 OnekeyShare oks = new OnekeyShare();
		 oks.setNotification(R.drawable.icon, context.getString(R.string.app_name));
		 oks.setAddress("");
		 oks.setTitle(context.getString(R.string.share));
		 oks.setTitleUrl(url);
		 oks.setText("下载地址："+url);
		 
		 // Only the first varargs element is used; with none passed the dialog falls back to
		 // pic_path, which names the screenshot file once the capture above has saved it.
		 if(shareImagePath!=null&&shareImagePath.length>0)
			 oks.setImagePath(shareImagePath[0]);//确保SDcard下面存在此张图片
		 else
			 oks.setImagePath(pic_path);
		 
		 oks.setUrl(url);
		 oks.setComment(context.getString(R.string.share));
		 oks.setSite(context.getString(R.string.app_name));
		 oks.setSiteUrl(url);
		 // Location comes from static doubles on VeApplication and is narrowed to float, which
		 // keeps about seven significant digits, for example 116.40739 rather than more decimals.
		 oks.setLatitude((float)VeApplication.mlatitude);
		 oks.setLongitude((float)VeApplication.mlontitude);
		 oks.setSilent(silent);
		 // A null platform leaves the choice to the user in the dialog; a named one is handed to
		 // OnekeyShare.
		 if (platform != null) {
			oks.setPlatform(platform);
		 }
		 oks.show(context);
	}
	/**
	 * 截取当前屏幕并保存到SD卡
	 */
	private static void GetandSaveCurrentImage(Context mContext) {
		// 1.构建Bitmap
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// 2.获取屏幕
		View decorview = ((Activity) mContext).getWindow().getDecorView();
		// Enabling the drawing cache lets getDrawingCache return the decor view's current
		// rendering, which is the bitmap saved below.
		decorview.setDrawingCacheEnabled(true);
		 Bmp = decorview.getDrawingCache();
		
	     // When storage is not mounted the capture is skipped and pic_path keeps its previous
	     // value.
	     if(getSDCardPath() != null)  
	     {  
	         String SavePath = getSDCardPath() + "/Demo/ScreenImages";  
	           
	         // 3.保存Bitmap  
	        try {
	        	 File path = new File(SavePath);  
				  // 文件  
				  String filepath = SavePath + "/Screen_1.png";  
				  // Every capture uses the same file name, so each share overwrites the previous
				  // screenshot; pic_path is set before writing, so it points here even if the
				  // write below fails.
				  pic_path=filepath;
				  File file = new File(filepath);  
				  if(!path.exists()){  
				  	path.mkdirs();  
				  }  
				  if(!file.exists()){  
				  		file.createNewFile();  
				  }  
				  FileOutputStream fos = null;  
				  fos = new FileOutputStream(file);  
				  if(null != fos)  
				  {  
					  // PNG is lossless, so the quality argument 90 does not change the output.
					  Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);  
				      fos.flush();  
				      fos.close();  
				  }
			} catch (Exception e) {
				e.printStackTrace();
			}
	       }  
	}
	private static String getSDCardPath(){  
		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   
		if(sdcardExist)   
		{                               
			return Environment.getExternalStorageDirectory().toString();  
		}   
		return null;
	}
	public static String checkSina(Context context){
		 // GET_PERMISSIONS fills each PackageInfo's permissions array that the loop reads.
		 List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		 StringBuilder stringBuilder = new StringBuilder();	
		for (PackageInfo packageInfo : packageInfos) {
			stringBuilder.append("package name:" + packageInfo.packageName + "\n");
			// Returns the text true as soon as the target package is found and the text false only
			// after every installed package has been checked.
			if("com.sina.weibo".equals(packageInfo.packageName)){
				return "true";
			}
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			stringBuilder.append("应用名称:" + applicationInfo.loadLabel(context.getPackageManager()) + "\n");
			if (packageInfo.permissions != null) {
				for (PermissionInfo p : packageInfo.permissions) {
					stringBuilder.append("权限包括:" + p.name + "\n");
				}
			}
			stringBuilder.append("\n");
           }
	 return "false";
	}

	/**
	 * Registers settings for nine platforms through maps of string values; the caller's enable
	 * text is used only for the first map, and every other Enable value is fixed as true or false
	 * below.
	 */
	public static void SdkInit(Context context,String enable){
		ShareSDK.initSDK(context, "YOUR_SHARESDK_APP_KEY");
		HashMap<String, Object> SinahashMap = new HashMap<String, Object>();
		SinahashMap.put("Id", "1");
		SinahashMap.put("SortId", "1");
		SinahashMap.put("Enable", enable);
		SinahashMap.put("ShareByAppClient", "true");

		HashMap<String, Object> TencentWeibohashMap = new HashMap<String, Object>();
		TencentWeibohashMap.put("Id", "2");
		TencentWeibohashMap.put("SortId", "2");
		TencentWeibohashMap.put("AppKey", "YOUR_TENCENT_WEIBO_APP_KEY");
		TencentWeibohashMap.put("AppSecret", "YOUR_TENCENT_WEIBO_APP_SECRET");
		TencentWeibohashMap.put("RedirectUrl", "http://www.sharesdk.cn");
		TencentWeibohashMap.put("Enable", "false");

		HashMap<String, Object> QZonehashMap = new HashMap<String, Object>();
		QZonehashMap.put("Id", "3");
		QZonehashMap.put("SortId", "3");
		QZonehashMap.put("AppId", "YOUR_QZONE_APP_ID");
		QZonehashMap.put("ShareByAppClient", "true");
		QZonehashMap.put("Enable", "true");

		HashMap<String, Object> WechathashMap = new HashMap<String, Object>();
		WechathashMap.put("Id", "4");
		WechathashMap.put("SortId", "4");
		WechathashMap.put("AppId", "YOUR_WECHAT_APP_ID");
		WechathashMap.put("BypassApproval", "true");
		WechathashMap.put("Enable", "true");

		HashMap<String, Object> WechatMomentshashMap = new HashMap<String, Object>();
		WechatMomentshashMap.put("Id", "5");
		WechatMomentshashMap.put("SortId", "5");
		WechatMomentshashMap.put("AppId", "YOUR_WECHAT_APP_ID");
		WechatMomentshashMap.put("BypassApproval", "true");
		WechatMomentshashMap.put("Enable", "true");

		HashMap<String, Object> EmailhashMap = new HashMap<String, Object>();
		EmailhashMap.put("Id", "6");
		EmailhashMap.put("SortId", "6");
		EmailhashMap.put("Enable", "true");

		HashMap<String, Object> ShortMessagehashMap = new HashMap<String, Object>();
		ShortMessagehashMap.put("Id", "7");
		ShortMessagehashMap.put("SortId", "7");
		ShortMessagehashMap.put("Enable", "true");

		// These two platforms receive only an Enable value of false, with no ids or keys.
		HashMap<String, Object> QQhashMap = new HashMap<String, Object>();
		QQhashMap.put("Enable", "false");

		HashMap<String, Object> WechatFavoritehashMap = new HashMap<String, Object>();
		WechatFavoritehashMap.put("Enable", "false");

		// initSDK at the top of this method runs before these registrations, so each setting
		// applies to an initialised SDK under the platform's NAME.
		ShareSDK.setPlatformDevInfo(QQ.NAME, QQhashMap);
		ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, WechatFavoritehashMap);
		ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, SinahashMap);
		ShareSDK.setPlatformDevInfo(TencentWeibo.NAME, TencentWeibohashMap);
		ShareSDK.setPlatformDevInfo(QZone.NAME, QZonehashMap);
		ShareSDK.setPlatformDevInfo(Wechat.NAME, WechathashMap);
		ShareSDK.setPlatformDevInfo(WechatMoments.NAME, WechatMomentshashMap);
		ShareSDK.setPlatformDevInfo(Email.NAME, EmailhashMap);
		ShareSDK.setPlatformDevInfo(ShortMessage.NAME, ShortMessagehashMap);
	}

}
