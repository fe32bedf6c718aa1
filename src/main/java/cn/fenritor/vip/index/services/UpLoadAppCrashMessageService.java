/*
 * On creation, a worker thread lists the crash folder on mounted external storage and reads each
 * regular file as JSON into an AppCrashMessage. It posts one upload per parsed file to the main
 * looper. arrFiles is shared between the worker and the upload callbacks. Only the upload for the
 * last array entry carries the delete flag, and its success deletes every listed entry and stops
 * the service. If storage is not mounted, or the folder is missing or empty, nothing is uploaded
 * and the service keeps running.
 */
package cn.fenritor.vip.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.fenritor.vip.commonly.utils.FileUtils;
import cn.fenritor.vip.index.entity.AppCrashMessage;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.util.LogUtils;

import com.google.gson.Gson;

import java.io.File;

//上传错误日志
public class UpLoadAppCrashMessageService extends Service {
	/**
	 * Written by the worker thread, then read by the success callback to find the files to delete.
	 */
	File[] arrFiles;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 1.判断文件存不存在,如果不存在,就直接结束
					String path = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/B2Gcrashs";
					File file = new File(path);
					// 2.判断该目录下,有没有文件,有,都上传
					arrFiles = file.listFiles();
					// listFiles gives null when the path is not a readable folder, so both null
					// and an empty array end the scan.
					if (arrFiles != null && arrFiles.length > 0) {
						for (int i = 0; i < arrFiles.length; i++) {
							File file2 = arrFiles[i];
							if (file2.isFile()) {
								try {
									// 3.读取crash信息文件
									String fileToString = FileUtils
											.readFileToString(file2);
									// 4.把读取好的json文件解析成对象
									Gson gson = new Gson();
									final AppCrashMessage acm = gson.fromJson(
											fileToString, AppCrashMessage.class);
									// Gson returns null for empty content, so such files are
									// skipped and never uploaded.
									if (acm == null) {
										continue;
									}
									boolean isDele = false;
									// Only index length-1 sets the flag. With three entries, the
									// upload of entry 2 triggers deletion. If that entry is a
									// folder or fails to parse, no upload carries the flag.
									if (i == arrFiles.length - 1) {
										isDele = true;
									}
									// 在主线程上传：ProgressDialog 是 Dialog，要在有 Looper 的线程里建
									final boolean dele = isDele;
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											sendMessaget(acm, dele);
										}
									});

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}).start();
	}

	private void sendMessaget(AppCrashMessage acm, final boolean isDele) {
		RequestParams requParams = new RequestParams("http://upload.example:8080/customer/download/uploadError");
		requParams.addBodyParameter("xml", acm.toXml());
		new ProgressDialog(UpLoadAppCrashMessageService.this, false)
				.startNetWork(requParams, new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						LogUtils.e("上传崩溃信息失败");
					}

					@Override
					public String onSuccess(String json) {
						LogUtils.e("成功上传崩溃信息" + json);

						// 4.开始删除本地缓存的错误文件
						if (isDele) {
							LogUtils.e("开始删除上传崩溃信息失败");
							if (arrFiles != null && arrFiles.length > 0) {
								// Removes every listed entry, not only the file just uploaded,
								// whatever the other uploads' outcomes.
								for (int i = arrFiles.length - 1; i >= 0; i--) {

									String fileName = arrFiles[i].getName();
									boolean delete = arrFiles[i].delete();
									if (delete) {
										LogUtils.e(fileName + "本地文件删除成功");
									} else {
										LogUtils.e(fileName + "本地文件删除失败");
									}
								}
							}

							// 5.结束自己
							stopSelf();
						}
						return null;
					}
				});
	}
}
