/*
 * Shows the splash screen, refreshes branding assets from the server in the background, and after
 * two seconds sends the user to the main screen or the login screen. onCreate runs these steps in
 * order. The splash image comes from a previously downloaded file when its name is stored. The
 * server's home-background response updates the app name and hotline and queues image downloads. A
 * delayed task then initializes the SDK and location and attempts automatic login with stored
 * credentials. Each downloaded image is keyed in shared preferences by a name built from its
 * server path, and an existing true flag under that key skips downloading it again.
 */
package cn.fenritor.vip.index.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SDCardUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.SharedUtils;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.index.logic.IndexLogic;
import cn.fenritor.vip.index.response.HomebackgroundResponse;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.down.DownloadTaskManager;
import cn.fenritor.vip.library.down.DownloadTaskManagerThread;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.BitmapUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.request.LoginRequest;
import cn.fenritor.vip.member.ui.LoginActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class WelComeActivity extends Activity {

	SDCardUtils sdCardUtils = new SDCardUtils();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_layout);
		initBgShow();//显示启动屏
		loadDbData();//初始化数据
		saveHomeBack();//保存首页背景
		checkAutoLogin();//判断是否自动登录
	}
	/**
	 * 初始化启动屏
	 */
	private void initBgShow() {
		// A non-directory at /VETRIP/ is deleted and the folder is created, so the splash image
		// and later downloads have a directory under external storage.
		File file = new File(Environment.getExternalStorageDirectory().toString() + "/VETRIP/"); 
		if(!file.isDirectory()){
			file.delete();  
			if(!file.exists()){ 
				try {file.mkdirs();} catch (Exception e) {e.printStackTrace();}
			}
		}
		// APP_START_BG holds a bare file name inside /VETRIP/. When it is blank, the bundled
		// app_start_img is shown instead.
		String saveName = SharedPreferencesUtils.get("APP_START_BG");
		ImageView bg_img = (ImageView) findViewById(R.id.welcom_bg_img);
		if (StringUtils.isNotBlank(saveName)) {
			BitmapUtils bitmapUtils = new BitmapUtils(WelComeActivity.this);
			bitmapUtils.display(bg_img, Environment.getExternalStorageDirectory().toString() + "/VETRIP/"+saveName);
		} else {
			bg_img.setBackgroundResource(R.drawable.app_start_img);
		}
		String checkSina = SharedUtils.checkSina(WelComeActivity.this);
		SharedUtils.SdkInit(WelComeActivity.this, checkSina);
	}
	private void loadDbData() {
	}
	/**
	 * 保存首页背景
	 */
	private void saveHomeBack(){
		// The request runs in the background. onFailure is empty, so a failed request leaves the
		// stored name, phone and images as they were.
		ProgressDialog pd = new ProgressDialog(WelComeActivity.this, false);
		BaseRequest request = new BaseRequest();
		pd.startNetWork(new RequestForJson().getHomebackground(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
				
			}

			@Override
			public String onSuccess(String result) {
				DownloadTaskManagerThread downloadTaskManagerThread = null;
				// A blank response body, or one whose isSuccess is false, changes nothing.
				if (StringUtils.isNotBlank(result)) {
					HomebackgroundResponse parseJson = PraseUtils.parseJson(result, HomebackgroundResponse.class);
					if (parseJson.isSuccess()) {
						if (StringUtils.isNotBlank(parseJson.getTit())) {
							SharedPreferencesUtils.put(PropertiesUtil.APP_NAME, parseJson.getTit());
						}
						if (StringUtils.isNotBlank(parseJson.getHot())) {
							SharedPreferencesUtils.put(PropertiesUtil.PHONE, parseJson.getHot());
						}
						DownloadTaskManager downloadTaskManager = DownloadTaskManager.getInstance();
						//清空上次任务列表
						downloadTaskManager.clean_Task();
						downloadTaskManagerThread = new DownloadTaskManagerThread(downloadTaskManager);
						new Thread(downloadTaskManagerThread).start();
						//首页图标
						if (StringUtils.isNotBlank(parseJson.getLur())) {
							// Every slash is removed from the relative path to form the local
							// name, e.g. "img/logo.png" becomes "imglogo.png". The download URL is
							// the stored NAMESPACE prefix followed by the unmodified path.
							final String saveName = parseJson.getLur().replaceAll("\\/", "");
							boolean boolean1 = SharedPreferencesUtils.getBoolean(saveName, false);
							if (!boolean1) {
								downloadTaskManager.addDownloadTask(IndexLogic.addBgTask(saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+ parseJson.getLur(), Environment.getExternalStorageDirectory().toString() + "/VETRIP/",saveName ,"HOME_PAGE_ICON"));
							}
						}
						//启动页面图片
						if (StringUtils.isNotBlank(parseJson.getDur())) {
							final String saveName = parseJson.getDur().replaceAll("\\/", "");
							boolean boolean1 = SharedPreferencesUtils.getBoolean(saveName, false);
							if (!boolean1) {
								downloadTaskManager.addDownloadTask(IndexLogic.addBgTask(saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+parseJson.getDur(), Environment.getExternalStorageDirectory().toString() + "/VETRIP/", saveName,"APP_START_BG"));
							}
						}
						//二维码
						if (StringUtils.isNotBlank(parseJson.getEwm())) {
							// For the QR code, everything before the first slash is dropped before
							// the slashes are removed, e.g. "a/b/c.png" gives "/b/c.png" and then
							// "bc.png". The download URL uses the same trimmed path.
							final String saveName = parseJson.getEwm().substring(parseJson.getEwm().indexOf("/")).replaceAll("\\/", "");
							//设置二维码图片名称
							SharedPreferencesUtils.put("APP_SHARE_EWM", saveName);
							// An empty placeholder file is created in /VETRIP_QRCODE/ if none
							// exists, and that File is stored under the save name.
							File file2 = new File(Environment.getExternalStorageDirectory().toString() + "/VETRIP_QRCODE/",saveName);
							if(!file2.exists()){
								try {	file2.createNewFile();} catch (IOException e) {e.printStackTrace();}
							}
							SharedPreferencesUtils.put(saveName, file2);
							LogUtils.e("二维码记录=================="+SharedPreferencesUtils.getBoolean(saveName, false));
							LogUtils.i("二维码记录=================="+saveName);
							LogUtils.i("二维码记录======================="+Environment.getExternalStorageDirectory().toString() + "/VETRIP/"+saveName);
							SharedPreferencesUtils.put("BAIDU_AK", "YOUR_BAIDU_AK");
							boolean boolean1 = SharedPreferencesUtils.getBoolean(saveName, false);
							if (!boolean1) {
								downloadTaskManager.addDownloadTask(IndexLogic.addBgTask(saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+parseJson.getEwm().substring(parseJson.getEwm().indexOf("/")),Environment.getExternalStorageDirectory().toString() + "/VETRIP_QRCODE",saveName, "APP_SHARE_EWM"));
							}else{
								String string = SharedPreferencesUtils.get("APP_SHARE_EWM");
								if (StringUtils.isBlank(string)) {
									SharedPreferencesUtils.put("APP_SHARE_EWM",saveName);
								}
							}
						}
						//获取启动图滚动图片列表
						List<HomebackgroundResponse.Pct> pcs = parseJson.getPcs();
						if (pcs != null && pcs.size() > 0) {
							for (int i = 0; i < pcs.size(); i++) {
								HomebackgroundResponse.Pct pictureItem = pcs.get(i);
								if (StringUtils.isNotBlank(pictureItem.getPur())) {
									// Each picture path may carry extra values after "|", and only
									// the first part is used, e.g. "p/1.jpg|x" is saved as
									// "p1.jpg". Tasks are tagged HOME_PAGE_BG plus the list index,
									// so the third item gets HOME_PAGE_BG2 even if earlier items
									// were blank.
									final String saveName = pictureItem.getPur().split("\\|")[0].replaceAll("\\/", "");
									boolean boolean1 = SharedPreferencesUtils.getBoolean(saveName, false);
									if (!boolean1) {
										downloadTaskManager.addDownloadTask(IndexLogic.addBgTask(saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+pictureItem.getPur().split("\\|")[0],Environment.getExternalStorageDirectory().toString() + "/VETRIP",saveName, "HOME_PAGE_BG"+i));
									}
								}
							}
						}
					}
				}
				return null;
			}
		});
	}
	/**
	 * 判断是否是自动登录
	 */
	private void checkAutoLogin() {
		Handler handler = new Handler();
		// The handler is created on the thread running onCreate, so this runs there after 2000 ms.
		// SDK and location setup are deferred until then, leaving the splash visible.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//初始化sdk
				VeApplication.initSDK();
				//开启定位
				VeApplication.initLocalUtils();
				final String cardNO = SharedPreferencesUtils.get("CARDNO");
				//自动登录
				boolean fieldBoolean = SharedPreferencesUtils.getBoolean("ISAUTOLOGIN",false);
				// Auto login needs ISAUTOLOGIN set to true, a non-blank CARDNO, and then a
				// non-blank stored username and password. If any value is missing, the user goes
				// to LoginActivity.
				if (fieldBoolean&&StringUtils.isNotBlank(cardNO)) {
					String username = SharedPreferencesUtils.get("LOGINUSERNAME");
					String password = SharedPreferencesUtils.get("LOGINPASSWORD");
					if(StringUtils.isNotBlank(password)&&StringUtils.isNotBlank(username)){
						LoginRequest request = new LoginRequest();
						request.setCardNo(cardNO);
						request.setUserName(username);
						request.setPassword(password);
						MemberLoginLogic.login(WelComeActivity.this, true, request, new MemberLoginLogic.LoginCallBack() {
							@Override
							public void execut(boolean isSuccess) {
								// Both outcomes finish the splash, so pressing Back from the next
								// screen does not return here.
								if(isSuccess){
									startActivity(new Intent(WelComeActivity.this, IndexActivity.class));
									finish();
								}else{
									startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
									finish();
								}
							}
						});
					}else{
						startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
						finish();
					}
				}else{
					startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
					finish();
				}
			}
		}, 2000);
	}
	
}
