/*
 * Lists guarantee options, showing each Item's value with a check mark on the option whose key
 * equals the preselected Item given to the constructor. The list and the selected Item are kept as
 * passed, not copied. getView inflates a row once and then reuses it through a ViewHolder stored
 * in the view's tag.
 */
package cn.fenritor.vip.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.hotel.entity.Item;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 类描述：担保选项列表适配器
 */
public class HotelGuaranteeAdapter extends BaseAdapter {

	private ArrayList<Item> listData;
	private Context context;
	/**
	 * The selected option, compared only by key. A null selection or a blank key leaves every
	 * row's check mark hidden.
	 */
	private Item ischeck;
	public HotelGuaranteeAdapter(ArrayList<Item> listData,Context context,Item ischeck) {
		this.listData = listData;
		this.context=context;
		this.ischeck=ischeck;
	}
	
	@Override
	public int getCount() {
		return listData.size();
	}
    
	@Override
	public Item getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 初始化Item数据，因为在一个View中要加载多个Item，所以将其分开了
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then recycled, so every bind below must set each visible
		// property again.
		ViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_guarantee_list_item, null);
			viewHolder.keywordk_itemname= (TextView) convertView. findViewById(R.id.keywordk_itemname);
			viewHolder.keywordk_itemcheck= (ImageView) convertView. findViewById(R.id.keywordk_itemcheck);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Item item = listData.get(position);
		if (item!=null) {
			viewHolder.keywordk_itemname.setText(item.getValue());
			// Every branch sets the visibility, because a recycled row may still show the mark
			// from the item it held before. INVISIBLE keeps the icon's space in the layout, so row
			// text stays aligned whether or not the option is checked.
			if (ischeck!=null&&StringUtils.isNotBlank(ischeck.getKey())) {
				if (ischeck.getKey().equals(item.getKey())) {
					viewHolder.keywordk_itemcheck.setVisibility(View.VISIBLE);
				}else {
					viewHolder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
				}
			}else {
				viewHolder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}

	public final class ViewHolder {
		public TextView keywordk_itemname;
		public ImageView keywordk_itemcheck;
	}

}
