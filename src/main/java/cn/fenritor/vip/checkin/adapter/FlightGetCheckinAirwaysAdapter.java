/*
 * Lists airlines to choose from for check-in: each row shows an icon looked up by the airline's
 * code, the code joined to the airline name, and a checkmark driven by the entry's ischecked flag.
 * The data list is held by reference, and a null list gives no rows.
 */
package cn.fenritor.vip.checkin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.checkin.response.FlightCheckinAirwaysDataInfo;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightGetCheckinAirwaysAdapter extends BaseAdapter {
	private Context context;
	private List<FlightCheckinAirwaysDataInfo> airs;

	public FlightGetCheckinAirwaysAdapter(Context context,
			List<FlightCheckinAirwaysDataInfo> airs) {
		super();
		this.context = context;
		this.airs = airs;
	}

	@Override
	public int getCount() {
		return airs == null ? 0 : airs.size();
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
		FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo = airs
				.get(position);

		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flightcheckinsearchairwaysdata_item);
		ImageView item_hkgsimg = viewHolder.getView(
				R.id.flightcheckinsearchairwaysdata_item_hkgsimg,
				ImageView.class);
		TextView hkgsname = viewHolder.getView(
				R.id.flightcheckinsearchairwaysdata_item_hkgsname,
				TextView.class);
		ImageView checkedimg = viewHolder.getView(
				R.id.flightcheckinsearchairwaysdata_item_checkedimg,
				ImageView.class);

		// The code must be non-null; it is lowercased to build the icon resource name, so "CA"
		// becomes "air_line_ca".
		String twozima = flightCheckinAirwaysDataInfo.getAwy();
		String xiaoxie = twozima.toLowerCase();
		String flighticonname = "air_line_" + xiaoxie;
		// The context is cast to Activity here, so the adapter must be built with an Activity or
		// this throws ClassCastException.
		SetViewUtils.set_img_icon((Activity) context, item_hkgsimg, flighticonname);
		String awn = flightCheckinAirwaysDataInfo.getAwn();
		// When the name is empty the text view is left as it was; otherwise code and name are
		// concatenated without a separator.
		if (!TextUtils.isEmpty(awn)) {
			SetViewUtils.setView(hkgsname, twozima + awn);
		}
		boolean ischecked = flightCheckinAirwaysDataInfo.isIschecked();
		SetViewUtils.setVisible(checkedimg, ischecked);

		return viewHolder.convertView;
	}
}
