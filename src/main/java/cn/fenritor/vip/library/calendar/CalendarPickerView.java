/*
 * Shows a scrolling list of month grids from which the user picks dates inside a range. init_data
 * passes the range and the preselected dates to DataTool, which builds the month, week and day
 * data. It then wraps that data in a MonthAdapter and scrolls to the month of the first
 * preselected date. The number of preselected dates sets how many days the adapter lets the user
 * hold at once. Picks reach the caller through CallBackDate: the string method fires in
 * single-pick mode and the list method fires in multi-pick mode.
 */
package cn.fenritor.vip.library.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListView;

import cn.fenritor.vip.ui.bjylwy.R;

import java.util.Calendar;
import java.util.List;

public class CalendarPickerView extends ListView {

    private Context context;
    private MonthAdapter adapter;
    private CallBackDate callBackDate;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The divider is removed and the list selector uses the background color, so a pressed row
        // shows no separate highlight.
        setDivider(null);
        setDividerHeight(0);
        int bg = getResources().getColor(R.color.calendar_active_month_bg);
        setBackgroundColor(bg);
        setSelector(R.color.calendar_active_month_bg);
    }

    /**
     * 功能描述：初始化日期数据
     *
     * @param minCal
     * @param maxCal
     * @param selectedCals
     * @param callBackDate
     * @return
     */
    public CalendarPickerView init_data(Calendar minCal,
                                        Calendar maxCal,
                                        List<Calendar> selectedCals,
                                        CallBackDate callBackDate) {

        // A null list ends setup with null and sets no adapter. An empty list is accepted and
        // leaves single-pick mode, because MonthAdapter keeps its default of one when the count is
        // zero.
        if(selectedCals == null){
            Log.e("Calenar","selected  入参 不能为 null");
            return null;
        }
        // DataTool moves minCal and maxCal to midnight and pulls maxCal back one minute, so this
        // call changes the caller's Calendar objects.
        List<MonthData> monthDataList = DataTool.init_data(minCal,maxCal,selectedCals);
        adapter = new MonthAdapter(this.context,monthDataList,callBackDate,selectedCals.size());
        this.callBackDate = callBackDate;
        setAdapter(adapter);
        if(selectedCals!=null && selectedCals.size()>0){
            int check =  selectedCals.get(0).get(Calendar.MONTH);
            int chk_year = selectedCals.get(0).get(Calendar.YEAR);
            // Example: minCal in March (MONTH 2) and the first preselected date in January of the
            // next year gives 0 - 2 + 12 = 10, which is the eleventh month row.
            int current = minCal.get(Calendar.MONTH);
            int cur_year = minCal.get(Calendar.YEAR);
            if(chk_year>cur_year){
                int cha = (chk_year - cur_year)*12;
                this.setSelection(check - current + cha);
            }else{
                this.setSelection(check - current );
            }

        }
        return this;
    }

    /**
     * 功能描述：设置回调方法
     *
     * @param callBackDate
     */
    public void setCallBackDate(CallBackDate callBackDate) {
        // Only this view's field changes; the adapter keeps the callback it was given in
        // init_data.
        this.callBackDate = callBackDate;
    }

    /**
     * 功能描述：回调方法
     */
    public interface CallBackDate {

        /**
         * @param years
         * @param month
         * @param day
         */
        public void exceut(String years, String month, String day);
        /**
         *
         * @param days
         */
        public void exceut(List<Calendar> days);
    }
}
