/*
 * A day cell that inflates calendar_day_view and keeps two text views, one for the solar date and
 * one for the lunar number. MonthAdapter recolors and refills both on every bind.
 */
package cn.fenritor.vip.library.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.bjylwy.R;

public class DayView extends RelativeLayout {


    private TextView rday;
    private TextView nday;


    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.calendar_day_view,null);
        rday = (TextView) view.findViewById(R.id.calendar_cell_day_r);
        nday = (TextView) view .findViewById(R.id.calendar_cell_day_n);
        addView(view);
    }

    /**
     *
     * @param rcolor 阳历日期的颜色
     * @param ncolor 阴历号码的颜色
     */
    public void setTextColor(int rcolor,int ncolor) {
        // A color of 0 leaves that text's current color unchanged, so fully transparent black
        // cannot be set through this method.
        if(rcolor!=0){
            rday.setTextColor(rcolor);
        }
        if(ncolor!=0){
            nday.setTextColor(ncolor);
        }
    }

    /**
     *
     * @param rdayStr  阳历日期
     * @param ndayStr  阴历号码
     */
    public void setText(String rdayStr,String ndayStr) {
        // An empty rdayStr leaves both texts unchanged, because this check on rdayStr also
        // controls whether the lunar text is set.
        if(!"".equals(rdayStr)){
            rday.setText(rdayStr);
        }
        if(!"".equals(rdayStr)){
            nday.setText(ndayStr);
        }
    }

}
