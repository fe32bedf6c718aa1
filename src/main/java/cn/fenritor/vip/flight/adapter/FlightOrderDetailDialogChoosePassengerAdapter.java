/*
 * Lists the order's passengers by getPnm name in a dialog, reusing the cabin-choice item layout,
 * and shows the tick image only for passengers whose isCheckInChecked is true. The list is fixed
 * at construction and no method replaces it, so after a passenger's flag changes the owner has to
 * call notifyDataSetChanged for the ticks to redraw.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightOrderDetailPassengerInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderDetailDialogChoosePassengerAdapter extends BaseAdapter {
	private Context context;
	private List<FlightOrderDetailPassengerInfo> pif;

	public FlightOrderDetailDialogChoosePassengerAdapter(Context context, List<FlightOrderDetailPassengerInfo> pif) {
		this.context = context;
		this.pif = pif;
	}

	@Override
	public int getCount() {
		return pif == null ? 0 : pif.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = pif.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		TextView cabinname = viewHolder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		ImageView cabin_img = viewHolder.getView(R.id.flightsearchcabin_img, ImageView.class);
		SetViewUtils.setView(cabinname, flightOrderDetailPassengerInfo.getPnm());
		final boolean checkInChecked = flightOrderDetailPassengerInfo.isCheckInChecked();
		// INVISIBLE keeps the tick's layout space reserved when unchecked; both branches are
		// needed because a recycled row arrives with whatever visibility its previous passenger
		// left.
		if (checkInChecked) {
			cabin_img.setVisibility(View.VISIBLE);
		}else{
			cabin_img.setVisibility(View.INVISIBLE);
		}
		return viewHolder.convertView;
	}
}
