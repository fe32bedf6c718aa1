/*
 * Downloads a file to local storage and caches server parameters in SharedPreferences. addBgTask
 * builds a DownloadTask but does not start it. When the task runs, an HTTP 200 body is streamed by
 * readAsFile into savePath/saveName. readAsFile's success flag is then stored under saveName, and
 * saveName is stored under shardName. getParaComps sends a parameter request through a
 * ProgressDialog. On a successful response it caches the pcs list under a key chosen from paraNo.
 */
package cn.fenritor.vip.index.logic;

import android.content.Context;
import android.os.Handler;

import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.index.request.GetParaCompsRequest;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.down.DownloadTask;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.response.GetParaCompsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

public class IndexLogic {

	public static DownloadTask addBgTask(String trage, final String dowUrl,
			final String savePath, final String saveName,
			final String shardName) {
		DownloadTask task = new DownloadTask(trage, new DownloadTask.DownloadTaskCallBack() {

			public void execute(Handler handler) {
				try {
					URL url = new URL(dowUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Only connecting is limited to five seconds; reading the body uses the
					// connection's default timeout.
					conn.setConnectTimeout(5 * 1000);

					int code = conn.getResponseCode();
					if (code == 200) { // 正常返回处理流
						InputStream inSream = conn.getInputStream();
						File f = new File(savePath);
						if (!f.exists()) {// 判断路径是否存在
							// mkdirs also creates missing parent folders and its result is not
							// checked. If the folder still cannot be made, FileOutputStream throws
							// inside readAsFile, which then returns false.
							f.mkdirs();
						}
						// The flag under saveName is written before shardName is pointed at
						// saveName. The shardName entry is written even when the flag is false.
						SharedPreferencesUtils
								.put(saveName,
										readAsFile(inSream, new File(savePath
												+ "/" + saveName)));
						SharedPreferencesUtils.put(shardName, saveName);
					} else {
						// Thrown only to reach the catch below, so a non-200 status writes no
						// preferences at all.
						throw new RuntimeException("请求url失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, null);
		return task;
	}

	public static boolean readAsFile(InputStream inSream, File file)
			throws Exception {
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			// read returns -1 at end of stream, and len bounds each write, so a short last chunk
			// writes only its real bytes.
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inSream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.close();
			inSream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void getParaComps(final Context context, final String paraNo) {
		GetParaCompsRequest request = new GetParaCompsRequest();
		request.setParaNoComp(paraNo);
		ProgressDialog progressdialog = new ProgressDialog(context, false);
		progressdialog.startNetWork(new RequestForJson()
				.getParaComps(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					public String onSuccess(String json) {

						GetParaCompsResponse response = PraseUtils.parseJson(
								json, GetParaCompsResponse.class);

						if (response.isSuccess()) {
							// isEmpty treats null and "" alike. For example, paraNo "zctk" caches
							// under CACHE_LOGIN_ZCTK, while an unlisted value such as "abc" stores
							// nothing.
							if (StringUtils.isEmpty(paraNo)) {
								SharedPreferencesUtils.putObject(
										"CACHE_LOGIN_INFO", response.getPcs());
							} else if("sshy".equals(paraNo)){
								SharedPreferencesUtils.putObject(
										"CACHE_LOGIN_SSHY",response.getPcs());
							}else if("qygm".equals(paraNo)){
								SharedPreferencesUtils.putObject(
										"CACHE_LOGIN_QYGM",response.getPcs());
							}else if("zctk".equals(paraNo)){
								SharedPreferencesUtils.putObject(
										"CACHE_LOGIN_ZCTK",response.getPcs());
							}

						}

						return null;

					}

					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});

	}
}
