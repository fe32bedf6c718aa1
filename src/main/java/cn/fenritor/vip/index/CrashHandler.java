/*
 * Installs a process-wide uncaught-exception handler. It writes each crash to a timestamped JSON
 * file in a B2Gcrashs folder on external storage, then passes the exception to the handler that
 * was installed before it. init must run at startup: it records the previous default handler,
 * registers this singleton, and starts UpLoadAppCrashMessageService when files from earlier
 * crashes are still in the folder.
 */
package cn.fenritor.vip.index;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.fenritor.vip.index.entity.AppCrashMessage;
import cn.fenritor.vip.index.services.UpLoadAppCrashMessageService;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把崩溃信息写到 SD 卡的 B2Gcrashs 目录，由 UpLoadAppCrashMessageService 上传，
 * 再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 注册为默认的异常处理器；有未上传的崩溃信息时启动上传服务
	 */
	public void init(Context context, Application application) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping registration when this handler is already the default stops a repeated init
		// from storing itself as defaultHandler, which would make uncaughtException call itself
		// without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		File[] files = getCrashDir().listFiles();
		if (files != null && files.length > 0) {
			application.startService(new Intent(context, UpLoadAppCrashMessageService.class));
		}
	}

	private static File getCrashDir() {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/B2Gcrashs");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A catch-all around saving means that a failure while writing the crash file still lets
		// the previous handler run.
		try {
			saveCrashInfo(ex);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 保存崩溃信息（JSON）
	 */
	private void saveCrashInfo(Throwable ex) throws Exception {
		// Without mounted external storage nothing is recorded, and the crash is passed on
		// unsaved.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		AppCrashMessage acm = new AppCrashMessage();
		acm.setCwlx(ex.getClass().getName());
		StackTraceElement[] trace = ex.getStackTrace();
		if (trace != null && trace.length > 0) {
			// Only the top stack frame is recorded here, as class name and line number, e.g.
			// "Foo:42".
			acm.setCwwj(trace[0].getClassName() + ":" + trace[0].getLineNumber());
		}
		acm.setCwxx(String.valueOf(ex.getMessage()));
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		pw.close();
		acm.setCwyy(sw.toString());
		File dir = getCrashDir();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileWriter writer = new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".json"));
		try {
			writer.write(new Gson().toJson(acm));
		} finally {
			writer.close();
		}
	}
}
