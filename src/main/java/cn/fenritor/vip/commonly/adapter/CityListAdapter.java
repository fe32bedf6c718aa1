/*
 * Shows cities grouped under headings in an expandable list and returns the tapped city to the
 * calling Activity. groupItems gives the heading order, and each heading is a key into childItems,
 * whose list supplies that group's rows. model decides what each row shows and how the current
 * selection is matched. Model 0 shows airport names, model 3 matches the selection by airport, and
 * the other models show city names and match by city code. A tap saves the city to history for the
 * model, sets result code 100 with the city under "cityContent", and finishes.
 */
package cn.fenritor.vip.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CityListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    private Activity context;
    private String[] groupItems;
    /**
     * Every entry of groupItems must be a key in this map. A missing key makes getChild and
     * getChildrenCount throw on the null list.
     */
    private Map<String, List<CityContent>> childItems;
    private int model;
    /**
     * City to show with a check mark. When it is null, no row is marked.
     */
    private CityContent currentCity;
    private LayoutInflater mInflater;

    public CityListAdapter(int model, Activity context, String[] groupItems, Map<String, List<CityContent>> childItems) {
        this.groupItems = groupItems;
        this.model = model;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.childItems = childItems;
    }

    /**
     * Does not notify, so set it before the list is shown or refresh the list afterwards.
     */
    public void setCurrentCity(CityContent currentCity) {
        this.currentCity = currentCity;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final CityContent item = getChild(groupPosition, childPosition);
        ViewHolderForChild holder;
        if (convertView == null) {
            holder = new ViewHolderForChild();
            convertView = mInflater.inflate(R.layout.city_list_item, null);
            holder.cityName = (TextView) convertView.findViewById(R.id.flight_city_list_cityName);
            holder.img_check = (ImageView) convertView.findViewById(R.id.flight_city_list_check_img);
            holder.superCityName = (TextView) convertView.findViewById(R.id.superCityName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderForChild) convertView.getTag();
        }

        // Model 0 puts the airport in the main text, or empty text when it is blank, and the city
        // name on the second line. Other models show the city name and clear the second line.
        if (model == 0) {
            if (StringUtils.isNotBlank(item.getAirport())) {
                holder.cityName.setText(item.getAirport());
            } else {
                holder.cityName.setText("");
            }
            holder.superCityName.setText(item.getCityName());
        } else {
            holder.cityName.setText(item.getCityName());
            holder.superCityName.setText("");
        }

        if (currentCity != null) {
            // Model 3 marks the selection by airport, the others by city code
            if (model == 3) {
                // In model 3, rows without an airport never get the check mark, even when their
                // city matches.
                String airportCode = item.getAirport();
                if (TextUtils.isEmpty(airportCode)) {
                    holder.img_check.setVisibility(View.INVISIBLE);
                } else {
                    if (currentCity.getAirport().equals(airportCode)) {
                        holder.img_check.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_check.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Matching is by city code, so in these models every row sharing the current
                // city's code is marked.
                if (currentCity.getCityCode().equals(item.getCityCode())) {
                    holder.img_check.setVisibility(View.VISIBLE);
                } else {
                    holder.img_check.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            holder.img_check.setVisibility(View.INVISIBLE);
        }
        // A non-blank province name replaces whatever the second line was set to above, including
        // the city name set for model 0.
        if (StringUtils.isNotBlank(item.getSuperCityName())) {
            holder.superCityName.setText(item.getSuperCityName());
        }
        // The listener captures this row's item and is replaced on every bind, so a recycled row
        // returns its current city.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VeDbUtils.save_city_hitory(model, item);
                Intent i = new Intent();
                i.putExtra("cityContent", item);
                ((Activity) v.getContext()).setResult(100, i);
                ((Activity) v.getContext()).finish();

            }
        });
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderForGroup holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.city_list_group, null);
            holder = new ViewHolderForGroup();
            holder.title = (TextView) convertView.findViewById(R.id.city_list_group_title);
            // The title is tinted when the stored skin type equals the stored company id. This
            // check runs only when the group view is first inflated, so recycled group views keep
            // the color they got then.
            if (SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE).equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
                holder.title.setTextColor(Color.parseColor("#FFBA00"));
            }
            holder.img_open = (ImageView) convertView.findViewById(R.id.city_list_group_img_open);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderForGroup) convertView.getTag();
        }
        holder.title.setText(groupItems[groupPosition]);
        // Expanded groups show the shrink-down icon and collapsed groups the shrink-up icon.
        if (isExpanded) {
            SetViewUtils.setImageViewBg(context, holder.img_open, R.drawable.icon_shrink_down);
        } else {
            SetViewUtils.setImageViewBg(context, holder.img_open, R.drawable.icon_shrink_up);
        }
        return convertView;
    }

    public Object getGroup(int groupPosition) {
        return groupItems[groupPosition];
    }

    public int getGroupCount() {
        return groupItems.length;
    }

    public CityContent getChild(int groupPosition, int childPosition) {
        return childItems.get(groupItems[groupPosition]).get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupItems[groupPosition]).size();
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they stay stable only while groupItems and childItems are left
     * unchanged.
     */
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returning false leaves selection to the click listener set on each child row in
     * getChildView.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class ViewHolderForChild {
        TextView cityName;
        ImageView img_check;
        TextView superCityName;// 城市所属省
    }

    public class ViewHolderForGroup {
        TextView title;
        ImageView img_open;
    }

}
