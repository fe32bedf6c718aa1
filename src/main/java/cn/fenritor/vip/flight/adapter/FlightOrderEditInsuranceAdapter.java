/*
 * Shows the insurance products of a route as a choice list, one row per FlightQueryInsuranceInfo
 * with its getInm name and a tick image visible only when isIschoose is true. The list passed to
 * the constructor is kept by reference and never replaced, so selection changes made on those
 * objects appear once the owner calls notifyDataSetChanged.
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
import cn.fenritor.vip.flight.entity.FlightQueryInsuranceInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderEditInsuranceAdapter extends BaseAdapter{
	private Context context;

	private List<FlightQueryInsuranceInfo> ines;//航线的保险名称
	
	public FlightOrderEditInsuranceAdapter(Context context,List<FlightQueryInsuranceInfo> ines) {
		this.context=context;
		this.ines=ines;
	}

	@Override
	public int getCount() {
		return ines == null ? 0 : ines.size();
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
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img=viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname=viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines.get(position);
		boolean ischoosed = flightQueryInsuranceInfo.isIschoose();
		// GONE removes the tick from the layout when unselected; the visible branch must be set
		// too, because a recycled row may arrive with the tick hidden.
		if(ischoosed){
			cabin_img.setVisibility(View.VISIBLE);
		}else {
			cabin_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(cabinname, flightQueryInsuranceInfo.getInm());
		return viewholder.convertView;
	}
	
}
