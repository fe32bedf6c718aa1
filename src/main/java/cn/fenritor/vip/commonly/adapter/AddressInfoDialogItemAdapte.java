/*
 * Shows one level of a province, city or area picker in a dialog. The type given to the
 * constructor fixes which of three lists the adapter reads: 1 for provinces, 2 for cities, 3 for
 * areas. Each update method replaces its own list and notifies the view. getCount and getView then
 * read only the list that matches type, so the caller must feed the update method that matches the
 * type given at construction.
 */
package cn.fenritor.vip.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.AddressAreaInfo;
import cn.fenritor.vip.flight.entity.AddressCityInfo;
import cn.fenritor.vip.flight.entity.AddressProvinceInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class AddressInfoDialogItemAdapte extends BaseAdapter {
    private Context context;
    /**
     * Selects the list to show. Any value other than 1, 2 or 3 gives a count of zero, and no row
     * gets bound.
     */
    private int type;

    public AddressInfoDialogItemAdapte(Context context, int type) {
        this.context = context;
        this.type = type;
    }
    private  List<AddressProvinceInfo> provincelist;
    private List<AddressCityInfo> citylist;
    private List<AddressAreaInfo> arealist;

    @Override
    public int getCount() {
        // Stays 0 while the selected list is still null, so no rows appear until the matching
        // update call. Example: type 2 with a city list of 12 entries gives 12.
        int count = 0;
        if (type == 1){
            if (provincelist != null) {
                count = provincelist.size();
            }
        }else if (type == 2){
            if (citylist != null) {
                count = citylist.size();
            }
        }else if (type == 3){
            if (arealist != null) {
                count = arealist.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder mHolder;
        View view = null;
        AddressProvinceInfo addressProvinceInfo = null;
        AddressCityInfo addressCityInfo = null;
        AddressAreaInfo addressAreaInfo = null;

        // CommonViewHolder receives convertView and the row layout. The row returned at the end is
        // the holder's convertView, not the one passed in.
        mHolder = CommonViewHolder.getCVH(convertView, context, R.layout.addressinfodialog_layout_lvitem);
        TextView viewname = mHolder.getView(R.id.addressinfodialog_item_name, TextView.class);

        // The position indexes the same list that getCount measured, so it stays within that
        // list's size.
        if (type == 1){
            addressProvinceInfo = provincelist.get(position);
            SetViewUtils.setView(viewname, addressProvinceInfo.getProvince());
        }else if (type == 2){
            addressCityInfo = citylist.get(position);
            SetViewUtils.setView(viewname, addressCityInfo.getCity());
        }else if (type == 3){
            addressAreaInfo = arealist.get(position);
            SetViewUtils.setView(viewname, addressAreaInfo.getArea());
        }


        view = mHolder.convertView;

        return view;
    }

    public void updateProvinceData(List<AddressProvinceInfo> provincelist) {
        this.provincelist = provincelist;
        notifyDataSetChanged();
    }

    public void updateCityData(List<AddressCityInfo> citylist) {
        this.citylist = citylist;
        notifyDataSetChanged();
    }

    public void updateAreaData(List<AddressAreaInfo> arealist) {
        this.arealist = arealist;
        notifyDataSetChanged();
    }

}
