/*
 * Date picker screen. initData builds the allowed range and the initial selection from intent
 * extras, then initWidget hands them to CalendarPickerView. When a single day is picked, the
 * formatted date is written into the launching intent under "CHOOSE_DATE", returned with result
 * code 300, and the screen closes. Without range extras the range runs from now to the first day
 * of the month six months ahead.
 */
package cn.fenritor.vip.commonly.activity;

import android.os.Bundle;

import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.calendar.CalendarPickerView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.calendar_layout)
public class CalendarActivity extends BaseActivity {
    @ViewInject(R.id.calendar_topview)
    private TopView topview;
    @ViewInject(R.id.calendar_picker_view)
    private CalendarPickerView calendar_picker_view;
    /**
     * Both bounds start at the current time; initData narrows them.
     */
    private Calendar minCal = Calendar.getInstance();
    private Calendar maxCal = Calendar.getInstance();
    private List<Calendar> selected = new ArrayList<Calendar>();

    @Override
    public void initWidget() {
        initData();
        // initData must run first, because the picker takes the range and selection at init.
        calendar_picker_view.init_data(minCal, maxCal, selected, new CalendarPickerView.CallBackDate() {
            @Override
            public void exceut(List<Calendar> choosed) {

            }

            @Override
            public void exceut(String year, String month, String day) {
                // The launching intent itself is returned as the result, so its original extras go
                // back along with the chosen date.
                getIntent().putExtra("CHOOSE_DATE", FormatUtils.formatDate(year, month, day));
                setResult(300, getIntent());
                finish();
            }
        });
    }

    private void initData() {
        // Example: on 15 March, maxCal becomes 1 March, then 1 September after adding six months;
        // the time of day is kept.
        maxCal.set(Calendar.DAY_OF_MONTH, 1);
        maxCal.add(Calendar.MONTH, 6);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String titlevalue = bundle.getString("TITEL_VALUE");
            if (StringUtils.isNotBlank(titlevalue)) {
                topview.setTitle(titlevalue);
            }
            if (StringUtils.isNotBlank(bundle.getString("minDate"))) {
                minCal.setTime(VeDate.strToDate(bundle.getString("minDate")));
            }
            if (StringUtils.isNotBlank(bundle.getString("maxDate"))) {
                // A "maxDate" extra replaces the six-month default entirely rather than limiting
                // it.
                maxCal.setTime(VeDate.strToDate(bundle.getString("maxDate")));
            }
            String date = bundle.getString("DATE");
            if (StringUtils.isNotBlank(date)) {
                Calendar sec = Calendar.getInstance();
                sec.setTime(VeDate.strToDate(date));
                selected.add(sec);
            } else {
                // Without "DATE", the selection is the minCal object itself, so the range start
                // appears selected; with no extras at all, the selection stays empty.
                selected.add(minCal);
            }
        }
    }
}
