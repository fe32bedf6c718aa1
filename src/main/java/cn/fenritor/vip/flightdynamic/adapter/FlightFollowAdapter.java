/*
 * Shows the followed flights in rows built from the same layout as the dynamics list, with no
 * sorting and no catching of errors. For each row, getView turns the first two characters of the
 * flight number into an airline icon and name. It looks up airport names in CacheFlightCityCompose
 * and passes each time field through FlightDynamicsUtils.defaultTostr before display. The Context
 * is cast to Activity for the icon call.
 */
package cn.fenritor.vip.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 关注航班列表适配器
 */
public class FlightFollowAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept in the caller's order, since nothing here sorts it.
	 */
	private List<FlightData> fdts;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();

	public FlightFollowAdapter(Context context, List<FlightData> fdts) {
		this.context = context;
		this.fdts = fdts;
	}

	@Override
	public int getCount() {
		return fdts == null ? 0 : fdts.size();
	}

	@Override
	public Object getItem(int position) {
		return fdts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// Rows are recycled through a ViewHold stored in the view tag, so each call must set every
		// field again.
		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.itme_flight_dynami, null);
			hold = new ViewHold();
			hold.itme_flight_dynami_icon = (ImageView) convertView.findViewById(R.id.itme_flight_dynami_icon);
			hold.itme_flight_dynami_Flight_number = (TextView) convertView
					.findViewById(R.id.itme_flight_dynami_Flight_number);
			hold.itme_flight_dynami_name = (TextView) convertView.findViewById(R.id.itme_flight_dynami_name);
			hold.itme_plan_time = (TextView) convertView.findViewById(R.id.itme_plan_time);
			hold.itme_actual__time = (TextView) convertView.findViewById(R.id.itme_actual__time);
			hold.itme_arrive_fil_time = (TextView) convertView.findViewById(R.id.itme_arrive_fil_time);
			hold.itme_actual_fil_time = (TextView) convertView.findViewById(R.id.itme_actual_fil_time);
			hold.tv_flight_dynam_to_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_to_airport);
			hold.tv_flight_dynam_fo_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_fo_airport);
			hold.itme_aiwerwoer = (TextView) convertView.findViewById(R.id.itme_aiwerwoer);
			hold.on_time = (ImageView) convertView.findViewById(R.id.on_time);
			hold.itme_to_take_off_fil = (TextView) convertView.findViewById(R.id.itme_to_take_off_fil);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		String sc = fdts.get(position).getFno();
		// There is no try block here, so a flight number shorter than two characters throws
		// StringIndexOutOfBoundsException out of getView. For example, "MU5101" gives prefix "MU"
		// and icon name "air_line_mu".
		String si = sc.substring(0, 2);
		String code = "air_line_" + si.toLowerCase();
		SetViewUtils.set_img_icon((Activity) context, hold.itme_flight_dynami_icon, code);
		hold.itme_flight_dynami_name.setText(cityCompose.getAirComp(si));
		hold.itme_flight_dynami_Flight_number.setText(sc);
		hold.tv_flight_dynam_to_airport.setText(cityCompose.getAirport(fdts.get(position).getDcd()));
		hold.tv_flight_dynam_fo_airport.setText(cityCompose.getAirport(fdts.get(position).getAcd()));
		// In the dynamics adapter, cts fills the planned departure view. Here pts and pte go to
		// the planned views, and cts and cte go to the actual-time views.
		hold.itme_plan_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getPts()));
		hold.itme_arrive_fil_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getPte()));
		hold.itme_actual__time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getCts()));
		hold.itme_actual_fil_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getCte()));
		// The status is parsed only when fst is non-blank, and a non-numeric value throws. When
		// fst is blank, the normal icon is shown and the status text is cleared.
		if(StringUtils.isNotBlank(fdts.get(position).getFst())){
			int fst = Integer.parseInt(fdts.get(position).getFst());
			
			// Same icon order as the dynamics list: dst decides first. fst 4 gives ic_cancle only
			// when dst is non-empty and is neither "0" nor "1".
			if (StringUtils.isEmpty(fdts.get(position).getDst())) {
				hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_normal));
			} else if (fdts.get(position).getDst().equals("0")) {
				hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_on_time));
			} else if (fdts.get(position).getDst().equals("1")) {
				hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_delay));
			} else if (fst == 4) {
				hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_cancle));
			}
			// Status text goes to itme_aiwerwoer. The itme_to_take_off_fil view, which holds the
			// status in the dynamics list, gets fdt below.
			hold.itme_aiwerwoer.setText(FlightDynamicsUtils.FlightStatus(fst));
		}else{
			hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_normal));
			hold.itme_aiwerwoer.setText("");
		}
		
		hold.itme_to_take_off_fil.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getFdt()));
		return convertView;
	}

	class ViewHold {

		ImageView itme_flight_dynami_icon, on_time;

		TextView itme_flight_dynami_Flight_number, itme_flight_dynami_name, tv_flight_dynam_to_airport,
				tv_flight_dynam_fo_airport, itme_to_take_off_fil, itme_plan_time,
				itme_actual__time, itme_arrive_fil_time, itme_actual_fil_time,
				itme_aiwerwoer;
	}
}
