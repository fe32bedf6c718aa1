/*
 * Lists the stopovers of a flight in a dialog, one row per FlightGetStopoverInfo. Each row
 * resolves the stop city through the CacheFlightCityCompose singleton by its getJct value and
 * shows the city name, then the getJat arrival time, getJdt departure time and getJsj value as
 * given. The list is set once in the constructor and not replaced.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightGetStopoverInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightStopoverAdapter extends BaseAdapter {

	private Context context;
	private List<FlightGetStopoverInfo> list;

	public FlightStopoverAdapter(Context context, List<FlightGetStopoverInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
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
		FlightGetStopoverInfo flightGetStopoverInfo = list.get(position);
		CommonViewHolder viewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.flight_cabinjinting_dialog_listitem);
		TextView stopcity = viewHolder.getView(R.id.flight_cabinjinting_dialog_listitem_stopcity, TextView.class);
		TextView starttime = viewHolder.getView(R.id.flight_cabinjinting_dialog_listitem_starttime, TextView.class);
		TextView arrivetime = viewHolder.getView(R.id.flight_cabinjinting_dialog_listitem_arrivetime, TextView.class);
		TextView taketime = viewHolder.getView(R.id.flight_cabinjinting_dialog_listitem_taketime, TextView.class);
		
		
		// The city is looked up in the shared cache on every bind; its result is used without a
		// null check, so getFlightCity must return a city for each getJct value.
		FlightCity startcity = CacheFlightCityCompose.getInstance().getFlightCity(flightGetStopoverInfo.getJct());
		String cityName = startcity.getCityName();
		SetViewUtils.setView(stopcity, cityName);
		String jat = flightGetStopoverInfo.getJat();//到达
		SetViewUtils.setView(arrivetime, jat);
		// Departure, arrival and the getJsj value are shown as the entity's strings, with no
		// formatting applied here.
		SetViewUtils.setView(starttime, flightGetStopoverInfo.getJdt());
		SetViewUtils.setView(taketime, flightGetStopoverInfo.getJsj());
		return viewHolder.convertView;
	}

}
