package cn.fenritor.vip.commonly.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.vip.commonly.activity.CalendarActivity;

/**
 * 日历工具
 * 
 */
public class CalendarUtils {

	private CalendarUtils() {
	}

	/**
	 * Fragment用的打开方法
	 * @param fragment Fragment
	 * @param att 参数对象
	 * @param requestCode 请求码
	 */
	@SuppressLint("NewApi")
	public static void openCalendar(Fragment fragment, CalendarAtt att,
			int requestCode) {
		Intent i = new Intent(fragment.getActivity(), CalendarActivity.class);
		Bundle bundle = new Bundle();
		// The Fragment and Activity overloads pass the parameters under the same "ATT" key and
		// must stay in step.
		bundle.putSerializable("ATT", att);
		i.putExtras(bundle);
		// Starting through the fragment sends the result to the fragment's onActivityResult, not
		// the activity's.
		fragment.startActivityForResult(i, requestCode);
	}

	/**
	 * 打开方法
	 * @param activity 当前Activity
	 * @param att 参数对象
	 * @param requestCode 请求码
	 */
	public static void openCalendar(Activity activity, CalendarAtt att,
			int requestCode) {
		// This overload always asks for a result.
		openCalendar(activity, att, requestCode, true);
	}

	/**
	 * 新打开方法
	 * @param activity 当前Activity
	 * @param att 参数对象
	 * @param requestCode 请求码
	 * @param forresult 是否携带返回值
	 */
	public static void openCalendar(Activity activity, CalendarAtt att,
			int requestCode, boolean forresult) {
		Intent i = new Intent(activity, CalendarActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ATT", att);
		i.putExtras(bundle);
		// When forresult is false, requestCode is unused and no result comes back.
		if (forresult)
			activity.startActivityForResult(i, requestCode);
		else
			activity.startActivity(i);
	}
}
