package cn.fenritor.vip.library.calendar;

/**
 * 日历选择控件颜色
 * defaultColor 可选颜色或 不可选状态下x的颜色
 * invalidColor 不可选的颜色
 * todayColor   今天的颜色
 */
public class CalendarPickerColor {

    /**
     * Parsed with Color.parseColor on every bind, so these must remain valid color strings.
     */
    public static String todayColor     = "#E36459";
    public static String defaultColor   = "#13A186";
    public static String invalidColor   = "#FF888888";

}
