/*
 * Binds each MonthData to a recycled month view and handles taps on day cells. getView caches the
 * title and grid in a HolderView, and init redraws the whole grid on every bind. It resets each
 * DayView before applying month, range, holiday and selection styling. When count is one, a tap
 * reports the day straight to the callback. When count is larger, taps fill the checkeds window
 * and flip DayData selection flags, then notifyDataSetChanged makes getView redraw from that
 * shared state.
 */
package cn.fenritor.vip.library.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthAdapter extends BaseAdapter {

    private Context context;
    /**
     * The number of days held at once; 1 means single-pick mode.
     */
    private int count = 1;

    List<MonthData> weeklist;
    CalendarPickerView.CallBackDate callBackDate;
    /**
     * Multi-select window. Index 0 is the oldest pick, and it is dropped when a new day is
     * chosen while count days are held.
     */
    private List<DayData> checkeds = new ArrayList<>();

    public MonthAdapter(Context context,List<MonthData> weeklist,CalendarPickerView.CallBackDate callBackDate,int count){
        this.context = context;
        this.weeklist = new ArrayList<>(weeklist);
        this.callBackDate = callBackDate;
        // A count of zero keeps single-pick mode.
        if(count!=0){
            this.count = count;
        }
    }

    @Override
    public int getCount() {
        return weeklist.size();
    }

    @Override
    public MonthData getItem(int position) {
        return weeklist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HolderView holder ;
        MonthData month = getItem(position);
        if (view == null){
            holder = new HolderView();
            view  = LayoutInflater.from(this.context).inflate(R.layout.calendar_month_view,null);
            holder.month_title = (TextView) view.findViewById(R.id.month_title);
            holder.month_grid = (LinearLayout)view.findViewById(R.id.month_grid);
            view.setTag(holder);
        }else{
            holder = (HolderView) view.getTag();
        }

        holder.month_title.setText(month.getLabel());
        init(month,holder.month_grid);
        return view;
    }

    /**
     * 功能描述：填充月份中每一周、每一天的日期格子
     *
     * @param month
     * @param grid
     */
    public  void init(MonthData month,LinearLayout grid){

        List<WeekData>  weekList = new ArrayList<>(month.getListweek());
        // Child 0 of the grid is not a week row, so week i goes to child i+1. For example, a grid
        // with 7 children showing a 5-week month hides child 6 and uses children 1 to 5.
        if(weekList.size()<grid.getChildCount()-1){
            for(int i = weekList.size()+1;i<grid.getChildCount();i++){
                grid.getChildAt(i).setVisibility(View.GONE);
            }
        }
        for(int i = 0;i<weekList.size();i++){
            WeekView weekview = (WeekView) grid.getChildAt(i+1);
            weekview.setVisibility(View.VISIBLE);
            WeekData weekData = weekList.get(i);
            List<DayData>  dayList= new ArrayList<>(weekData.getWeekList());
            for(int c = 0 ;c<dayList.size();c++){
                final DayData day = dayList.get(c);
                DayView dayView =  (DayView)weekview.getChildAt(c);
                // Each cell is first reset to visible, white and black, with clickability set by
                // its range. Recycled views otherwise keep the styling of the last month they
                // showed.
                dayView.setVisibility(View.VISIBLE);
                dayView.setBackgroundColor(Color.WHITE);
                dayView.setTextColor(Color.BLACK,Color.BLACK);
                dayView.setClickable(day.isSelectable());
                if(day.isCurrentMonth()){
                    // A holiday name replaces the date number only when the lunar text is also
                    // non-empty; otherwise the date number is shown.
                    if(day.getHoliday()==null||"".equals(day.getHoliday())){
                        dayView.setText(day.getValue(),day.getLunar());
                    }else if(!"".equals(day.getHoliday())  && !"".equals(day.getLunar())){
                        dayView.setText(day.getHoliday(),day.getLunar());
                    }else{
                        dayView.setText(day.getValue(),day.getLunar());
                    }
                    if(day.isSelectable()){
                        // Cells flagged by the lunar lookup use the today color on both lines,
                        // unless they are selected.
                        if(day.isDayflag()&&!day.isSelected()){
                            dayView.setTextColor(Color.parseColor(CalendarPickerColor.todayColor),Color.parseColor(CalendarPickerColor.todayColor));
                        }else{
                            dayView.setTextColor(Color.parseColor(CalendarPickerColor.defaultColor),Color.parseColor(CalendarPickerColor.invalidColor));
                        }
                        // Only selectable cells get a listener. The listener captures day, so a
                        // tap reads the model object rather than the recycled view.
                        dayView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Calendar chooseed = Calendar.getInstance();
                                Date date = day.getDate();
                                chooseed.setTime(date);

                                if(count==1){
                                    // The month is reported 1-based, so Calendar.MONTH 0 becomes
                                    // "1". Nothing is marked selected in this mode.
                                    callBackDate.exceut(chooseed.get(Calendar.YEAR)+"",(chooseed.get(Calendar.MONTH)+1)+"",chooseed.get(Calendar.DATE)+"");
                                    checkeds.clear();
                                }else if(count > 1){
                                    // Taps on a day that is already selected are ignored. Days
                                    // preselected through DataTool are selected but never enter
                                    // checkeds, so the window neither counts nor unselects them.
                                    if(!day.isSelected() ){
                                        // Rolling selection: once count days are held, unselect and
                                        // drop the oldest pick, then append the new day.
                                        if(checkeds.size()>=count){
                                            DayData temp = checkeds.get(0);
                                            temp.setSelected(false);
                                            checkeds.remove(0);
                                        }
                                        checkeds.add(day);
                                        day.setSelected(true);
                                        // Once the window is full, the list callback fires on
                                        // every pick. With count 3, picks A, B and C report [A, B,
                                        // C], and a fourth pick D reports [B, C, D].
                                        if(count==checkeds.size()){
                                            List<Calendar> cal_list = new ArrayList<>();
                                            for(DayData item : checkeds){
                                                Calendar cal = Calendar.getInstance();
                                                cal.setTime(item.getDate());
                                                cal_list.add(cal);
                                            }
                                            callBackDate.exceut(cal_list);
                                        }
                                        // Redraws all months so that the dropped oldest day and
                                        // the new day show their changed colors.
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }else{
                        dayView.setTextColor(Color.parseColor(CalendarPickerColor.invalidColor),Color.parseColor(CalendarPickerColor.invalidColor));
                    }
                    // Selection styling is applied last, so it overrides the range colors set
                    // above.
                    if(day.isSelected()){
                        dayView.setBackgroundColor(Color.parseColor(CalendarPickerColor.defaultColor));
                        dayView.setTextColor(Color.WHITE,Color.WHITE);
                    }
                }else{
                    // Cells from neighboring months are hidden.
                    dayView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Caches the title and grid lookups for each recycled month view.
     */
    private class HolderView{
        private LinearLayout month_grid ;
        private TextView month_title;
    }

}
