/*
 * Shows city search results and returns the tapped city to the calling Activity. refreshView
 * replaces the adapter's own copy of the results and notifies the view. getView fills each row
 * according to model and installs a listener. The listener saves the city to history for that
 * model, sets result code 100 with the city under "cityContent", and finishes.
 */
package cn.fenritor.vip.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class CitySearchListAdapter extends BaseAdapter{
	private Activity context;
	private ArrayList<CityContent> citys;
	private int model;

	public CitySearchListAdapter(Activity context, int model){
		this.context = context;
		this.model = model;
		citys = new ArrayList<CityContent>();
	}
	
	/**
	 * A null or empty result list is ignored, so the previous results stay on screen instead of
	 * being cleared.
	 */
	public void refreshView(ArrayList<CityContent> listData) {
		if(listData!=null&&!listData.isEmpty()){
			citys.clear();
			// The results are copied into the adapter's own list, so later changes to listData do
			// not reach the rows.
			citys.addAll(listData);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public CityContent getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HolderView holder;
		if (view == null) {
			holder = new HolderView();
			view = LayoutInflater.from(context).inflate(
					R.layout.city_list_item, null);
			holder.flight_city_list_cityName = (TextView) view.findViewById(R.id.flight_city_list_cityName);
			holder.superCityName = (TextView) view.findViewById(R.id.superCityName);// 城市所属省
			view.setTag(holder);
		} else {
			holder = (HolderView) view.getTag();
		}
		final CityContent item = getItem(position);
		if(item!=null){
		    // Airport and city name are set first. Models 0, 1 and 2 then overwrite the main text,
		    // using "--" for a null value, and any other model keeps the airport.
		    SetViewUtils.setView(holder.flight_city_list_cityName,item.getAirport());
		    SetViewUtils.setView(holder.superCityName,item.getCityName());
		    if (model==0){
				holder.flight_city_list_cityName.setText(item.getAirport()==null?"--":item.getAirport());
			} else if (model==1) {
				// Models 1 and 2 show the province name in place of the airport.
				holder.flight_city_list_cityName.setText(item.getSuperCityName()==null?"--":item.getSuperCityName());
			} else if (model==2) {
				
				holder.flight_city_list_cityName.setText(item.getSuperCityName()==null?"--":item.getSuperCityName());
			}
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					VeDbUtils.save_city_hitory(model, item);
					Intent i = new Intent();

					i.putExtra("cityContent", item);
					context.setResult(100, i);
					context.finish();
					
				}
			});
		}
		return view;
	}
	
	private static class HolderView{
		TextView flight_city_list_cityName;
		TextView superCityName;//城市所属省
	}

}
