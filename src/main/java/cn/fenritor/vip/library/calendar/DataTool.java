/*
 * Builds the data behind the calendar list: one MonthData for each month from the minimum date to
 * the maximum, each split into rows of seven DayData cells. init_data walks the range month by
 * month and calls getMonthCells for each month. getMonthCells steps one day at a time and marks
 * each cell with whether it belongs to the month, whether it is preselected (containsDate),
 * whether it lies in range (betweenDates), and what a LunarCalendar lookup returns for it. The
 * helpers compare whole days, so setMidnight first moves both bounds to midnight.
 */
package cn.fenritor.vip.library.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DataTool {
    /**
     * 初始化 数据
     * @param minCal 日期范围内最小的日期
     * @param maxCal 日期范围内最大的日期
     * @param selectedCals   需要默认选中的日期
     * @return  月份集合；
     */
    public static List<MonthData> init_data(Calendar minCal, Calendar maxCal, List<Calendar> selectedCals){
        List<MonthData> monthList = new ArrayList<>();
        setMidnight(minCal);
        setMidnight(maxCal);
        // With both bounds at midnight, pulling maxCal back one minute makes the maximum day
        // exclusive. For a maximum on the 10th, the 9th at midnight is still before 23:59 of the
        // 9th, but the 10th is not. A maximum on the 1st of May also ends the month walk after
        // April.
        maxCal.add(Calendar.MINUTE, -1);
        Calendar monthCounter = Calendar.getInstance();
        monthCounter.setTime(minCal.getTime());
        final int maxMonth = maxCal.get(Calendar.MONTH);
        final int maxYear = maxCal.get(Calendar.YEAR);
        // Runs while the counter's month is at or before maxMonth, or while its year is still
        // earlier than maxYear. The last clause stops the walk once the counter reaches the year
        // after maxYear.
        while ((monthCounter.get(Calendar.MONTH) <= maxMonth
                || monthCounter.get(Calendar.YEAR) < maxYear)
                && monthCounter.get(Calendar.YEAR) < maxYear + 1) {
            Date date = monthCounter.getTime();
            // In the first entry, date keeps minCal's day of month. getMonthCells resets the day
            // to the 1st, so that day does not affect the cells.
            MonthData month = new MonthData(monthCounter.get(Calendar.MONTH),monthCounter.get(Calendar.YEAR),date);
            month.setListweek(getMonthCells(month, monthCounter,minCal,maxCal,selectedCals));
            monthList.add(month);
            monthCounter.add(Calendar.MONTH, 1);
        }
        return monthList;
    }



    private static List<WeekData> getMonthCells(MonthData month,Calendar startCal,Calendar minCal,Calendar maxCal,List<Calendar> selectedCals) {
        LunarCalendar lunar = new LunarCalendar();
        Calendar cal = Calendar.getInstance();
        cal.setTime(startCal.getTime());
        List<WeekData> cells = new ArrayList<>();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Backs up to the locale's first day of the week. If the 1st is a Wednesday (4) and weeks
        // begin on Sunday (1), the grid starts 3 days earlier, in the previous month.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - firstDayOfWeek);
        // Adds whole rows until the cursor leaves the month. For December the month test stays
        // true for the rest of the year, so the year test is what stops the loop in January. For
        // January, a row that starts in the previous December is let through by the earlier-year
        // clause.
        while ((cal.get(Calendar.MONTH) < month.getMonth() + 1 || cal.get(Calendar.YEAR) < month.getYear())
                && cal.get(Calendar.YEAR) <= month.getYear()) {
            WeekData weekCells = new WeekData();
            cells.add(weekCells);
            List<DayData> daylist = new ArrayList<>();
            for (int c = 0; c < 7; c++) {
                Date date = cal.getTime();
                // Days from neighboring months fill out the row to seven cells, but they are never
                // selected or selectable.
                boolean isCurrentMonth = cal.get(Calendar.MONTH) == month.getMonth();
                boolean isSelected = isCurrentMonth && containsDate(selectedCals, cal);
                boolean isSelectable = isCurrentMonth && betweenDates(cal, minCal,maxCal);
                boolean isToday = false;
                // For every cell, isWeekDay stays false and week stays empty.
                boolean isWeekDay = false;
                String value = cal.get(Calendar.DAY_OF_MONTH)+"";
                String week = "";
                String holiday = "";
                String lday = "";
                // The month is passed 1-based. Only the keys holiday, lunar and lnum are read. Any
                // non-null lnum sets dayflay, and an lnum equal to 今天 also sets isToday.
                Map<String,String> lholiday = lunar.getLunarDate(cal.get(Calendar.YEAR),(cal.get(Calendar.MONTH) + 1),cal.get(Calendar.DAY_OF_MONTH),false );
                boolean dayflay = false;
                if(lholiday!=null){
                    if(lholiday.get("holiday")!=null){
                        holiday = lholiday.get("holiday");
                    }
                    if(lholiday.get("lunar")!=null){
                        lday = lholiday.get("lunar");
                    }
                    if(lholiday.get("lnum")!=null){
                        if("今天".equals(lholiday.get("lnum"))){
                            isToday = true;
                        }
                        dayflay = true;
                    }
                }
                daylist.add(new DayData(date,isCurrentMonth, isSelectable, isSelected ,isToday, value, isWeekDay, week, holiday, lday,dayflay   ));
                cal.add(Calendar.DATE, 1);
            }
            weekCells.setWeekList(daylist);
        }
        return cells;
    }


    /**
     * 功能描述：将日历的时、分、秒、毫秒清零
     *
     * @param cal The calendar to zero out.
     */
    static void setMidnight(Calendar cal) {
        // Changes the passed Calendar itself, and init_data relies on this to adjust the caller's
        // bounds.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 功能描述：判断时间是否在 开始时间 和 结束时间范围内
     *
     * @param cal
     * @param minCal
     * @param maxCal
     * @return
     */
    private static boolean betweenDates(Calendar cal, Calendar minCal,Calendar maxCal) {
        final Date date = cal.getTime();
        return betweenDates(date, minCal,maxCal);
    }

    /**
     * 功能描述：判断时间是否在 开始时间 和 结束时间范围内
     * @param date
     * @param minCal
     * @param maxCal
     * @return
     */
    private static boolean betweenDates(Date date, Calendar minCal,Calendar maxCal) {
        final Date min = minCal.getTime();
        final Date max = maxCal.getTime();
        // The minimum is inclusive and the maximum exclusive. Together with the one-minute shift
        // in init_data, this makes every day from min up to the day before max selectable.
        return (date.equals(min) || date.after(min)) && date.before(max);
    }


    /**
     * 功能描述：判断日期列表中是否包含该日期
     */
    private static boolean containsDate(List<Calendar> selectedCals, Calendar cal) {
        // A linear scan; an empty list means no day is preselected.
        for (Calendar selectedCal : selectedCals) {
            if (sameDate(cal, selectedCal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 功能描述：判断日期是否是同一个日期
     *
     * @param cal
     * @param selectedDate
     * @return
     */
    private static boolean sameDate(Calendar cal, Calendar selectedDate) {
        // Compares calendar fields only, so the time of day of a selected date does not matter.
        return cal.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) &&
                cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);
    }

}
