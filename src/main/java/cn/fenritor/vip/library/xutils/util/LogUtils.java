/*
 * The tag comes from the stack. Frame 0 is tag(), frame 1 is the public log method and frame 2 is
 * its caller, so the tag is that caller's class name after the last dot.
 */
package cn.fenritor.vip.library.xutils.util;

import android.util.Log;

/**
 * Logging tagged with the calling class's simple name.
 */
public class LogUtils {

	private LogUtils() {
	}

	private static String tag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String name = caller.getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static void d(String content) {
		Log.d(tag(), String.valueOf(content));
	}

	public static void e(String content) {
		Log.e(tag(), String.valueOf(content));
	}

	public static void i(String content) {
		Log.i(tag(), String.valueOf(content));
	}
}
