/*
 * Holds one calendar month: its 0-based Calendar.MONTH, its year, a date within the month, and the
 * week rows that DataTool attaches after construction.
 */
package cn.fenritor.vip.library.calendar;

import java.util.Date;
import java.util.List;

public class MonthData {
    private final int month;

    private final int year;
    private final Date date;
    private List<WeekData> listweek;

    public MonthData(int month, int year, Date date) {
        this.month = month;
        this.year = year;
        this.date = date;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        String m;
        // month is 0-based, so values above 8 are two-digit months: 8 gives "09" and 9 gives "10".
        if(month>8){
            m = String.valueOf(month + 1);
        }else{
            m = "0"+String.valueOf(month + 1);
        }
        return year+"年  "+m+"月";
    }

    public List<WeekData> getListweek() {
        return listweek;
    }

    public void setListweek(List<WeekData> listweek) {
        this.listweek = listweek;
    }

    @Override
    public String toString() {
        return "MonthDescriptor{" +
                "month=" + month +
                ", year=" + year +
                '}';
    }
}
