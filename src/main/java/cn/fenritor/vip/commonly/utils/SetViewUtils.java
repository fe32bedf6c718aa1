/*
 * Null-tolerant helpers set text, visibility, skin-aware colors and backgrounds, compound
 * drawables and images looked up by drawable name, and build wheel-based date pickers inside a
 * CustomDialog. The two picker builders share the static months and days arrays. The month change
 * listener in the full picker replaces days, and each full picker resets it to 31 entries before
 * use. Each picker starts from the target TextView's text, or from today when that text is blank.
 * Scroll listeners pull a selection back when count is negative and the current year is chosen,
 * and the confirm button writes the chosen date to the TextView and passes the same string to an
 * optional ChooseCallBack.
 */
package cn.fenritor.vip.commonly.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.wheel.ArrayWheelAdapter;
import cn.fenritor.vip.library.customview.wheel.OnWheelChangedListener;
import cn.fenritor.vip.library.customview.wheel.OnWheelScrollListener;
import cn.fenritor.vip.library.customview.wheel.WheelView;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

public class SetViewUtils {
    /**
     * Two-digit month labels; position i holds month i + 1, so a wheel position equals the
     * zero-based Calendar.MONTH value and the two are compared directly below.
     */
    private static String[] months = { "01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12" };
    /**
     * Static and shared by every date dialog; the month listener replaces it with one entry per
     * day of the chosen month, so each full date dialog resets it to January's 31 entries before
     * use.
     */
    private static String[] days = { "01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
            "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30" };


    /**
     * Uses an empty default, so blank content clears the TextView's text.
     */
    public static boolean setView(TextView tv, String content) {
        return setView(tv, content, "");
    }
    /**
     * Returns false only when tv is null; null, empty or whitespace-only content shows defalutStr
     * instead.
     */
    public static boolean setView(TextView tv, String content, String defalutStr) {
        if (tv == null) {
            LogUtils.e("设置失败 TextView 为空");
            return false;
        } else {
            tv.setText(StringUtils.isNotBlank(content) ? content : defalutStr);
        }
        return true;
    }

    /**
     * False uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space; a
     * null view is only logged.
     */
    public static void setVisible(View view, boolean ishow) {
        if (view == null) {
            LogUtils.e("设置失败 ，view 为空");
        } else {
            if (ishow) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The int goes straight to setVisibility, so it is expected to be View.VISIBLE, View.INVISIBLE
     * or View.GONE.
     */
    public static void setVisible(View view, int ishow) {
        if (view == null) {
            LogUtils.e("设置失败 ，view 为空");
        } else {
            view.setVisibility(ishow);
        }
    }

    /**
     * setBackground needs API 16, so the NewApi lint check is suppressed here.
     */
    @SuppressLint("NewApi")
    public static void setImageViewBg(Activity context, ImageView view,
            int resId) {

        if (null == context || null == view) {
            return;
        }

        // Uses the skin's Resources when SkinUtils holds them and the activity's own Resources
        // otherwise; resId must then exist in whichever of the two is used.
        Resources resource = (SkinUtils.getInstance(context).mResources != null ? SkinUtils
                .getInstance(context).mResources : context.getResources());
        Drawable drawable = resource.getDrawable(resId);

        view.setBackground(drawable);
    }

    public static void setTextColor(Activity context, TextView view, int resId) {

        if (null == context || null == view) {
            return;
        }

        // Same skin-first lookup as setImageViewBg, but it reads a color and applies it as the
        // text color.
        Resources resource = (SkinUtils.getInstance(context).mResources != null ? SkinUtils
                .getInstance(context).mResources : context.getResources());
        int color = resource.getColor(resId);
        view.setTextColor(color);
    }

    public static void setTextBackColor(Activity context, TextView view,
            int resId) {

        if (null == context || null == view) {
            return;
        }

        // Same skin-first lookup; the color is applied as the view's background rather than its
        // text color.
        Resources resource = (SkinUtils.getInstance(context).mResources != null ? SkinUtils
                .getInstance(context).mResources : context.getResources());
        int color = resource.getColor(resId);
        view.setBackgroundColor(color);
    }

    /**
     * Resource ids of zero or less leave that side empty. These drawables come from the TextView's
     * own context, not from the skin.
     */
    public static void setTextViewCompoundDrawables(TextView mTextView, int left, int top,
            int right, int bottom) {
        Drawable drawableLeft = null;
        Drawable drawableTop = null;
        Drawable drawableRight = null;
        Drawable drawableBottom = null;

        if (left > 0) {
            drawableLeft = mTextView.getContext().getResources().getDrawable(left);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each drawable
            // is sized to its minimum width and height.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        if (top > 0) {
            drawableTop = mTextView.getContext().getResources().getDrawable(top);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        }
        if (right > 0) {
            drawableRight = mTextView.getContext().getResources().getDrawable(right);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        if (bottom > 0) {
            drawableBottom = mTextView.getContext().getResources().getDrawable(bottom);
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
        }
        mTextView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }


	public static void set_img_icon(Activity activity, ImageView imgView,
			String icon) {
		// A null activity or view, or a blank icon name, is logged and leaves the image unchanged.
		if (activity == null ||imgView == null || StringUtils.isBlank(icon)) {
			LogUtils.e("设置失败 ，参数 为空--SetViewUtils.set_img_icon");
			return;
		}
		int imgid = getResourceName(icon);
		// An unknown name yields id 0, so the ImageView gets a null bitmap and its image is
		// cleared.
		Bitmap bm = (imgid==0?null:BitmapFactory.decodeResource(activity.getResources(), imgid));
		imgView.setImageBitmap(bm);
	}

    /**
     * 根据图片名称获得图片资源
     */
    public static int getResourceName(String imageName) {
        // The name is lowercased because drawable resource names are lowercase. getIdentifier
        // returns 0 when no drawable has that name in the application package, and 0 is also
        // returned if the lookup throws.
        int r_id = 0;
        try {
            r_id = VeApplication.getContext().getResources().getIdentifier(imageName.toLowerCase(), "drawable", VeApplication.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r_id;
    }

    /**
     * 图片资源 反射
     */
    private static int getResourceNameByReflect(String imageName) {
        // Reads the public static field of R.drawable by reflection; getInt ignores its argument
        // for a static field, and -1 rather than 0 marks failure.
        Class<R.drawable> drawableClass = R.drawable.class;
        int r_id = -1;
        try {
            Field field = drawableClass.getField(imageName.toLowerCase());
            r_id = field.getInt(field.getName());
        } catch (Exception e) {
            r_id = -1;
            e.printStackTrace();
        }
        return r_id;
    }


    /**
     * Receives the same string that the confirm button writes into the TextView.
     */
    public interface ChooseCallBack {
        public void execut(String result);

    }

    /**
     * 生成有效期选择框
     */
    public static void set_yxq_dialog(final Activity activity,
            final TextView result, final int count) {
        // Same picker with no callback.
        set_yxq_dialog(activity, result, count,null);
    }
    /**
     * 生成有效期选择框
     */
    public static void set_yxq_dialog(final Activity activity,
            final TextView result, final int count,final ChooseCallBack callback) {
        // A count of 0 asks for 30 years. Later positioning treats ss as consecutive ascending
        // years, so a year's wheel position is that year minus ss[0].
        final String[] ss = count == 0 ? VeDate.getYears(30) : VeDate
                .getYears(count);
        // For -101 the TextView text is first passed through VeDate.FramteDateStyle; otherwise it
        // is taken as it stands. A null TextView gives an empty default, which makes the picker
        // start at today.
        final String defaulDate=-101 == count ? (result != null ? String
                .valueOf(VeDate.FramteDateStyle(result.getText().toString()))
                : "") : (result != null ? String.valueOf(result.getText())
                : "");
        final CustomDialog dialog = new CustomDialog(activity);
        View view = dialog
                .setCustomView(R.layout.custom_dialog_choose);
        final WheelView year = (WheelView) view
                .findViewById(R.id.custom_dialog_wheel1);
        final WheelView month = (WheelView) view
                .findViewById(R.id.custom_dialog_wheel2);
        final WheelView day = (WheelView) view
                .findViewById(R.id.custom_dialog_wheel3);
        year.setBackgroundResource(R.color.white);
        month.setBackgroundResource(R.color.white);
        day.setBackgroundResource(R.color.white);
        // When count is negative and the current year is selected, a month after the current one
        // is pulled back to the current month. Example: the current month index is 5 and "09" is
        // chosen, so 9 - 1 = 8 > 5 and the month moves to position 5.
        year.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calen = Calendar.getInstance();
                int current_year = calen.get(Calendar.YEAR);
                int current_month = calen.get(Calendar.MONTH);
                int current_day = calen.get(Calendar.DATE);
                if (count < 0
                        && current_year == Integer.parseInt((ss[year
                                .getCurrentItem()]))
                        && Integer.parseInt((months[month.getCurrentItem()])) - 1 > current_month) {
                    month.setCurrentItem(current_month, true);
                    // Day labels start at "01" in position 0, so today's day d sits at position d
                    // - 1.
                    if (Integer.parseInt(days[day.getCurrentItem()]) > current_day)
                        day.setCurrentItem(current_day - 1, true);
                }
            }
        });
        // Rebuilds days to match the real length of the chosen month in the chosen year, so
        // February gets 29 entries in a leap year and 28 otherwise.
        month.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Calendar calen = Calendar.getInstance();
                // Clearing first leaves the day at 1. Otherwise today's day, for example the 31st,
                // would roll February over into March and give the wrong maximum.
                calen.clear();
                calen.set(Calendar.YEAR, Integer.parseInt((ss[year
                        .getCurrentItem()])));
                calen.set(Calendar.MONTH,
                        Integer.parseInt((months[month.getCurrentItem()])) - 1);
                final int monthCount = calen
                        .getActualMaximum(Calendar.DAY_OF_MONTH);
                LogUtils.e("monthCount===================" + monthCount
                        + "days.length========" + days.length);
                // days is static, so the resized array is also the one that later dialogs and the
                // confirm handler read.
                if (days.length != monthCount) {
                    days = new String[monthCount];
                    for (int i = 0; i < monthCount; i++) {
                        days[i] = (i + 1) < 10 ? "0" + (i + 1) : (i + 1) + "";
                    }
                    // The position is clamped before the adapter is swapped. Moving from a 31-day
                    // month at position 30 to a 28-day month puts the wheel at position 27,
                    // labelled "28".
                    if (day.getCurrentItem() >= days.length) {
                        day.setCurrentItem(days.length - 1);
                    }
                    day.setViewAdapter(new ArrayWheelAdapter<String>(activity,
                            days));
                }
            }
        });
        // Applies the same current-month clamp as the year listener, but without touching the day.
        month.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calen = Calendar.getInstance();
                int current_year = calen.get(Calendar.YEAR);
                int current_month = calen.get(Calendar.MONTH);
                if (count < 0
                        && current_year == Integer.parseInt((ss[year
                                .getCurrentItem()]))
                        && Integer.parseInt((months[month.getCurrentItem()])) - 1 > current_month) {
                    month.setCurrentItem(current_month, true);
                }
            }
        });
        // This listener compares current_month with the month position directly, which works
        // because both are zero-based.
        day.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calen = Calendar.getInstance();
                int current_year = calen.get(Calendar.YEAR);
                int current_month = calen.get(Calendar.MONTH);
                int current_day = calen.get(Calendar.DATE);
                if (count < 0
                        && current_year == Integer.parseInt((ss[year
                                .getCurrentItem()]))
                        && current_month == month.getCurrentItem()
                        && Integer.parseInt(days[day.getCurrentItem()]) > current_day)
                    day.setCurrentItem(current_day - 1, true);
            }
        });
        // Adapters are installed before any position is set from the default date.
        year.setViewAdapter(new ArrayWheelAdapter<String>(activity, ss));
        month.setViewAdapter(new ArrayWheelAdapter<String>(activity, months));
        // The month wheel starts on January, which fires no change event, so the day list is
        // reset to January's 31 days here.
        if (days.length != 31) {
            days = new String[31];
            for (int i = 0; i < days.length; i++) {
                days[i] = (i + 1) < 10 ? "0" + (i + 1) : (i + 1) + "";
            }
        }
        // The day adapter is created after the reset, so it wraps the 31-entry array that the
        // confirm handler also indexes.
        day.setViewAdapter(new ArrayWheelAdapter<String>(activity, days));
        // Example: a default whose year part is ss[0] + 2 with month "03" and day "07" gives
        // positions 2, 2 and 6. A text that does not split into exactly three dash parts is
        // ignored, and non-numeric parts throw NumberFormatException.
        if (StringUtils.isNotBlank(defaulDate)) {
            String[] nyr = defaulDate.split("-");
            if (3 == nyr.length) {
                year.setCurrentItem((Integer.parseInt(nyr[0]) - (Integer
                        .parseInt(ss[0]))));
                // The month is set before the day, so the month change listener can resize days
                // before the day position is applied.
                month.setCurrentItem((Integer.parseInt(nyr[1])) - 1);
                day.setCurrentItem((Integer.parseInt(nyr[2])) - 1);
            }
        } else {
            // With no default the wheels start at today, which assumes the current year is inside
            // ss.
            Calendar cal = Calendar.getInstance();
            year.setCurrentItem((cal.get(Calendar.YEAR) - Integer
                    .parseInt(ss[0])));
            month.setCurrentItem(cal.get(Calendar.MONTH));
            day.setCurrentItem(cal.get(Calendar.DATE) - 1);
        }
        // The left button dismisses the dialog without writing anything.
        dialog.setLeftButton(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButton(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The yyyy-MM-dd string is built from the same static arrays that back the wheels.
                // For -101 it is passed through VeDate.getHotelDate(date, true) for both the
                // TextView and the callback; otherwise the raw string is used.
                if (-101 == count) {
                    String date = (ss[year.getCurrentItem()] + "-"
                            + months[month.getCurrentItem()] + "-" + days[day
                            .getCurrentItem()]);
                    SetViewUtils.setView(result, VeDate.getHotelDate(date, true));
                    if (callback != null) {
                        callback.execut(VeDate.getHotelDate(date, true));
                    }
                } else {
                    SetViewUtils.setView(result, ss[year.getCurrentItem()]
                            + "-" + months[month.getCurrentItem()] + "-"
                            + days[day.getCurrentItem()]);
                    if (callback != null) {
                        callback.execut(ss[year.getCurrentItem()]
                                + "-" + months[month.getCurrentItem()] + "-"
                                + days[day.getCurrentItem()]);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }


    /**
     * 生成有效期选择框(没有天)
     */
    public static void set_yxq_dialog_no_day(final Activity activity,
                                  final TextView result, final int count,final ChooseCallBack callback) {
        // Same setup as set_yxq_dialog, but the day wheel is hidden and never gets an adapter, so
        // the static days array is neither read nor changed.
        final String[] ss = count == 0 ? VeDate.getYears(30) : VeDate
                .getYears(count);
        final String defaulDate=-101 == count ? (result != null ? String
                .valueOf(VeDate.FramteDateStyle(result.getText().toString()))
                : "") : (result != null ? String.valueOf(result.getText())
                : "");
        final CustomDialog dialog = new CustomDialog(activity);
        View view = dialog
                .setCustomView(R.layout.custom_dialog_choose);
        final WheelView year = (WheelView) view
                .findViewById(R.id.custom_dialog_wheel1);
        final WheelView month = (WheelView) view
                .findViewById(R.id.custom_dialog_wheel2);
        final WheelView day = (WheelView) view
                .findViewById(R.id.custom_dialog_wheel3);
        year.setBackgroundResource(R.color.white);
        month.setBackgroundResource(R.color.white);
        // Hiding the day wheel with GONE leaves only the year and month wheels visible.
        setVisible(day,false);

        // When the current year is selected, a negative count forbids months after the current one
        // and a positive count forbids months before it. A count of 0 applies no limit. Example:
        // with count > 0, current month index 5 and "03" chosen, 2 < 5, so the month moves to
        // position 5.
        year.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calen = Calendar.getInstance();
                int current_year = calen.get(Calendar.YEAR);
                int current_month = calen.get(Calendar.MONTH);
                if (count < 0 && current_year == Integer.parseInt((ss[year.getCurrentItem()]))) {

                    if (Integer.parseInt((months[month.getCurrentItem()])) - 1 > current_month) {
                        month.setCurrentItem(current_month, true);
                    }

                } else if(count > 0 && current_year == Integer.parseInt((ss[year.getCurrentItem()]))){
                    if(Integer.parseInt((months[month.getCurrentItem()])) - 1 < current_month){
                        month.setCurrentItem(current_month, true);
                    }
                }
            }
        });
        // Applies the same two-way month limit as the year listener, so the limit still holds when
        // the user scrolls only the month.
        month.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calen = Calendar.getInstance();
                int current_year = calen.get(Calendar.YEAR);
                int current_month = calen.get(Calendar.MONTH);
                if (count < 0 && current_year == Integer.parseInt((ss[year.getCurrentItem()]))) {

                    if (Integer.parseInt((months[month.getCurrentItem()])) - 1 > current_month) {
                        month.setCurrentItem(current_month, true);
                    }

                } else if(count > 0 && current_year == Integer.parseInt((ss[year.getCurrentItem()]))){
                    if(Integer.parseInt((months[month.getCurrentItem()])) - 1 < current_month){
                        month.setCurrentItem(current_month, true);
                    }
                }
            }
        });
        year.setViewAdapter(new ArrayWheelAdapter<String>(activity, ss));
        month.setViewAdapter(new ArrayWheelAdapter<String>(activity, months));
        if (!StringUtils.isBlank(defaulDate)) {

            String[] nyr = defaulDate.split("-");
            // The default needs at least year and month dash parts; a day part is ignored.
            if (nyr.length >= 2) {
                year.setCurrentItem((Integer.parseInt(nyr[0]) - (Integer.parseInt(ss[0]))));
                month.setCurrentItem((Integer.parseInt(nyr[1])) - 1);
            }

        } else {
            // With no default the wheels start at the current year and month.
            Calendar cal = Calendar.getInstance();
            year.setCurrentItem((cal.get(Calendar.YEAR) - Integer.parseInt(ss[0])));
            month.setCurrentItem(cal.get(Calendar.MONTH));
        }
        dialog.setLeftButton(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButton(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The yyyy-MM string goes through VeDate.getHotelDate(date, true) only for -101;
                // otherwise it is written and reported unchanged.
                if (-101 == count) {
                    String date = (ss[year.getCurrentItem()] + "-"
                            + months[month.getCurrentItem()]);
                    SetViewUtils.setView(result, VeDate.getHotelDate(date, true));
                    if (callback != null) {
                        callback.execut(VeDate.getHotelDate(date, true));
                    }
                } else {
                    SetViewUtils.setView(result, ss[year.getCurrentItem()]
                            + "-" + months[month.getCurrentItem()]);
                    if (callback != null) {
                        callback.execut(ss[year.getCurrentItem()]
                                + "-" + months[month.getCurrentItem()]);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

}
