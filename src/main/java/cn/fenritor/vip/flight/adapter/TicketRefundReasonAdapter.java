/*
 * Shows refund reasons as rows, each a reason name plus a checkbox image chosen from the reason's
 * isIscheck flag; updateData replaces the whole list and redraws.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 退票原因
 */
public class TicketRefundReasonAdapter extends BaseAdapter{
	private Context context;
	private List<Reason> reas;
	
	public TicketRefundReasonAdapter(Context context){
		this.context=context;
	}
	@Override
	public int getCount() {
		// Before updateData the list is null and no rows are shown.
		return reas==null?0:reas.size();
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
		CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.flight_refund_style_lv_item);
		final Reason reason=reas.get(position);
		TextView reason_tv=commonViewHolder.getView(R.id.flight_refundchoosestyle_reason_tv, TextView.class);
		ImageView reason_img=commonViewHolder.getView(R.id.flight_refundchoosestyle_reason_img, ImageView.class);
		SetViewUtils.setView(reason_tv, reason.getReasonName());		
		// The image only mirrors the flag; changing a selection means changing the Reason object
		// and then calling updateData or notifyDataSetChanged.
		if (reason.isIscheck()) {
			reason_img.setImageResource(R.drawable.refundstylecheckboxselected);
		} else {
			reason_img.setImageResource(R.drawable.refundstylecheckboxunselected);
		}
		return commonViewHolder.convertView;
	}
	/**
	 * 刷新退票原因数据
	 * @param reas
	 */
	public void updateData(List<Reason> reas) {
		this.reas=reas;
		notifyDataSetChanged();
	}
}
