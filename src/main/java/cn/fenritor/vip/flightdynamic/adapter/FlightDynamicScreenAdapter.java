/*
 * Backs an expandable filter list with three groups: planned time, airline and flight status. The
 * airline choices come from the array given to the constructor, while the other two groups are
 * fixed. Each group header shows a value taken from that group's map. If updatHistory has supplied
 * a ScreenBean with a non-blank field for the group, that field replaces the map value. Views are
 * inflated anew on every call, and calerHistory drops the ScreenBean without triggering a redraw.
 */
package cn.fenritor.vip.flightdynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flightdynamic.entity.ScreenBean;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class FlightDynamicScreenAdapter extends BaseExpandableListAdapter {
    private String[]          group      = { "计划时间", "航空公司", "航班状态" };
    /**
     * Row 1 is the caller's airline array itself, the same reference that toRepeatValue holds.
     */
    private String[][]          child;;
    private String[]             toRepeatValue;
    private Context           context;
    /**
     * Each of the three maps must be non-null when its group header is drawn, because getGroupView
     * calls size() on it.
     */
    private HashMap<Integer, String> hashmap0;  //存放搜索后在界面的初始值
    private HashMap<Integer, String> hashmap1;  //存放搜索后在界面的初始值
    private HashMap<Integer, String> hashmap2;  //存放搜索后在界面的初始值
    private ScreenBean screenBean;  //存放搜索后在界面的初始值
    /**
     * Shared across calls: each getGroupView call points this at the name view of the header it
     * just built.
     */
    TextView                  groupText;
    private           int                      groupPosition;
    /**
     * toRepeatValue must be non-null, because getChildrenCount and getChildView read it for group
     * 1.
     */
    public FlightDynamicScreenAdapter(Context context, HashMap<Integer, String> hashmap0, HashMap<Integer, String> hashmap1, HashMap<Integer, String> hashmap2, String[] toRepeatValue) {
        child = new String[][] { { "不限", "上午(00:00-12:00)", "中午(12:00-14:00)", "下午(14:00-18:00)", "晚上(18:00-24:00)" }, toRepeatValue, { "不限", "未起飞", "飞行中", "已降落" } };
        this.context = context;
        this.hashmap0 = hashmap0;
        this.hashmap1 = hashmap1;
        this.hashmap2 = hashmap2;
        this.toRepeatValue = toRepeatValue;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group 1 yields toRepeatValue.length boxed as an Integer, while the other groups yield
        // the child string. getChildView reads group 1 from the array directly instead.
        return groupPosition == 1 ? toRepeatValue.length : child[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a fresh view for each child; convertView is never reused.
        View view = View.inflate(context, R.layout.item_screen_child, null);
        TextView tvClidName_dynamic = (TextView) view.findViewById(R.id.tvClidName_dynamic);
        if (1 == groupPosition) {
            tvClidName_dynamic.setText(toRepeatValue[childPosition]);
        } else {
            tvClidName_dynamic.setText(getChild(groupPosition, childPosition).toString());
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition == 1 ? toRepeatValue.length : child[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return group.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated against the parent for its layout parameters but not attached to it;
        // convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_screen, parent, false);
        TextView typetext = (TextView) view.findViewById(R.id.tV_itme_type_train);
        groupText = (TextView) view.findViewById(R.id.tV_itme_dynamic_name);
        typetext.setText(group[groupPosition]);
        this.groupPosition = groupPosition;
        // The loop body does not depend on i, so it repeats the same lookups size() times with the
        // same result. Key 0 is written first, then overwritten by the lowest present key from 1
        // to 4. For example, {0: "不限", 3: "下午(14:00-18:00)"} shows the afternoon choice, while {0:
        // "不限"} alone shows "不限".
        if ((groupPosition == 0) && hashmap0.size() != 0) {          //0 为计划时间
            for (int i = 0; i < hashmap0.size(); i++) {
                if (hashmap0.get( 0)!= null) {
                    groupText.setText(hashmap0.get(0));
                }
                if (hashmap0.get( 1)!= null) {
                    groupText.setText(hashmap0.get(1));
                }else if (hashmap0.get( 2)!= null){
                    groupText.setText(hashmap0.get(2));
                }
                else if (hashmap0.get( 3)!= null){
                    groupText.setText(hashmap0.get(3));
                }else if (hashmap0.get( 4)!= null){
                    groupText.setText(hashmap0.get(4));
                }
            }
        } else if ((1 == groupPosition) &&hashmap1.size() != 0) {
            // Same rule for airlines, checking keys 1 to 18. A value stored only under a higher
            // key is never shown.
            for (int i = 0; i < hashmap1.size(); i++) {
                if (hashmap1.get( 0)!= null) {
                    groupText.setText(hashmap1.get(0));
                }
                if (hashmap1.get( 1)!= null) {
                    groupText.setText(hashmap1.get(1));
                }else if (hashmap1.get( 2)!= null){
                    groupText.setText(hashmap1.get(2));
                }
                else if (hashmap1.get( 3)!= null){
                    groupText.setText(hashmap1.get(3));
                }
                else if (hashmap1.get( 4)!= null){
                    groupText.setText(hashmap1.get(4));
                }else if (hashmap1.get( 5)!= null){
                    groupText.setText(hashmap1.get(5));
                }else if (hashmap1.get( 6)!= null){
                    groupText.setText(hashmap1.get(6));
                }else if (hashmap1.get( 7)!= null){
                    groupText.setText(hashmap1.get(7));
                }
                else if (hashmap1.get( 8)!= null){
                    groupText.setText(hashmap1.get(8));
                }
                else if (hashmap1.get( 9)!= null){
                    groupText.setText(hashmap1.get(9));
                }
                else if (hashmap1.get( 10)!= null){
                    groupText.setText(hashmap1.get(10));
                }
                else if (hashmap1.get(11)!= null){
                    groupText.setText(hashmap1.get(11));
                }
                else if (hashmap1.get( 12)!= null){
                    groupText.setText(hashmap1.get(12));
                }
                else if (hashmap1.get( 13)!= null){
                    groupText.setText(hashmap1.get(13));
                }
                else if (hashmap1.get( 14)!= null){
                    groupText.setText(hashmap1.get(14));
                }
                else if (hashmap1.get( 15)!= null){
                    groupText.setText(hashmap1.get(15));
                }
                else if (hashmap1.get( 16)!= null){
                    groupText.setText(hashmap1.get(16));
                }
                else if (hashmap1.get( 17)!= null){
                    groupText.setText(hashmap1.get(17));
                }
                else if (hashmap1.get( 18)!= null){
                    groupText.setText(hashmap1.get(18));
                }
            }
        }else if((2 == groupPosition)&&hashmap2.size() != 0){       //航班状态
            // Same rule for the status group, checking keys 1 to 4.
            for (int i = 0; i < hashmap2.size(); i++) {
                if (hashmap2.get( 0)!= null) {
                    groupText.setText(hashmap2.get(0));
                }
                if (hashmap2.get( 1)!= null) {
                    groupText.setText(hashmap2.get(1));
                }else if (hashmap2.get( 2)!= null){
                    groupText.setText(hashmap2.get(2));
                }
                else if (hashmap2.get( 3)!= null){
                    groupText.setText(hashmap2.get(3));
                }else if (hashmap2.get( 4)!= null){
                    groupText.setText(hashmap2.get(4));
                }
            }

        }
        // A ScreenBean from updatHistory overrides the map value, but only for the group whose
        // field is non-blank: time for group 0, company for group 1 and state for group 2.
        if(null!=screenBean){
            if(StringUtils.isNotBlank(screenBean.getCompany())&&groupPosition==1){
                SetViewUtils.setView(groupText,screenBean.getCompany());
            }
            if(StringUtils.isNotBlank(screenBean.getState())&&groupPosition==2){
                SetViewUtils.setView(groupText,screenBean.getState());
            }
            if(StringUtils.isNotBlank(screenBean.getTime())&&groupPosition==0){
                SetViewUtils.setView(groupText,screenBean.getTime());
            }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are simply the positions, as returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    };

    /**
     * Stores the last search's filter values, then redraws so the headers pick them up through the
     * override in getGroupView.
     */
    public void updatHistory(ScreenBean screenBean){
        this.screenBean =screenBean;
        notifyDataSetChanged();
    };

    /**
     * Only clears the reference. Until a later notifyDataSetChanged, headers already drawn keep
     * the old values.
     */
    public void calerHistory() {
        this.screenBean =null;
    };
}
