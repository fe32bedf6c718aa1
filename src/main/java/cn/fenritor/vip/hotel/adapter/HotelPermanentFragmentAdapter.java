/*
 * Renders one row per Usualhotelistinfo: a city title above a nested ListView of that entry's
 * hotels, driven by a fresh HotelListDataAdapter. getView measures every hotel row itself and sets
 * the inner list's height to their total plus dividers. Until updateData supplies a list, getCount
 * returns 0.
 */
package cn.fenritor.vip.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.entity.Usualhotelistinfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用酒店地址列表适配器
 */
public class HotelPermanentFragmentAdapter extends BaseAdapter{

	private Context context;
	private List<Usualhotelistinfo> hts;
	/**
	 * Replaced on every getView call, so it only holds the adapter of the row bound most recently.
	 */
	private HotelListDataAdapter dataadapter;
	
	public HotelPermanentFragmentAdapter(Context context) {
		this.context = context;
	}
	
	
	@Override
	public int getCount() {
		return hts==null? 0 : hts.size();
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
		// The context must be an Activity, because HotelListDataAdapter takes one and starts
		// activities from its rows.
		dataadapter = new HotelListDataAdapter((Activity)context);
		Usualhotelistinfo usualhotelistinfo = hts.get(position);
		// This local hts hides the field of the same name. From here on it means the hotels of a
		// single entry, not the list of entries.
		ArrayList<Hotel> hts = usualhotelistinfo.getHts();
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.hotelpermanentfragment_item);
		TextView fragment_item_tv = viewHolder.getView(R.id.hotelpermanentfragment_item_tv, TextView.class);
		ListView item_lv = viewHolder.getView(R.id.hotelpermanentfragment_item_lv, ListView.class);
		Hotel hotel;
		// The title comes from the first hotel's city name. With no hotels the title is not set,
		// so a recycled row keeps its earlier text.
		if(hts!=null && !hts.isEmpty()){
			hotel = hts.get(0);
			SetViewUtils.setView(fragment_item_tv, hotel.getCityname());
		}
		dataadapter.refresh(hts, false);
		item_lv.setAdapter(dataadapter);
		// 逐项测量高度，使内嵌的ListView完整展开
		int totalHeight = 0;
		for (int i = 0; i < dataadapter.getCount(); i++) {
			// Each row is built with a null convertView so it is freshly inflated. UNSPECIFIED in
			// both directions lets it report its full natural height.
			View listItem = dataadapter.getView(i, null, item_lv);
			if(listItem!=null){
				int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
				int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
				listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				listItem.measure(w , h); 
				totalHeight += listItem.getMeasuredHeight();
			}
		}
		int count = dataadapter.getCount();
		ViewGroup.LayoutParams params = item_lv.getLayoutParams();
		// Dividers fall only between rows. For example, 3 rows of 100px with a 1px divider give
		// 300 + 1×2 = 302. With 0 rows, count − 1 is −1, so the height becomes minus one divider
		// height.
		params.height = totalHeight + item_lv.getDividerHeight() * (count - 1);
		item_lv.setLayoutParams(params);

		return viewHolder.convertView;
	}
	
	
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it appear only after
	 * another notification.
	 */
	public void updateData(List<Usualhotelistinfo> hts){
		this.hts = hts;
		notifyDataSetChanged();
	}

}
