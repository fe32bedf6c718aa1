/*
 * Holds one row of DayData cells, filled with seven days by DataTool.
 */
package cn.fenritor.vip.library.calendar;

import java.util.List;

public class WeekData {

    private List<DayData> dayList;

    public List<DayData> getWeekList() {
        return dayList;
    }

    public void setWeekList(List<DayData> dayList) {
        this.dayList = dayList;
    }
}
