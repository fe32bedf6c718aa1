/*
 * Lists cabin filter options, one row per ScreenInfo with its getName and a tick image shown only
 * while isIschoosed is true. updateData replaces the list and redraws; before its first call, or
 * after it receives null, the list is empty.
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
import cn.fenritor.vip.flight.entity.ScreenInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightSearchCabinChooseListAdapter extends BaseAdapter {
	
	private Context context;
	private List<ScreenInfo> cabinscreenlist;

	

	public FlightSearchCabinChooseListAdapter(Context context) {
		
		
		this.context=context;
	}

	@Override
	public int getCount() {
		return cabinscreenlist == null ? 0 : cabinscreenlist.size();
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
		final ScreenInfo screenInfo = cabinscreenlist.get(position);
		boolean ischoosed = screenInfo.isIschoosed();
		// Visibility is set in both branches because a reused row keeps whatever its previous
		// option left; GONE drops the tick from the layout when not chosen.
		if (ischoosed) {
			cabin_img.setVisibility(View.VISIBLE);
		}else{
			cabin_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(cabinname, screenInfo.getName());
		return viewholder.convertView;
	}
	/**
	 * Passing the same list again after flipping an isIschoosed flag is enough to redraw the
	 * ticks, because notifyDataSetChanged rebinds the visible rows.
	 */
	public void updateData(List<ScreenInfo> cabinscreenlist){
		this.cabinscreenlist=cabinscreenlist;
		notifyDataSetChanged();
	}
}
