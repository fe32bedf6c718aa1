/*
 * Shows related orders as checkable rows and collects the checked ones. Tapping a row flips that
 * order's own check flag and refreshes the list, so the selection lives in the RelatedOrderInfo
 * objects themselves. getHasChoosedOrderInfo then walks the same list to collect the checked
 * orders.
 */
package cn.fenritor.vip.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.RelatedOrderInfo;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedOrderInfoAdapter extends BaseAdapter {
	private Context context;
	private List<RelatedOrderInfo> ofs;
	public RelatedOrderInfoAdapter(Context context,List<RelatedOrderInfo> ofs) {
		this.context=context;
		this.ofs=ofs;
	}
	@Override
	public int getCount() {
		return ofs==null?0:ofs.size();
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
		final RelatedOrderInfo relatedOrderInfo=ofs.get(position);
		CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(convertView,context,R.layout.relatedorderinfoadapter_item );
		final ImageView checkimg=commonViewHolder.getView(R.id.relatedorderinfoadapter_item_checkimg, ImageView.class);
		TextView item_ordernumber=commonViewHolder.getView(R.id.relatedorderinfoadapter_item_ordernumber, TextView.class);
		TextView ordercontent=commonViewHolder.getView(R.id.relatedorderinfoadapter_item_ordercontent, TextView.class);
		
		// The flag is captured at bind time. Because each tap calls notifyDataSetChanged, the row
		// is bound again and the captured value is refreshed before the next tap.
		final boolean ischeck=relatedOrderInfo.isIscheck();
		if(ischeck){
			checkimg.setImageResource(R.drawable.check_train);
		}else{
			checkimg.setImageResource(R.drawable.ic_uncheck);
		}
		SetViewUtils.setView(item_ordernumber, relatedOrderInfo.getOno());
		SetViewUtils.setView(ordercontent, relatedOrderInfo.getTln());
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips relative to the captured flag. A checked order becomes unchecked and an
				// unchecked one becomes checked.
				if(ischeck){
					relatedOrderInfo.setIscheck(false);
				}else{
					relatedOrderInfo.setIscheck(true);
				}
				notifyDataSetChanged();
			}
		});
		return commonViewHolder.convertView;
	}
	/**
	 * Returns checked orders in list order as a new list. If ofs is null or empty, or nothing is
	 * checked, the list is empty.
	 */
	public List<RelatedOrderInfo> getHasChoosedOrderInfo(){
		List<RelatedOrderInfo> haschoosedlist=new ArrayList<RelatedOrderInfo>();
		if(ofs!=null&&ofs.size()>0){
			for (int i = 0; i < ofs.size(); i++) {
				RelatedOrderInfo relatedOrderInfo=ofs.get(i);
				if(relatedOrderInfo.isIscheck()){
					haschoosedlist.add(relatedOrderInfo);
				}
			}
		}
		return haschoosedlist;
		
	}
}
