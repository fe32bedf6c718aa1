/*
 * Adapts a list of delivery options to an Android list view, one row per option showing its text
 * and a check mark when the option reports isCheck. The list is kept by reference from the
 * constructor and there is no update method, so changes made to it show only after
 * notifyDataSetChanged is called on this adapter. A null list gives zero rows.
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

import java.util.List;

/**
 * 配送方式
 *
 */
public class DeliveryTypeAdapter extends BaseAdapter{
	private Context context;
	private List<DeliveryTypeResponse.Dlv> dlv;
	
	public DeliveryTypeAdapter(Context context,List<DeliveryTypeResponse.Dlv> dlv){
		this.context=context;
		this.dlv=dlv;
	}


	@Override
	public int getCount() {
		return dlv==null?0:dlv.size();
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
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img=viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname=viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		DeliveryTypeResponse.Dlv dlvinfo=dlv.get(position);
		boolean ischoosed=dlvinfo.isCheck();
		// Visibility is set in both branches because a recycled row may still carry the previous
		// option's icon state; GONE removes the icon's space entirely.
		if(ischoosed){
			cabin_img.setVisibility(View.VISIBLE);
		}else {
			cabin_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(cabinname,dlvinfo.getDtp());
		return viewholder.convertView;
	}

}
