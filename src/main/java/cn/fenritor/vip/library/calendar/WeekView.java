/*
 * Lays out seven DayView children in one row, each with zero width and weight 1, so the row's
 * width splits into seven equal columns regardless of content.
 */
package cn.fenritor.vip.library.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 日历中的一周：横排7个DayView
 */
public class WeekView extends LinearLayout {

	public WeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < 7; i++) {
			DayView day = new DayView(context, null);
			day.setGravity(Gravity.CENTER);
			addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
	}
}
