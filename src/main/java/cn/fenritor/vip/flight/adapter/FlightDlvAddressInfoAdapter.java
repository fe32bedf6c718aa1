/*
 * Adapts the addresses from a delivery-type response to a list view. Each row shows the address
 * text and a check mark for each address flagged checked. It uses the same row layout as
 * FlightAddressInfoAdapter but fills only the address and check views.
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
import cn.fenritor.vip.flight.response.DeliveryTypeResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 机票配送地址
 *
 */
public class FlightDlvAddressInfoAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<DeliveryTypeResponse.Addr> addrs;
	
	public FlightDlvAddressInfoAdapter(Context context,ArrayList<DeliveryTypeResponse.Addr> addrs){
		this.context=context;
		this.addrs=addrs;
	}

	@Override
	public int getCount() {
		return addrs==null?0:addrs.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup convent) {
		CommonViewHolder viewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.flightdlvaddressinfoadapter_item);
		TextView arressinfo=viewHolder.getView(R.id.addressinfo, TextView.class);
		ImageView checkimg=viewHolder.getView(R.id.addressinfo_checkimg, ImageView.class);
		DeliveryTypeResponse.Addr addr=addrs.get(position);
		SetViewUtils.setView(arressinfo, addr.getAdd());
		// The drawable and visibility are set on every bind, so a recycled row drops the previous
		// address's mark. INVISIBLE keeps the icon's space, so the text lines up in every row.
		if(addr.isIschecked()){
			checkimg.setImageResource(R.drawable.check_train);
			checkimg.setVisibility(View.VISIBLE);
		}else {
			checkimg.setVisibility(View.INVISIBLE);
		}
		return viewHolder.convertView;
	}

}
