/*
 * Shows the flights found for check-in, one row per FlightCheckInFlightFromAirwaysInfo. The
 * adapter starts with no data; updateData swaps in the flight list from a response and asks the
 * list to redraw. getView turns codes into readable text through the CacheFlightCityCompose
 * singleton (airline code to name, city code to airport name), splits the departure time string
 * into a date and a time, and maps the ick code to a check-in label through FlightUtils.
 */
package cn.fenritor.vip.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.vip.checkin.response.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightGetFlightFromAirwaysAdapter extends BaseAdapter {
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	private Context context;
	/**
	 * Null until updateData runs, which keeps getCount at 0 before the first response.
	 */
	private List<FlightCheckInFlightFromAirwaysInfo> flist;

	public FlightGetFlightFromAirwaysAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return flist == null ? 0 : flist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist
				.get(position);

		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flightgetflightfromairwaysadapter_item);
		TextView hkgsname = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_hkgsname,
				TextView.class);
		TextView hbnumber = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_hbnumber,
				TextView.class);
		TextView name = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_name,
				TextView.class);
		TextView startairport = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_startairport,
				TextView.class);
		TextView arriveairport = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_arriveairport,
				TextView.class);
		TextView starttime = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_starttime,
				TextView.class);
		TextView startdate = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_startdate,
				TextView.class);
		TextView checkinexplain = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_checkinexplain,
				TextView.class);
		TextView goairportszm = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_startairport_szm,
				TextView.class);
		TextView backportszm = viewHolder.getView(
				R.id.flightgetflightfromairwaysadapter_item_arriveairportszm,
				TextView.class);
		// Only the looked-up airline name is shown; the raw airline code is not displayed.
		String awy = flightCheckInFlightFromAirwaysInfo.getAwy();
		String fno = flightCheckInFlightFromAirwaysInfo.getFno();
		String twosimplename = CacheFlightCityCompose.getInstance().getAirComp(
				awy);
		SetViewUtils.setView(hkgsname, twosimplename);
		SetViewUtils.setView(hbnumber, fno);
		SetViewUtils.setView(name, flightCheckInFlightFromAirwaysInfo.getPsg());
		String fct = flightCheckInFlightFromAirwaysInfo.getFct();
		String tct = flightCheckInFlightFromAirwaysInfo.getTct();
		// Each city code is shown as-is and also resolved to an airport name for the neighbouring
		// text view.
		SetViewUtils.setView(goairportszm, fct);
		SetViewUtils.setView(backportszm, tct);
		SetViewUtils.setView(startairport, CacheFlightCityCompose.getInstance()
				.getAirport(fct));
		SetViewUtils.setView(arriveairport, CacheFlightCityCompose
				.getInstance().getAirport(tct));
		// fdt must be non-null and hold a date and a time separated by a space; for "D 10:05" the
		// time view gets "10:05" and the date view gets D reformatted. Without a space only one
		// part exists and both views are left untouched; parts after the second are ignored.
		String flighttiem = flightCheckInFlightFromAirwaysInfo.getFdt();
		String[] split = flighttiem.split(" ");
		if (split != null && split.length > 1) {
			SetViewUtils.setView(starttime, split[1]);
			SetViewUtils.setView(
					startdate,
					FlightUtils.getInstance().formatDateShwo(split[0],
							CacheFlightData.formattime, false, true, false));
		}
		String ick = flightCheckInFlightFromAirwaysInfo.getIck();
		SetViewUtils.setView(checkinexplain, FlightUtils.getInstance()
				.getCheckInFlightCodeName(ick));
		return viewHolder.convertView;
	}

	/**
	 * Takes the list from the response, so the response must be non-null; a response whose list is
	 * null leaves the adapter empty. notifyDataSetChanged makes the attached list view query
	 * getCount and getView again.
	 */
	public void updateData(FlightGetFlightFromAirwaysResponse airwaysresponse) {
		this.flist = airwaysresponse.getFlist();
		this.airwaysresponse = airwaysresponse;
		notifyDataSetChanged();
	}
}
