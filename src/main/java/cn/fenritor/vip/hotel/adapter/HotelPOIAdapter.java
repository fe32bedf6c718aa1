/*
 * Lists point-of-interest search results by name and address and returns the chosen one to the
 * screen that opened the list. A tap stores the POI through VeDbUtils, after stamping it with the
 * destination city id from HotelCache and a type reduced to "3" or "2". The tap then sets result
 * code 100 and finishes the host, so the context passed in must be an Activity.
 */
package cn.fenritor.vip.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Poi;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 检索POI适配器
 */
public class HotelPOIAdapter extends BaseAdapter {

	private Context context;

	private List<Poi> poiList;

	public HotelPOIAdapter(Context context) {
		this.context = context;
		this.poiList = new ArrayList<Poi>();
	}

	/**
	 * Keeps the given list itself rather than a copy, and only when the list is non-empty. Null or
	 * empty results leave the previous entries on screen. It notifies with
	 * notifyDataSetInvalidated rather than notifyDataSetChanged.
	 */
	public void refresh(List<Poi> poiList) {
		if (poiList != null && !poiList.isEmpty()) {
			this.poiList = poiList;
			notifyDataSetInvalidated();
		}
	}

	@Override
	public int getCount() {
		return poiList != null ? poiList.size() : 0;
	}

	@Override
	public Poi getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		HolderView holdView = null;
		if (view == null) {
			holdView = new HolderView();
			view = LayoutInflater.from(context).inflate(
					R.layout.hotel_poi_list_item, null);
			holdView.hotel_poi_list_item_title = (TextView) view
					.findViewById(R.id.hotel_poi_list_item_title);
			holdView.hotel_poi_list_item_address = (TextView) view
					.findViewById(R.id.hotel_poi_list_item_address);
			view.setTag(holdView);
		} else {
			holdView = (HolderView) view.getTag();
		}
		final Poi poi = getItem(position);
		if (poi != null) {
			SetViewUtils.setView(holdView.hotel_poi_list_item_title,
					poi.getPnm());
			SetViewUtils.setView(holdView.hotel_poi_list_item_address,
					poi.getDnm());
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Type "3" entries send back only their name under "HotelName". Any other
					// entry sends the whole Poi under "POI", which putExtra accepts only if Poi is
					// Parcelable or Serializable.
					if ("3".equals(poi.getType())) {
						intent.putExtra("HotelName", poi.getPnm());
					} else {
						intent.putExtra("POI", poi);
					}
					// The Poi is changed in place before saving, so the entry in this adapter's
					// list keeps the new values. Any type other than "3", including null, becomes
					// "2", and the type is reduced only after the extras above are chosen.
					poi.setCnm(HotelCache.getInstance().getDesCityId());
					poi.setType("3".equals(poi.getType()) ? "3" : "2");
					VeDbUtils.saveOrUpdatePoi(poi);
					((Activity) context).setResult(100, intent);
					((Activity) context).finish();
				}
			});
		}
		return view;
	}

	private class HolderView {
		TextView hotel_poi_list_item_title;
		TextView hotel_poi_list_item_address;
	}

}
